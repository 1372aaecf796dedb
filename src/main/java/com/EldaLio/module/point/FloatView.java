/*
 * Draws and drives a draggable floating icon in its own application window above the SDK's host
 * activity. The constructor inflates the icon, adds the view at the left edge halfway down the
 * screen and schedules the auto-hide that FloatViewHandler runs. onTouch moves the window with the
 * finger and shows a drop target near the top of the screen; on release it either opens the
 * account screen for a tap or passes the drop to onDropped and a background step animation.
 * Stepping loops run on an Rx new thread, change layoutParams in place and emit one item per step,
 * which subscribers apply on the main thread through the WindowManager. collapse and expand toggle
 * a scale-and-spin animation guarded by the collapsed flag, and dismiss, restore and destroy are
 * the outward controls.
 */
package com.EldaLio.module.point;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.config.AppConfig;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.BadgeView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FloatView extends FrameLayout implements View.OnTouchListener {

    Context context;
    WindowManager windowManager;
    /**
     * Position and size of this view's window. Because gravity is LEFT|TOP, x and y are pixel
     * offsets from the top-left corner; touch handling and the stepping loops change them in place
     * before each updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;


    ImageView iconView;
    FrameLayout container;
    BadgeView badge;
    private BadgeView badgeHolder;

    /**
     * Auto-hide animation objects that FloatViewHandler creates and FloatAnimatorListener clears
     * when the slide finishes.
     */
    AnimatorSet snapAnimSet;
    ObjectAnimator rotateAnim;
    ObjectAnimator translateAnim;
    /**
     * Translation read when auto-hide starts; FloatAnimatorListener animates the icon back to this
     * value.
     */
    float translationStart;
    /**
     * Set after auto-hide docks the icon as a narrow strip; the next drag resets the full layout
     * once and clears the flag.
     */
    boolean needsRefresh = false;
    int screenWidth;


    boolean autoHideEnabled;
    /**
     * Side the view belongs to, decided on each release by comparing x with half the screen width;
     * it sets the direction of every snap and step loop.
     */
    boolean onRight;


    private boolean pendingSnap;

    static final int MSG_AUTO_HIDE = 100;
    static final int MSG_RESET_FLAG = 101;

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates this view.
     */
    final Handler handler = new FloatViewHandler(this);
    boolean initialized = false;
    boolean firstShow = true;

    private WindowManager.LayoutParams hideLayoutParams;
    private View hideView;
    private ImageView hideViewIcon;
    private TextView hideViewText;
    private boolean hasMoved = false;
    private boolean dragStarted;
    private boolean collapsed = false;
    /**
     * Duration in ms of the collapse and expand animations.
     */
    int animDuration = 200;
    private boolean inHideZone = false;
    /**
     * Height in px of the drop target window (120 dp). The top hideViewHeight pixels form the hide
     * zone, and a third of this height is the lowest y that slideToEdge leaves.
     */
    int hideViewHeight;
    private int hideViewMeasuredWidth = 0;
    private int hideViewMeasuredHeight = 0;
    private int screenHeight;
    /**
     * Horizontal allowance added to x in the hide zone's left test. It is 0 at first and is set to
     * 55 dp while the drop target has no measured size.
     */
    private int dragOffset = 0;
    private int hideZoneX = 0;
    /**
     * Raised when the drag enters the hide zone and lowered when it leaves; onDropped reads it on
     * release.
     */
    private boolean droppedOnHide = false;
    private float downX;
    private float downY;
    private boolean hideViewAdded = false;
    /**
     * Cleared by dismiss and set again by restore, so a drag while dismissed does not add the drop
     * target.
     */
    private boolean canShowHideView = true;
    /**
     * Pause in ms between slideToEdge steps; onDropped raises it to 8 after a drop on the hide
     * zone.
     */
    int edgeStepDelay = 3;
    private int centerStepDelay = 4;
    private int edgeStepSize = 8;
    /**
     * Starts as 55 dp and is converted to px at the end of initWindow; all later code treats it as
     * px.
     */
    float iconWidth=55;

    private int edgeMargin=20;//距离最右侧或最左侧的距离。
    private int centerStepSize=3;//靠边之前的移动步长
    /**
     * The order matters: initWindow sets context and screenWidth, which initHideLayout needs for
     * the drop target's size.
     */
    public FloatView(Context context) {
        super(context);
        initWindow(context);
        initHideLayout();
    }

    /**
     * Sets up the drop target window: 120 dp tall, three fifths of the screen width (648 px on a
     * 1080 px screen) and centred at the top. The layout is inflated once and reused for every
     * drag.
     */
    private void initHideLayout() {

        hideViewHeight = dpToPx(context, 120);
        hideLayoutParams = new WindowManager.LayoutParams();
        hideLayoutParams.height = hideViewHeight;
        hideLayoutParams.width = screenWidth * 3 / 5;
        hideLayoutParams.format = PixelFormat.TRANSLUCENT;
        hideLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        hideLayoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        hideLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        hideLayoutParams.horizontalWeight = 2.0f;
        if (hideView == null) {
            hideView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_hide_float_layout"), null);
            hideViewIcon = (ImageView) hideView.findViewById(ResourceUtils.getIdRes(context, "l_hide_float_img"));
            hideViewText = (TextView) hideView.findViewById(ResourceUtils.getIdRes(context, "l_hide_float_text"));
        }
    }


    private void initWindow(Context context) {

        this.context = context;
        // The window manager comes from the SDK's current activity, not from the passed context,
        // so the icon window is tied to that activity.
        windowManager = OkGameSdkManager.getInstance().activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;


        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window is not focusable, so key input keeps going to the activity's own window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // This replaces the height taken from the display metrics above with the display's
        // reported height.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // 以屏幕左上角为原点，设置x、y初始值
        layoutParams.x = 0;
        layoutParams.y = screenHeight / 2;
        // 设置悬浮窗口长宽数据
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        View view = createFloatView(context);
        addView(view);
        // A failed addView is only logged, and the view is left without a window; removeFromWindow
        // later tolerates that.
        try {
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            Logger.info("7.1.1版本，权限不足 " + e);
        }
        scheduleAutoHide();
        // Converting after scheduleAutoHide still works, because the auto-hide that reads
        // iconWidth fires 3000 ms later.
        iconWidth = dpToPx(context, iconWidth);
    }

    /**
     * Cancels first, so at most one auto-hide message is pending. The slide runs 3000 ms later
     * only if nothing clears autoHideEnabled in the meantime.
     */
    private void scheduleAutoHide() {
        cancelAutoHide();
        autoHideEnabled = true;
        handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, 3000);
    }

    private void cancelAutoHide() {
        autoHideEnabled = false;
        // Passing null removes every pending message on this handler, including MSG_RESET_FLAG.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Re-reads the screen size. When the view sits on the right, x moves to the new screenWidth so
     * the view stays on that edge; for example, rotating to a 2340 px wide landscape sets x to
     * 2340. On the left side, and for any other orientation value, x and y stay unchanged.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int x = layoutParams.x;
        int y = layoutParams.y;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (onRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = y;
                } else {
                    layoutParams.x = x;
                    layoutParams.y = y;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (onRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = y;
                } else {
                    layoutParams.x = x;
                    layoutParams.y = y;
                }
                break;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }


    /**
     * Inflates the icon layout, adds a top-right badge and the touch and long-click handlers, and
     * measures the view unconstrained so it has a size before being added to the window. onRight
     * is still false here, so the container starts aligned left.
     */
    private View createFloatView(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_float_view"), null);
        container = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(context, "l_fl_view"));
        iconView = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "l_float_view_icon_imageView"));
        badge = new BadgeView(context, iconView);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setTextSize(7);
        badge.refresh();
        setIconAlignment(onRight);
        view.setOnTouchListener(this);
        view.setOnClickListener(null);
        view.setOnLongClickListener(new FloatLongClickListener(this));

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view;
    }

    /**
     * Clears autoHideEnabled so a pending auto-hide message does nothing while the menu is shown.
     */
    void showFloatMenu() {
        autoHideEnabled = false;
        Dialogs.showFloatMenu(OkGameSdkManager.getInstance().activity, new FloatMenuCallback(this));
    }

    /**
     * showingType picks the page that BaseAccountActivity shows: 0 here, and 1, 7 and 3 in the
     * methods further down.
     */
    private void openAccountMain() {
        Intent intent = new Intent(context, BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 0);
        context.startActivity(intent);
        OkGameSdkManager.getInstance().activity.overridePendingTransition(0, 0);
    }

    /**
     * Rounds to the nearest pixel; for example, 50 dp at density 2.75 gives (int)(137.5 + 0.5) =
     * 138. A null context returns 0.
     */
    int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);

    }

    /**
     * Always returns false, so the view's click and long-click listeners still receive the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down stops auto-hide, records the touch point inside the view and restores
                // the full 50 dp icon in case it was docked as a strip.
                cancelAutoHide();
                downX = event.getX();
                downY = event.getY();
                resetLayout();
                iconView.setImageResource(ResourceUtils.getDrawableId(context, "l_float_img"));
                hasMoved = false;
                dragStarted = false;
                break;
            case MotionEvent.ACTION_UP:
                // The side is chosen by comparing x with half the width; for example, x = 600 on a
                // 1080 px screen sets onRight.
                if (layoutParams.x >= screenWidth / 2) {
                    onRight = true;
                } else if (layoutParams.x < screenWidth / 2) {
                    onRight = false;
                }

                scheduleAutoHide();

                // A release with no movement counts as a tap: unless the float menu is open, it
                // opens the account page and collapses the icon.
                if (!hasMoved && !Dialogs.isFloatMenuShowing()) {
                    openAccountMain();
                    collapse();
                }
                // Handles a release over the hide zone and removes the drop target window before
                // any slide starts.
                onDropped(layoutParams.x, layoutParams.y);
                if (hasMoved) {
                    animateHideDrop();
                }
                hasMoved = false;
                downX = 0;
                downY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // A move of no more than 4 px on both axes from the down point is ignored, so
                // small jitter still counts as a tap.
                if (Math.abs(downX - moveX) > 4 || Math.abs(downY - moveY) > 4) {
                    if (needsRefresh) {
                        needsRefresh = false;
                        resetLayout();
                    }
                    dragStarted = true;
                    // Subtracting the grab point keeps the finger on the same spot of the icon.
                    // For example, grabbing at 20 px in and moving to raw x 300 puts the window at
                    // x 280.
                    layoutParams.x = (int) (rawX - downX);
                    layoutParams.y = (int) (rawY - downY);
                    windowManager.updateViewLayout(this, layoutParams);
                    hasMoved = true;
                    // The drop target is added on the first real move, and every later move
                    // re-tests the hide zone.
                    showHideView();
                    updateHideZone(layoutParams.x, layoutParams.y);
                    break;
                }
                break;
        }
        return false;
    }

    /**
     * Shrinks and spins the view to nothing over animDuration, then runs FloatCollapseOnSubscribe
     * on a new thread and sends its results to FloatCollapseSubscriber on the main thread. The
     * collapsed flag makes repeat calls do nothing until expand.
     */
    final void collapse() {
        if (!collapsed) {
            cancelAutoHide();
            collapsed = true;

            //缩小旋转动画
            ObjectAnimator scaleX =
                    ObjectAnimator.ofFloat(FloatView.this, "scaleX", 1, 0);
            ObjectAnimator scaleY =
                    ObjectAnimator.ofFloat(FloatView.this, "scaleY", 1, 0);
            ObjectAnimator rotate =
                    ObjectAnimator.ofFloat(FloatView.this, "rotation", 0, 360);
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.playTogether(scaleX, scaleY, rotate);
            animSetXY.setDuration(animDuration).start();

            Observable.create(new FloatCollapseOnSubscribe(this))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FloatCollapseSubscriber(this));
        }
    }

    /**
     * Acts only when collapsed. It restores the full icon, makes the view visible, restarts
     * auto-hide and plays the reverse scale-and-spin, with FloatExpandListener attached to the
     * animation.
     */
    final void expand() {
        if (collapsed) {
            collapsed = false;
            resetLayout();
            iconView.setImageResource(ResourceUtils.getDrawableId(context, "l_float_img"));
            setVisibility(View.VISIBLE);
            scheduleAutoHide();

            //放大旋转动画
            ObjectAnimator scaleX =
                    ObjectAnimator.ofFloat(FloatView.this, "scaleX", 0, 1);
            ObjectAnimator scaleY =
                    ObjectAnimator.ofFloat(FloatView.this, "scaleY", 0, 1);
            ObjectAnimator rotate =
                    ObjectAnimator.ofFloat(FloatView.this, "rotation", 360, 0);
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.playTogether(scaleX, scaleY, rotate);
            animSetXY.setDuration(animDuration);
            animSetXY.addListener(new FloatExpandListener(this));
            animSetXY.start();
        }
    }

    /**
     * While the drop target has no measured size, this only sets dragOffset to 55 dp and skips the
     * zone test.
     */
    private void updateHideZone(float posX, float posY) {
        hideViewMeasuredHeight = hideView.getMeasuredHeight();
        hideViewMeasuredWidth = hideView.getMeasuredWidth();

        if (hideViewMeasuredWidth == 0 || hideViewMeasuredHeight == 0) {
            dragOffset = dpToPx(context, 55);
        } else {
            int zoneLeftEdge = screenWidth / 2 - hideViewMeasuredWidth / 2;
            int zoneRightEdge = screenWidth / 2 + hideViewMeasuredWidth / 2;
            this.hideZoneX = (int) (this.dragOffset + posX);
            // The zone is the top hideViewHeight px across the target's width. For example, a 648
            // px target on a 1080 px screen spans 216 to 864, so with a 165 px dragOffset, x = 200
            // passes because 200 + 165 = 365 ≥ 216. The icon and text change only when the drag
            // enters or leaves the zone, not on every move.
            if ((posY <= hideViewHeight) && (this.hideZoneX >= zoneLeftEdge) && (posX <= zoneRightEdge)) {
                if (!inHideZone) {
                    hideViewIcon.setImageResource(ResourceUtils.getDrawableId(context, "l_hide_float_selected"));
                    hideViewText.setText("释放隐藏浮点");
                    hideViewText.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context, "okgame_hide_float_color")));
                    inHideZone = true;
                    droppedOnHide = true;
                }
            } else {
                if (inHideZone) {
                    hideViewIcon.setImageResource(ResourceUtils.getDrawableId(context, "l_hide_float_normal"));
                    hideViewText.setText("拖动到此隐藏浮点");
                    hideViewText.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context, "okgame_light_black")));
                    inHideZone = false;
                    this.droppedOnHide = false;
                }
            }
        }
    }

    private void showHideView() {
        // hideViewAdded stops the target from being added twice during one drag.
        if (hideViewAdded == false && this.canShowHideView) {
            windowManager.addView(hideView, hideLayoutParams);
            hideViewAdded = true;
        }
    }

    public void onDropped(int lastFloatViewPositionX, int lastFloatViewPositionY) {
        // A drop on the hide zone closes any open float menu, collapses the icon, slows
        // slideToEdge to 8 ms steps and shows the hide dialog, with FloatHideCallback handling the
        // result.
        if (droppedOnHide) {
            droppedOnHide = false;
            cancelAutoHide();
            if (Dialogs.isFloatMenuShowing()) {
                Dialogs.dismissFloatMenu();
            }
            collapse();
            edgeStepDelay = 8;
            Dialogs.showHideFloat(OkGameSdkManager.getInstance().activity, new FloatHideCallback(this));
        }
        if (hideViewAdded && this.canShowHideView) {
            windowManager.removeView(hideView);
            hideViewAdded = false;
        }
    }

    /**
     * Runs FloatDropOnSubscribe on a new thread and delivers its steps to FloatDropSubscriber on
     * the main thread; it is called only after a drag.
     */
    private void animateHideDrop() {

        Observable.create(new FloatDropOnSubscribe(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FloatDropSubscriber(this));
    }

    ////////边缘情况移动速度////////////////////////////

    void slideToEdge(Subscriber<? super Object> subscriber) {
        // Moves the window edgeStepSize px at a time, pausing edgeStepDelay ms between steps,
        // until x reaches screenWidth - iconWidth on the right or 0 on the left, emitting one item
        // per step. While y is within the top third of hideViewHeight, each step also pushes it
        // down by a twentieth of that third; afterwards y is clamped to that third (a 360 px
        // height gives a 120 px floor and 6 px steps). On the left, x can end below 0 by up to one
        // step.
        if (onRight) {
            while (layoutParams.x < (this.screenWidth - iconWidth)) {

                layoutParams.x += edgeStepSize;
                if (layoutParams.y <= (hideViewHeight / 3)) {
                    layoutParams.y += (hideViewHeight / 3) / 20;
                }
                try {
                    // An interruption is swallowed and the loop goes on to the next step.
                    Thread.sleep(edgeStepDelay);
                } catch (InterruptedException ex) {
                }
                subscriber.onNext(1);
            }
            if (layoutParams.y <= (hideViewHeight / 3)) {
                layoutParams.y = (hideViewHeight / 3);
            }
            subscriber.onCompleted();
        } else {
            while (layoutParams.x > 0) {
                layoutParams.x -= edgeStepSize;
                if (layoutParams.y <= (hideViewHeight / 3)) {
                    layoutParams.y += (hideViewHeight / 3) / 20;
                }
                try {
                    Thread.sleep(edgeStepDelay);
                } catch (InterruptedException ex) {
                }
                subscriber.onNext(1);
            }
            if (layoutParams.y <= (hideViewHeight / 3)) {
                layoutParams.y = (hideViewHeight / 3);
            }
            subscriber.onCompleted();
        }
    }

    /**
     * Pairs stepToEdge with FloatDropSubscriber, the same subscriber that animateHideDrop uses.
     */
    final void animateToEdge() {
        Observable.create(new FloatStepToEdgeOnSubscribe(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FloatDropSubscriber(this));

    }

    /**
     * Pulls the window inward until it is within edgeMargin of the edge, 3 px every 4 ms. On a
     * 1080 px screen with a 165 px iconWidth, the right side stops once x ≤ 895 and the left side
     * once x ≥ 20. A start inside that range emits nothing and completes at once.
     */
    void stepToEdge(Subscriber<? super Object> subscriber) {
        if (onRight) {
            while (layoutParams.x > screenWidth - edgeMargin - iconWidth) {
                layoutParams.x -= centerStepSize;
                try {
                    Thread.sleep(centerStepDelay);
                } catch (InterruptedException ex) {
                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        } else {
            while (layoutParams.x < edgeMargin) {
                layoutParams.x += centerStepSize;
                try {
                    Thread.sleep(centerStepDelay);
                } catch (InterruptedException ex) {
                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        }
    }

    /**
     * FloatSubscriber applies each step and, on completion, pins x to 0 or screenWidth.
     */
    final void animateToMargin() {

        Observable.create(new FloatStepToMarginOnSubscribe(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FloatSubscriber(this));

    }

    /**
     * The mirror of stepToEdge: moves outward toward the same margin position, for example from x
     * = 600 up to about 895 on the right, or down to about 20 on the left.
     */
    final void stepToMargin(Subscriber<? super Object> subscriber) {
        if (onRight) {
            while (layoutParams.x < screenWidth - edgeMargin - iconWidth) {
                layoutParams.x += centerStepSize;
                try {
                    Thread.sleep(centerStepDelay);
                } catch (InterruptedException ex) {
                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        } else {
            while (layoutParams.x > edgeMargin) {
                layoutParams.x -= centerStepSize;
                try {
                    Thread.sleep(centerStepDelay);
                } catch (InterruptedException ex) {
                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        }
    }

    /**
     * Exceptions are ignored, which covers a view whose window was never added or was already
     * removed.
     */
    private void removeFromWindow() {
        try {
            windowManager.removeView(this);
        } catch (Exception ex) {

        }
    }


    /**
     * Restores the full icon at full opacity, collapses it and stops auto-hide. If the drop target
     * is shown, it is removed and kept from reappearing until restore.
     */
    public void dismiss() {
        resetLayout();
        layoutParams.alpha = 1.0f;
        windowManager.updateViewLayout(this, layoutParams);
        collapse();
        cancelAutoHide();
        if (hideViewAdded && hideView != null) {
            windowManager.removeView(hideView);
            hideViewAdded = false;
            this.canShowHideView = false;
        }
    }

    /**
     * Acts only when AppConfig.floatEnabled is set and the icon is collapsed. The first such call
     * also resets the icon layout and opacity; every call refreshes the badge and allows the drop
     * target again.
     */
    public void restore() {
        if (AppConfig.floatEnabled && collapsed) {
            expand();
            if (firstShow) {
                iconView.setImageResource(ResourceUtils.getDrawableId(context, "l_float_img"));
                resetLayout();
                layoutParams.alpha = 1.0f;
                windowManager.updateViewLayout(this, layoutParams);
                firstShow = false;
            }
            badge.refresh();
            canShowHideView = true;
        }
    }

    /**
     * Gives the container a 50 dp square and lets the icon fill it with the default drawable,
     * undoing the 14 dp strip set by FloatAnimatorListener.
     */
    public void resetLayout() {
        LayoutParams containerLayoutParams = (LayoutParams) container.getLayoutParams();
        containerLayoutParams.height = dpToPx(context, 50);
        containerLayoutParams.width = dpToPx(context, 50);
        container.setLayoutParams(containerLayoutParams);

        iconView.setImageResource(ResourceUtils.getDrawableId(context, "l_float_img"));
        LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        iconView.setLayoutParams(layoutParams);
    }

    /**
     * Clears the margins and pins the container to the chosen side.
     */
    private void setIconAlignment(boolean onRight) {
        LayoutParams containerLayoutParams = (LayoutParams) container.getLayoutParams();
        containerLayoutParams.setMargins(0, 0, 0, 0);
        containerLayoutParams.gravity = onRight ? Gravity.RIGHT : Gravity.LEFT;
        container.setLayoutParams(containerLayoutParams);
    }

    final void openUserInfo() {
        Intent intent = new Intent(context, BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 1);
        context.startActivity(intent);
        OkGameSdkManager.getInstance().activity.overridePendingTransition(0, 0);
    }

    final void openGiftBag() {
        Intent intent = new Intent(context, BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 7);
        context.startActivity(intent);
        OkGameSdkManager.getInstance().activity.overridePendingTransition(0, 0);
    }

    final void openCustomerService() {
        Intent intent = new Intent(context, BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 3);
        context.startActivity(intent);
        OkGameSdkManager.getInstance().activity.overridePendingTransition(0, 0);
    }

    /**
     * Logout is sent as a message through the SDK manager instead of being handled here.
     */
    final void logout() {
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGOUT, "logout");
    }


    /**
     * dismiss calls updateViewLayout, which needs the view still attached, so it must run before
     * removeFromWindow. The handler is emptied afterwards so no auto-hide fires.
     */
    public void destroy() {
        dismiss();
        removeFromWindow();
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {

        }
    }


}
