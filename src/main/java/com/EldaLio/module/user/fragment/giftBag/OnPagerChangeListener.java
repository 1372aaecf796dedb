/*
 * Turns ViewPager page changes into a single callback: only onPageSelected is passed on, as
 * onPageChosen with the new index, and scroll events are ignored. A null listener is allowed and
 * then receives nothing.
 */
package com.EldaLio.module.user.fragment.giftBag;

import android.support.v4.view.ViewPager;

public class OnPagerChangeListener implements ViewPager.OnPageChangeListener {

    private PageSelectedListener mOnPageSelected;

    public interface PageSelectedListener {
        void onPageChosen(int position);
    }

    public OnPagerChangeListener(PageSelectedListener mOnPageSelected) {
        this.mOnPageSelected = mOnPageSelected;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageSelected != null) {
            mOnPageSelected.onPageChosen(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
