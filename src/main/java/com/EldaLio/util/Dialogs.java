/*
 * Builds, shows and closes seven kinds of app dialogs: a hide-float confirmation, a float menu, a
 * tip, a two-button confirm, a non-cancelable single-button tip, a bottom share sheet and an image
 * dialog with a save button. Layouts, ids and styles are all found by name through ResourceUtils.
 * Each dialog and its inflated view sit in static fields and are reused across calls. The message,
 * texts and listener given to a later call take effect only after a handler class in this package
 * nulls those fields and the next call inflates afresh. Those click and dismiss handlers read and
 * reset the statics directly, and dismissDialogs closes every kind at once.
 */
package com.EldaLio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.EldaLio.config.AppConfig;

/**
 * 悬浮窗及提示对话框工具类
 */
public class Dialogs {

    // ==================== 悬浮窗隐藏确认对话框 ====================
    static Dialog hideFloatDialog;
    /**
     * showHideFloat sets this view and hideFloatDialog together, and HideFloatDismiss clears them
     * together. A new pair is built only when both are null.
     */
    static View hideFloatView;

    // ==================== 悬浮菜单对话框 ====================
    static Dialog floatMenuDialog;
    /**
     * Only showFloatMenu assigns this field and nothing resets it. A rebuild is instead triggered
     * by floatMenuDialog becoming null.
     */
    private static View floatMenuView;

    // ==================== 通用提示对话框 ====================
    static View tipView;
    /**
     * ConfirmEnsureClick, ConfirmCancelClick and ConfirmDismiss clear this view together with
     * confirmDialog. showConfirm builds a new pair only when both are null.
     */
    static View confirmView;
    /**
     * Only TipTwoEnsureClick and dismissDialogs clear this view and tipTwoDialog, since showTipTwo
     * attaches no dismiss listener.
     */
    static View tipTwoView;
    /**
     * TipEnsureClick, TipCancelClick and TipDismiss each clear this dialog together with tipView.
     */
    static Dialog tipDialog;
    static Dialog confirmDialog;
    static Dialog tipTwoDialog;
    //==================== 三方分享 ====================
    static View shareView;
    /**
     * Never set back to null. showShare keys its rebuild on shareView, which ShareDismiss and
     * ShareOptionClick clear, so a new dialog then replaces this one.
     */
    static Dialog shareDialog;

    /**
     * 悬浮窗隐藏确认对话框监听器
     */
    public interface HideFloatListener {
        /** 取消隐藏悬浮窗（点击取消，或未确认时对话框关闭） */
        void onCancel();

        /** 点击确定（确认隐藏悬浮窗） */
        void onEnsure();
    }

    /**
     * 悬浮菜单监听器
     */
    public interface FloatMenuListener {
        /** 点击账号按钮 */
        void onAccount();

        /** 点击礼包按钮 */
        void onGift();

        /** 点击客服按钮 */
        void onService();

        /** 点击退出按钮 */
        void onExit();

        /** 对话框关闭 */
        void onDismiss();
    }

    /**
     * 通用确认对话框监听器
     */
    public interface ConfirmListener {
        /** 点击确定 */
        void onEnsure();

        /** 点击取消 */
        void onCancel();
    }

    /**
     * 通用单按钮提示对话框监听器
     */
    public interface SingleButtonListener {
        /** 点击确定 */
        void onEnsure();
    }

