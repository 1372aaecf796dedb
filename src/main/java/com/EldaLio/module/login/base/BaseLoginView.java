/*
 * Base for one page of a multi-page login screen. A subclass inflates its layout into rootView in
 * createView, and the caller passes the current page number to refreshVisibility so that only the
 * page whose index matches is shown.
 */
package com.EldaLio.module.login.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLoginView {

    protected ViewGroup rootView;
    protected Context context;

    /**
     * Page number that refreshVisibility compares with showingType; it is 0 until setIndex is
     * called.
     */
    protected int index = 0;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    protected boolean hidden = true;

    public BaseLoginView(Context context) {
        this.context = context;
    }

    public abstract void createView(LayoutInflater layoutInflater, ViewGroup container);

    public abstract boolean matchesIndex(int targetIndex);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public boolean isHidden() {
        return this.hidden;
    }

    public ViewGroup getRootView() {
        if (this.rootView == null) {
            throw new NullPointerException(getClass().getName() + "must be inflate");
        } else {
            return this.rootView;
        }
    }

    /**
     * rootView is used directly, so createView must have run first. For example, index 2 with
     * showingType 2 shows the page and clears hidden, while any other value sets the page GONE.
     */
    public void refreshVisibility(int showingType) {
        if (showingType != this.index) {
            this.rootView.setVisibility(View.GONE);
            this.hidden = true;
        } else {
            this.rootView.setVisibility(View.VISIBLE);
            this.hidden = false;
        }
    }

    /**
     * getRootView throws after this until createView runs again.
     */
    public void destroy() {
        this.rootView.removeAllViews();
        this.rootView = null;
    }
}
