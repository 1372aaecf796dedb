package com.EldaLio.wight.Loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画中的图形: 圆形、正方形、三角形轮流变换
 */
public class ShapeLoadingView extends View {

    private static final int[] COLORS = {Color.parseColor("#aa72d572"), Color.parseColor("#aa5677fc"), Color.parseColor("#aae84e40")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int shape = 0;

    public ShapeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 切换到下一个图形
    public void changeShape() {
        shape = (shape + 1) % 3;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        paint.setColor(COLORS[shape]);
        if (shape == 0) {
            canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, paint);
        } else if (shape == 1) {
            canvas.drawRect(0, 0, w, h, paint);
        } else {
            path.reset();
            path.moveTo(w / 2, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
