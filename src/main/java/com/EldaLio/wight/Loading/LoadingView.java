package com.EldaLio.wight.Loading;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.EldaLio.util.ResourceUtils;

/**
 * 加载框中的动画控件: 图形下落 -> 变换形状 -> 上抛, 下方阴影随之缩放
 */
public class LoadingView extends LinearLayout {

    private static final int ANIMATION_DURATION = 500;

    ShapeLoadingView shapeView;
    private ImageView indicationView;
    private float distance;
    private AnimatorSet animatorSet;
    boolean stopped = false;
    private final Runnable startRunnable = new StartAnimationRunnable(this);

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        distance = 54 * context.getResources().getDisplayMetrics().density;
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_loadview"), this, true);
        shapeView = (ShapeLoadingView) view.findViewById(ResourceUtils.getIdRes(context, "shapeLoadingView"));
        indicationView = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "indication"));
        postDelayed(startRunnable, 80);
    }

    // 下落
    void playFirstAnimation() {
        ObjectAnimator fall = ObjectAnimator.ofFloat(shapeView, "translationY", 0, distance);
        ObjectAnimator shadow = ObjectAnimator.ofFloat(indicationView, "scaleX", 1f, 0.2f);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(fall, shadow);
        animatorSet.addListener(new ShapeAnimatorListener(this));
        animatorSet.start();
    }

    // 上抛
    void playSecondAnimation() {
        ObjectAnimator up = ObjectAnimator.ofFloat(shapeView, "translationY", distance, 0);
        ObjectAnimator shadow = ObjectAnimator.ofFloat(indicationView, "scaleX", 0.2f, 1f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(shapeView, "rotation", 0, 180);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(up, shadow, rotation);
        animatorSet.addListener(new LoadingAnimatorListener(this));
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
        removeCallbacks(startRunnable);
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