    /**
     * 悬浮窗隐藏确认对话框
     * 用于询问用户是否确认隐藏悬浮窗
     *
     * @param context 上下文
     * @param listener 操作回调，不能为空
     */
    public static void showHideFloat(@NonNull final Context context, @NonNull final HideFloatListener listener) {
        // 重置确认状态
        hideFloatConfirmed = false;

        // hideFloatConfirmed was just reset, so a close before any ensure click counts as a
        // cancel. The listener is bound only while building, so later calls keep the first
        // listener until HideFloatDismiss clears both fields.
        if (hideFloatView == null && hideFloatDialog == null) {
            hideFloatView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_dialog_hide_float_view"), null, false);
            
            TextView btnCancel = hideFloatView.findViewById(ResourceUtils.getIdRes(context, "l_dialog_hide_float_cancel"));
            TextView btnEnsure = hideFloatView.findViewById(ResourceUtils.getIdRes(context, "l_dialog_hide_float_ensure"));

            // 点击取消按钮
            btnCancel.setOnClickListener(new HideFloatCancelClick(listener));

            // 点击确定按钮
            btnEnsure.setOnClickListener(new HideFloatEnsureClick(listener));

            // Every dialog in this class uses this one style, looked up by name at run time.
            hideFloatDialog = new Dialog(context, ResourceUtils.getStyleId(context, "OkGame_float_MyDialog"));
            hideFloatDialog.setContentView(hideFloatView);
            
            Window window = hideFloatDialog.getWindow();
            // TYPE_APPLICATION is an ordinary app window, so showing it needs a context that
            // carries an activity window token.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            // Dims the content behind by 0.6. The float menu uses a lighter 0.1.
            window.setDimAmount(0.6f);
            window.setWindowAnimations(ResourceUtils.getStyleId(context, "OkGame_float_animation"));
            // The dismiss listener calls onCancel unless the ensure button set hideFloatConfirmed.
            // It then clears both fields so the next call rebuilds.
            hideFloatDialog.setOnDismissListener(new HideFloatDismiss(listener));
        }
        
        hideFloatDialog.show();
    }

    /**
     * 判断悬浮窗隐藏确认对话框是否正在显示
     * @return true-对话框正在显示，false-对话框未显示
     */
    public static boolean isHideFloatShowing() {
        return hideFloatDialog != null && hideFloatDialog.isShowing();
    }

    /** 悬浮窗隐藏确认对话框中是否点击了确定 */
    public static boolean hideFloatConfirmed = false;

    /**
     * 关闭悬浮窗隐藏确认对话框
     */
    public static void dismissHideFloat() {
        // The isShowing check makes repeated calls no-ops. A null dialog, as after
        // HideFloatDismiss, is skipped.
        if (hideFloatDialog != null && hideFloatDialog.isShowing()) {
            hideFloatDialog.dismiss();
        }
    }

    // ==================== 悬浮菜单对话框 ====================

    /**
     * dp 转 px
     * @param context 上下文
     * @param dp 像素dp值
     * @return 像素px值
     */
    private static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel. For
        // example, 10dp at density 2.0 gives 20.5, cast to 20, and 3dp at density 1.5 gives 5.0,
        // cast to 5.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 显示悬浮菜单对话框
     * @param context 上下文
     * @param listener 操作回调，不能为空
     */
    public static void showFloatMenu(@NonNull final Context context, @NonNull final FloatMenuListener listener) {
        // Rebuilds when either field is null. FloatMenuDismiss nulls only floatMenuDialog, which
        // is enough to force a new view and dialog on the next call. So after each close, the
        // account label is read again from AppConfig.account.
        if (floatMenuView == null || floatMenuDialog == null) {
            floatMenuView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_float_menu"), null, false);

            ImageView imgAccount = floatMenuView.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_img_account"));
            ImageView imgGiftBag = floatMenuView.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_img_gift_bag"));
            ImageView imgCustomService = floatMenuView.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_img_custom_service"));
            ImageView imgExit = floatMenuView.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_img_exit"));
            FrameLayout close = floatMenuView.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_close"));
            TextView accountTv = floatMenuView.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_tv_account"));
            TextView versionTv = floatMenuView.findViewById(ResourceUtils.getIdRes(context, "l_float_menu_version"));

            accountTv.setText("当前账号: " + AppConfig.account);
            versionTv.setText("v3.4");

            imgAccount.setOnClickListener(new FloatMenuAccountClick(listener));

            imgCustomService.setOnClickListener(new FloatMenuServiceClick(listener));

            imgExit.setOnClickListener(new FloatMenuExitClick(listener));

            imgGiftBag.setOnClickListener(new FloatMenuGiftClick(listener));

            // The close frame has no listener of its own. The dismiss it triggers reaches
            // FloatMenuListener.onDismiss through FloatMenuDismiss.
            close.setOnClickListener(new FloatMenuCloseClick());

            floatMenuDialog = new Dialog(context, ResourceUtils.getStyleId(context, "OkGame_float_MyDialog"));
            floatMenuDialog.setContentView(floatMenuView);
            // Touching outside also dismisses the menu, again through FloatMenuDismiss.
            floatMenuDialog.setCanceledOnTouchOutside(true);

            Window window = floatMenuDialog.getWindow();
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            // Uses a much lighter dim than the other dialogs, so the content behind the menu stays
            // visible.
            window.setDimAmount(0.1f);
            window.setWindowAnimations(ResourceUtils.getStyleId(context, "OkGame_float_animation"));

            floatMenuDialog.setOnDismissListener(new FloatMenuDismiss(listener));
        }
        floatMenuDialog.show();
    }

