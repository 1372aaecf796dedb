/*
 * Routes taps on indicator item views: the view tag gives the position, setCurrentItem is called
 * with it and true, then any registered item click listener receives the view and position.
 */
package com.EldaLio.wight;

import android.view.View;

/**
 * Click listener for the indicator's item views.
 */
class IndicatorClickListener implements View.OnClickListener {
    final UnderlinePageIndicator indicator;

    IndicatorClickListener(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    public void onClick(View view) {
        int position = (Integer) view.getTag();
        //设置图片下表
        this.indicator.setCurrentItem(position, true);
        if (this.indicator.onItemClickListener != null) {
            this.indicator.onItemClickListener.onItemClick(view, position);//当前图片位置信息,
        }
    }
}
