package com.EldaLio.module.point;

import com.EldaLio.util.Dialogs;

/**
 * 拖到隐藏区域后的确认: 确定则隐藏浮点, 取消则重新显示
 */
class FloatHideCallback implements Dialogs.HideFloatListener {

    final FloatView floatView;

    FloatHideCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onCancel() {
        floatView.restore();
    }

    @Override
    public void onEnsure() {
        floatView.dismiss();
    }
}
