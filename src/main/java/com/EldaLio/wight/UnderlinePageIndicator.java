package com.EldaLio.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.EldaLio.util.ResourceUtils;

/**
 * 标签栏: 子控件为各个标签, 当前标签下方画一条下划线, 选中后下划线渐变隐藏
 */
public class UnderlinePageIndicator extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener onItemClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable fadeRunnable = new IndicatorRunnable(this);
    private int currentItem;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(context.getResources().getColor(ResourceUtils.getColorId(context, "okgame_theme_blue")));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTag(i);
            getChildAt(i).setOnClickListener(new IndicatorClickListener(this));
        }
    }

    public void setCurrentItem(int item, boolean fade) {
        currentItem = item;
        paint.setAlpha(255);
        removeCallbacks(fadeRunnable);
        if (fade) {
            postDelayed(fadeRunnable, 300);
        }
        invalidate();
    }

    // 下划线每次变淡一些, 直到完全隐藏
    void fadeOut() {
        int alpha = Math.max(0, paint.getAlpha() - 51);
        paint.setAlpha(alpha);
        invalidate();
        if (alpha > 0) {
            postDelayed(fadeRunnable, 30);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View child = getChildAt(currentItem);
        if (child != null) {
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(child.getLeft(), getHeight() - lineHeight, child.getRight(), getHeight(), paint);
        }
    }
}
