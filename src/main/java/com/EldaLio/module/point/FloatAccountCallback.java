package com.EldaLio.module.point;

import com.EldaLio.util.Dialogs;

/**
 * checkAndOpenAccount 弹出的悬浮菜单: 账号、礼包、客服打开对应页面, 退出即注销
 */
class FloatAccountCallback implements Dialogs.FloatMenuListener {

    final FloatView floatView;

    FloatAccountCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAccount() {
        floatView.openAccountSecond();
    }

    @Override
    public void onGift() {
        floatView.openAccountThird();
    }

    @Override
    public void onService() {
        floatView.openAccountFourth();
    }

    @Override
    public void onExit() {
        Dialogs.dismissFloatMenu();
        floatView.logout();
    }

    @Override
    public void onDismiss() {
    }
}
