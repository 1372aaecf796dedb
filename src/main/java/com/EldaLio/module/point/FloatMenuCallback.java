package com.EldaLio.module.point;

import android.view.View;

import com.EldaLio.bridge.SdkManager2;
import com.EldaLio.util.Dialogs;

/**
 * 长按浮点弹出悬浮菜单: 账号、礼包、客服打开对应页面, 退出即注销
 */
class FloatMenuCallback implements View.OnLongClickListener, Dialogs.FloatMenuListener {

    final FloatView floatView;

    FloatMenuCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public boolean onLongClick(View view) {
        Dialogs.showFloatMenu(SdkManager2.getInstance().activity, this);
        return true;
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
