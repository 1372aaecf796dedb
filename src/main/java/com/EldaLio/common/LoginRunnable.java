package com.EldaLio.common;

import android.app.Activity;

import com.EldaLio.bridge.SdkManager2;

final class LoginRunnable implements Runnable {

    final Activity activity;
    final LoginListener loginListener;

    LoginRunnable(Activity activity, LoginListener loginListener) {
        this.activity = activity;
        this.loginListener = loginListener;
    }

    @Override
    public void run() {
        SdkManager2.getInstance().login(
                activity,
                loginListener
        );
    }
}
