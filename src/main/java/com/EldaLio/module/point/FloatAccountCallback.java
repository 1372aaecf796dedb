package com.EldaLio.module.point;

import com.EldaLio.util.Dialogs;

/**
 * checkAndOpenAccount 的确认: 确定则打开账号信息
 */
class FloatAccountCallback implements Dialogs.HideFloatListener {

    final FloatView floatView;

    FloatAccountCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onEnsure() {
        floatView.openAccountSecond();
    }
}
