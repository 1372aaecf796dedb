/*
 * An EditText that shows a clear icon at its right end while it is focused and holds text, and
 * clears the text when a touch is released over that icon. It listens to its own focus and text
 * changes to keep the right compound drawable in step. The icon is the right drawable given in the
 * layout if there is one, otherwise a packaged drawable, and it is sized to 18 dip. It also offers
 * a shake animation and a way to force focus and the soft keyboard.
 */
package com.EldaLio.wight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EldaLio.util.ResourceUtils;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Kept separately because hiding the icon removes it from the compound drawables.
     */
    private Drawable clearIcon;
    /**
     * Mirrors the last focus state; onTextChanged only updates the icon while this is true.
     */
    private boolean focused;
    private Context context;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the normal EditText look when created
        // from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Compound drawables come in left, top, right, bottom order, so index 2 is the right
        // drawable.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(ResourceUtils.getDrawableId(context, "l_clean_edittext"));
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here; 18 dip at
        // density 3 gives 54 × 54 px.
        clearIcon.setBounds(0, 0, dipToPx(context, 18), dipToPx(context, 18));
        setClearIconVisible(false);
        // A later external setOnFocusChangeListener call would replace this listener and stop the
        // icon from tracking focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private int dipToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only counts while the right drawable is present, which means the icon is visible.
            // For example, with width 600, total right padding 80, right padding 20 and 18 dip =
            // 36 px, a release between x 484 and 616 clears the text. The event still goes to
            // super afterwards.
            boolean isClean = getCompoundDrawables()[2] != null &&
                    (event.getX() > (getWidth() - getTotalPaddingRight() - dipToPx(context, 18)) &&
                            event.getX() < (getWidth() - getPaddingRight() + dipToPx(context, 18)));
            if (isClean) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            // Gaining focus shows the icon only if text exists; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean iconVisible) {
        Drawable right = iconVisible ? clearIcon : null;
        // Rebuilds the set with the other three drawables unchanged, swapping only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void playShakeAnimation() {
        startAnimation(createShakeAnimation(5));
    }

    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * The view is made focusable, including in touch mode, before focus is requested, so the
     * forced soft-input request has a focused target.
     */
    public void showKeyboard() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }
}
