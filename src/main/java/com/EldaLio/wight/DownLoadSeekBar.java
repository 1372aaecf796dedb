/*
 * A custom view that draws a horizontal progress bar: a grey rounded track with a blue fill whose
 * width follows setProgressSize. Optionally, a blue bubble with a downward arrow above the end of
 * the fill shows text from setTextForProgress. The track width comes from the measured width on
 * the first draw, after which setMaxProgressSize derives either a whole-pixel width per progress
 * step or, when the maximum is not smaller than the width, a proportional scale. The first onDraw
 * only paints the empty track; later draws paint from progressSize. Height starts at 13 dip and
 * grows when text is first set, to make room for the bubble.
 */
package com.EldaLio.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.EldaLio.util.ResourceUtils;

public class DownLoadSeekBar extends View {

    /**
     * Bottom y of the bar in px; once text is shown it becomes top plus the original height.
     */
    private float height;
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;

    /**
     * Width of the blue fill in px.
     */
    private float progressSize;
    /**
     * Track width in px, taken from the measured width on the first draw while still 0.
     */
    private int totalSize;

    private boolean drawn = false;
    private int maxSize;
    /**
     * Whole px per progress unit, truncated by integer division: width 500 and max 120 give 4, so
     * progress 119 fills 476 px and progress 120 fills 500.
     */
    private int singleSize;
    private boolean needScale = false;

    private int grayColor;
    private int blueColor;

    /**
     * The arrow and bubble sizes here are raw px, not dip.
     */
    private float arrowHalfWidth = 15;
    private float arrowHeight = 10;
    private float bubbleHalfWidth = 35;
    private float bubbleTop = 10;
    private float cornerRadius;
    /**
     * Top y of the bar: 0 without text, pushed down once text is shown.
     */
    private float top;
    private boolean showText = false;
    private String progressText;
    private float textSize = 25f;
    private Context context;
    private float textWidth;

    public DownLoadSeekBar(Context context) {
        this(context, null);
    }

    public DownLoadSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        grayColor = getColorRes(ResourceUtils.getColorId(this.context, "okgame_high_light_grey"));
        blueColor = getColorRes(ResourceUtils.getColorId(this.context, "okgame_theme_blue"));
        height = dipToPx(this.context, 13);
        cornerRadius = dipToPx(this.context, 5);