    /**
     * 判断悬浮菜单对话框是否正在显示
     * @return true-对话框正在显示，false-对话框未显示
     */
    public static boolean isFloatMenuShowing() {
        return floatMenuDialog != null && floatMenuDialog.isShowing();
    }

    /**
     * 关闭悬浮菜单对话框
     */
    public static void dismissFloatMenu() {
        if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
            floatMenuDialog.dismiss();
        }
    }

    /**
     * 关闭悬浮菜单和悬浮窗隐藏确认对话框
     */
    public static void dismissDialogs() {
        // The float menu and hide-float dialogs go through their own helpers. Dismissing a dialog
        // fires its dismiss listener, so the hide-float onCancel can run here when it was not
        // confirmed.
        dismissFloatMenu();
        dismissHideFloat();
        // The array holds null for any dialog never built, hence the null check. A dialog that is
        // not showing is left alone.
        for (Dialog dialog : new Dialog[]{tipDialog, confirmDialog, tipTwoDialog, shareDialog, publicAccountDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // tipTwoDialog has no dismiss listener, so its fields are cleared here to let the next
        // showTipTwo rebuild. The other fields are left to their own listeners.
        tipTwoDialog = null;
        tipTwoView = null;
    }

    // ==================== 通用提示对话框 ====================

    /**
     * 通用提示对话框（单按钮）
     * @param activity Activity
     * @param message 提示消息内容
     * @param listener 确定按钮回调，不能为空
     */
    public static void showTip(@NonNull final Activity activity, @NonNull final String message, @NonNull final SingleButtonListener listener) {
        // The message and listener are bound only while building. While tipView and tipDialog
        // exist, a new message is not shown. TipEnsureClick, TipCancelClick and TipDismiss clear
        // both so the next call rebuilds.
        if (tipView == null && tipDialog == null) {
            tipView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "l_dialog_tip"), null);

            TextView messageTv = tipView.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_message"));
            TextView cancel = tipView.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_cancel"));
            TextView ensure = tipView.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_ensure"));

            messageTv.setText(message);

            ensure.setOnClickListener(new TipEnsureClick(listener));

            // Cancel only closes the tip. SingleButtonListener gets no callback for it.
            cancel.setOnClickListener(new TipCancelClick());

            tipDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "OkGame_float_MyDialog"));
            tipDialog.setContentView(tipView);
            // An outside touch closes the tip through TipDismiss without calling onEnsure.
            tipDialog.setCanceledOnTouchOutside(true);

            Window window = tipDialog.getWindow();
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            window.setDimAmount(0.6f);

            tipDialog.setOnDismissListener(new TipDismiss());
        }
        if (activity != null) {
            tipDialog.show();
        }
    }

    /**
     * 通用确认对话框（双按钮）
     * @param activity Activity
     * @param message 提示消息内容
     * @param listener 点击回调监听器，不能为空
     * @param ensureText 确定按钮文字，为空则使用默认
     * @param cancelText 取消按钮文字，为空则使用默认
     * @param canceledOnTouchOutside 是否允许点击外部取消
     */
    public static void showConfirm(@NonNull final Activity activity,
                                    @NonNull final String message,
                                    @NonNull final ConfirmListener listener,
                                    final String ensureText,
                                    final String cancelText,
                                    final boolean canceledOnTouchOutside) {
        // Uses the same layout and ids as showTip but keeps its own view and dialog pair, so a tip
        // and a confirm can exist at the same time.
        if (confirmView == null && confirmDialog == null) {
            confirmView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "l_dialog_tip"), null);

            TextView messageTv = confirmView.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_message"));
            TextView cancel = confirmView.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_cancel"));
            TextView ensure = confirmView.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_ensure"));

            messageTv.setText(message);
            // Null or empty text keeps the label the layout already defines. The same holds for
            // the cancel text below.
            if (!TextUtils.isEmpty(ensureText)) {
                ensure.setText(ensureText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                cancel.setText(cancelText);
            }

            ensure.setOnClickListener(new ConfirmEnsureClick(listener));

            cancel.setOnClickListener(new ConfirmCancelClick(listener));

            confirmDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "OkGame_float_MyDialog"));
            confirmDialog.setContentView(confirmView);
            // When false, setCancelable(false) also blocks the back key, so only the two buttons
            // close the dialog. When true, outside touch and back close it through ConfirmDismiss
            // with no listener callback.
            if (canceledOnTouchOutside) {
                confirmDialog.setCanceledOnTouchOutside(true);
            } else {
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setCancelable(false);
            }

            Window window = confirmDialog.getWindow();
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            window.setDimAmount(0.6f);

            confirmDialog.setOnDismissListener(new ConfirmDismiss());
        }
        if (activity != null) {
            confirmDialog.show();
        }
    }

    /**
     * 通用确认对话框（单按钮）
     * @param activity Activity
     * @param message 提示消息内容
     * @param singleButtonListener 确定按钮回调，不能为空
     * @param ensureText 确定按钮文字，为空则使用默认
     */
    public static void showTipTwo(@NonNull final Activity activity, @NonNull final String message,
                                 @NonNull final SingleButtonListener singleButtonListener,final String ensureText) {
        // The dialog is built once and is neither cancelable nor closed by outside touch. Its
        // ensure button and dismissDialogs are the only ways to close it and clear the fields.
        if (tipTwoView == null && tipTwoDialog == null) {
            tipTwoView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "l_dialog_tip_two"), null);

            TextView messageTv = tipTwoView.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_two_message"));
            TextView ensure = tipTwoView.findViewById(ResourceUtils.getIdRes(activity, "l_dialog_tip_two_ensure"));

            messageTv.setText(message);
            if (!TextUtils.isEmpty(ensureText)) {
                ensure.setText(ensureText);
            }

            ensure.setOnClickListener(new TipTwoEnsureClick(singleButtonListener));

            tipTwoDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "OkGame_float_MyDialog"));
            tipTwoDialog.setContentView(tipTwoView);
            tipTwoDialog.setCanceledOnTouchOutside(false);
            tipTwoDialog.setCancelable(false);

            Window window = tipTwoDialog.getWindow();
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            window.setDimAmount(0.6f);
        }
        tipTwoDialog.show();
    }

    //======================三方分享=============
    public interface ShareListener {
        /**
         * There is one callback per share option. ShareOptionClick picks which one to call from
         * the tapped view's id.
         */
        void shareToQq();
        void shareToQqZone();
        void shareToWeChat();
        void shareToMoments();
        void shareToWeiBo();
    }


    /**
     * Returns without showing anything when either argument is null.
     */
    public static void showShare(@NonNull final Activity activity,
                                @NonNull final ShareListener shareListener) {
        if (activity == null || shareListener == null) {
            return;
        }
        // Only shareView decides rebuilding. ShareDismiss and ShareOptionClick null it, so each
        // showing after a close gets a freshly inflated sheet bound to the current listener.
        if (shareView == null){
            shareView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "l_dialog_share"), null);
            FrameLayout shareQq = shareView.findViewById(ResourceUtils.getIdRes(activity, "id_share_to_qq"));
            FrameLayout shareQqZone = shareView.findViewById(ResourceUtils.getIdRes(activity, "id_share_to_qqZone"));
            FrameLayout shareWeChat = shareView.findViewById(ResourceUtils.getIdRes(activity, "id_share_to_weChat"));
            FrameLayout shareMoments = shareView.findViewById(ResourceUtils.getIdRes(activity, "id_share_to_moments"));
            FrameLayout shareWeiBo = shareView.findViewById(ResourceUtils.getIdRes(activity, "id_share_to_weiBo"));

            shareDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "OkGame_float_MyDialog"));
            shareDialog.setContentView(shareView);

            shareDialog.setOnDismissListener(new ShareDismiss());

            Window window = shareDialog.getWindow();
            // Anchors the sheet to the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            window.setDimAmount(0.6f);

            // Each option gets its own ShareOptionClick, all sharing one listener. The handler
            // tells the options apart by view id.
            bindShareOption(shareQq, shareDialog, shareListener);
            bindShareOption(shareQqZone, shareDialog, shareListener);
            bindShareOption(shareWeChat, shareDialog, shareListener);
            bindShareOption(shareMoments, shareDialog, shareListener);
            bindShareOption(shareWeiBo, shareDialog, shareListener);
        }
        shareDialog.show();
    }

    private static void bindShareOption(View option, Dialog dialog, ShareListener shareListener) {
        // An option missing from the layout comes back null from findViewById and is skipped
        // instead of throwing.
        if (option == null || dialog == null) {
            return;
        }
        option.setOnClickListener(new ShareOptionClick(option, shareListener, dialog));
    }

    //======================================== 公众号弹窗 ========================================
    static View publicAccountView;
    static Dialog publicAccountDialog;

    /**
     * Returns when activity or bitmap is null. The bitmap is set only while building the view, so
     * a different bitmap passed while publicAccountView is still cached is not shown.
     */
    public static void showPublicAccount(@NonNull final Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) {
            return;
        }
        if (publicAccountView == null){
            publicAccountView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "l_dialog_public_account"), null);
            ImageView imgQrCode = publicAccountView.findViewById(ResourceUtils.getIdRes(activity, "id_dialog_public_account_img"));
            FrameLayout saveBtn = publicAccountView.findViewById(ResourceUtils.getIdRes(activity, "id_dialog_public_account_save"));
            FrameLayout closeBtn = publicAccountView.findViewById(ResourceUtils.getIdRes(activity, "id_dialog_public_account_close"));

            imgQrCode.setImageBitmap(bitmap);

            // SaveImageClick keeps this activity and bitmap for as long as the view lives.
            saveBtn.setOnClickListener(new SaveImageClick(activity, bitmap));

            closeBtn.setOnClickListener(new PublicAccountCloseClick());

            publicAccountDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "OkGame_float_MyDialog"));
            publicAccountDialog.setContentView(publicAccountView);
            // Outside touches do not close the dialog, but back does. Both closing paths end in
            // PublicAccountDismiss clearing publicAccountView.
            publicAccountDialog.setCanceledOnTouchOutside(false);
            publicAccountDialog.setCancelable(true);

            publicAccountDialog.setOnDismissListener(new PublicAccountDismiss());

            Window window = publicAccountDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            window.setDimAmount(0.6f);

        }
        publicAccountDialog.show();
    }
}
