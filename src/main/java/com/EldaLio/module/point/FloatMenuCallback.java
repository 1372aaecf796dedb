package com.EldaLio.module.point;

import com.EldaLio.util.Dialogs;

/**
 * showFloatMenu 弹出的悬浮菜单: 账号、礼包、客服打开对应页面, 退出即注销
 */
class FloatMenuCallback implements Dialogs.FloatMenuListener {

    final FloatView floatView;

    FloatMenuCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAccount() {
        floatView.openUserInfo();
    }

    @Override
    public void onGift() {
        floatView.openGiftBag();
    }

    @Override
    public void onService() {
        floatView.openCustomerService();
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
