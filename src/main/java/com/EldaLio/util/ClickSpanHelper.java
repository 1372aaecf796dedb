/*
 * Turns the first occurrence of one or two given substrings in a TextView's current text into
 * clickable, theme-coloured spans that report taps to a SpanClickListener. A lazily created
 * singleton rebuilds a SpannableStringBuilder from the view's text on each call, attaches one
 * ClickSpan per substring, installs LinkMovementMethod and puts the styled text back on the view.
 */
package com.EldaLio.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.EldaLio.common.LApplication;

public class ClickSpanHelper {
    private SpannableStringBuilder spannable;
    private String text = "";
    private static ClickSpanHelper instance;

    private ClickSpanHelper() {
    }

    /**
     * Double-checked lazy creation; the single instance keeps only the text and spannable of its
     * latest apply call, since each call overwrites both.
     */
    public static ClickSpanHelper getInstance() {
        if (instance == null) {
            synchronized (ClickSpanHelper.class) {
                if (instance == null) {
                    instance = new ClickSpanHelper();
                }
            }

        }
        return instance;
    }

    /**
     * Precondition: text must occur in the view's text, and only its first occurrence gets the
     * span; for "Read the Terms" and "Terms", indexOf gives 9 and the span covers 9 to 14.
     */
    public void applySpan(TextView view, String text,SpanClickListener listener) {
        this.text = view.getText().toString(); // 拿到TextView上的文本
        spannable = new SpannableStringBuilder(this.text);
        spannable.setSpan(new ClickSpan(listener), this.text.indexOf(text),
                this.text.indexOf(text) + text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick,
        // so taps would do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannable);
    }

    public void applySpans(TextView view, String text,SpanClickListener listener, String text2,SpanClickListener listener2) {
        this.text = view.getText().toString(); // 拿到TextView上的文本
        spannable = new SpannableStringBuilder(this.text);
        spannable.setSpan(new ClickSpan(listener), this.text.indexOf(text),
                this.text.indexOf(text) + text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickSpan(listener2), this.text.indexOf(text2),
                this.text.indexOf(text2) + text2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannable);
    }

    public interface SpanClickListener{
        void onSpanClick(View v);
    }

    private class ClickSpan extends ClickableSpan implements View.OnClickListener {
        private SpanClickListener listener;
        public ClickSpan(SpanClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onSpanClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(LApplication.getAppContext().getResources().getColor(ResourceUtils.getColorId(LApplication.getAppContext(), "okgame_theme_blue")));
        }
    }
}