        bgPaint = new Paint();
        bgPaint.setColor(grayColor);
        if (textSize > 0) {
            bgPaint.setTextSize(textSize);
        }
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setColor(blueColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(blueColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        if (showText) {
            top = height + 30;
            height = top + height;
        }
    }

    private int getColorRes(int resId) {
        return context.getResources().getColor(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawn) {
            // Re-running setMaxProgressSize now that the width is known lets the step size be
            // computed; it still does nothing while maxSize is 0.
            if (totalSize == 0) {
                totalSize = getMeasuredWidth();
                setMaxProgressSize(maxSize);
            }
            if (cornerRadius > 0) {
                canvas.drawRoundRect(new RectF(0, top, getMeasuredWidth(), height), cornerRadius, cornerRadius, bgPaint);
            } else {
                canvas.drawRect(0, top, getMeasuredWidth(), height, bgPaint);
            }
            drawn = true;
            return;
        }
        if (progressSize > 0) {
            if (cornerRadius > 0) {
                // When the fill is no wider than the corner radius, only the grey track is drawn,
                // so very small progress looks empty.
                if (progressSize > cornerRadius) {
                    if (progressSize >= totalSize) {
                        canvas.drawRoundRect(new RectF(0, top, totalSize, height), cornerRadius, cornerRadius, progressPaint);
                    } else {
                        canvas.drawRoundRect(new RectF(0, top, totalSize, height), cornerRadius, cornerRadius, bgPaint);
                        canvas.drawRoundRect(new RectF(0, top, progressSize, height), cornerRadius, cornerRadius, progressPaint);

                        // The bubble is only drawn when text is set and the fill end is at least
                        // bubbleHalfWidth from the left edge, keeping the bubble's left side on
                        // the view.
                        if (showText && progressSize - bubbleHalfWidth >= 0) {
                            // Triangle with its base at top - arrowHeight, 2 × arrowHalfWidth
                            // wide, pointing down to the bar's top at the fill end.
                            Path path = new Path();
                            path.moveTo(progressSize - arrowHalfWidth, top - arrowHeight);
                            path.lineTo(progressSize + arrowHalfWidth, top - arrowHeight);
                            path.lineTo(progressSize, top);
                            path.close();
                            canvas.drawPath(path, textPaint);
                            canvas.drawRoundRect(new RectF(progressSize - bubbleHalfWidth, bubbleTop, progressSize + bubbleHalfWidth, top - arrowHeight), 22, 22, textPaint);

                            Paint.FontMetrics fontMetrics = bgPaint.getFontMetrics();
                            float start = bubbleTop;
                            float end = top - arrowHeight;
                            // Centres the text vertically in the bubble: the midpoint of bubbleTop
                            // and the arrow base, minus half of ascent plus descent. For example,
                            // start 10 and end 46 give a midpoint of 28; ascent -20 and descent 5
                            // add 7.5, for a baseline of 35.5.
                            float baseLine = (end - start) / 2 + start - ((fontMetrics.ascent + fontMetrics.descent) / 2);
                            // The text uses bgPaint, the 25 px grey paint that also measured
                            // textWidth, so centring on the fill end matches the width it was
                            // measured with.
                            canvas.drawText(progressText, progressSize - textWidth / 2, baseLine, bgPaint);
                            Log.e("DownLoadSeekBar", "mNeedToDrawWidth - (textWidth / 2) = " + progressSize + "   " + textWidth + "     " + (progressSize - textWidth / 2));
                        }
                    }
                } else {
                    canvas.drawRoundRect(new RectF(0, top, totalSize, height), cornerRadius, cornerRadius, bgPaint);
                }
            } else {
                // Without a corner radius, the fill and the rest of the track are plain rectangles
                // side by side.
                canvas.drawRect(0, top, progressSize, height, progressPaint);
                canvas.drawRect(progressSize, top, getMeasuredWidth(), height, bgPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is forced to the current height field, which setTextForProgress enlarges
        // before calling requestLayout.
        setMeasuredDimension(widthMeasureSpec, (int) height);
    }

    private int getMeasureSize(int defaultSize, int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST://子布局限制在一个大小内
                break;
            case MeasureSpec.EXACTLY://父容器已经为子布局设置了尺寸
                break;
            case MeasureSpec.UNSPECIFIED://子布局大小可以是期望的任意大小
                break;
        }
        return result;
    }

    /**
     * Negative progress is ignored, and progress at or above the maximum fills the whole width. In
     * the scaling case, progressSize works out to progress × width / max: with width 300 and max
     * 1000, v is 333.3 and progress 500 gives 150 px. postInvalidate lets this be called off the
     * UI thread.
     */
    public void setProgressSize(int progress) {
        if (progress >= 0 && maxSize >= 0) {
            if (progress >= maxSize) {
                progressSize = totalSize;
            } else if (singleSize > 0) {
                progressSize = singleSize * progress;
            }
            if (needScale) {
                float v = ((float) maxSize / (float) totalSize) * 100;
                Log.e("DownLoadSeekBar", " mMaxSize = " + maxSize + " ,   progressSize = " + progress);
                progressSize = ((float) progress / v) * 100;
                Log.e("DownLoadSeekBar", " mMaxSize / progressSize  == " + v + "     ,mTotalWidth   == " + totalSize);
            }
            postInvalidate();
        }
    }

    /**
     * Empty text is ignored. Only the first non-empty text moves the bar down: a height of 26 px
     * gives top 56 and height 82. Later calls only replace the text and its measured width.
     */
    public void setTextForProgress(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (!showText) {
                top = height + 30;
                height = top + height;
                requestLayout();
            }
            showText = true;
            this.progressText = text;
            textWidth = bgPaint.measureText(text);
        }
    }

    /**
     * Non-positive values are ignored. The step is only derived once the width is known; otherwise
     * onDraw calls this again on its first pass.
     */
    public void setMaxProgressSize(int max) {
        if (max > 0) {
            this.maxSize = max;
            if (totalSize > 0) {
                if (totalSize > maxSize) {
                    needScale = false;
                    singleSize = totalSize / maxSize;
                } else {
                    needScale = true;
                }
                Log.e("DownLoadSeekBar", "mSingleWidth  ----   " + singleSize);
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 13 dip at density 2.75 is 35.75, plus 0.5, truncated to 36.
     */
    public int dipToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }


    /**
     * Inverse of dipToPx with the same rounding: 54 px at density 3 gives 18.
     */
    public int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private int getScreenWidth(Context context) {
        if (context == null) return 0;
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
