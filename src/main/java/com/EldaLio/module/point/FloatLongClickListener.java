package com.EldaLio.module.point;

import android.view.View;

/**
 * 长按浮点: 弹出悬浮菜单
 */
class FloatLongClickListener implements View.OnLongClickListener {

    final FloatView floatView;

    FloatLongClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public boolean onLongClick(View view) {
        floatView.showFloatMenu();
        return true;
    }
}
