/*
 * Runnable that holds an activity and login listener and calls the SDK's login with them when run,
 * so the login can be posted to a thread.
 */
package com.EldaLio.common;

import android.app.Activity;

import com.EldaLio.bridge.OkGameSdkManager;

final class LoginRunnable implements Runnable {

    final Activity activity;
    final LoginListener loginListener;

    LoginRunnable(Activity activity, LoginListener loginListener) {
        this.activity = activity;
        this.loginListener = loginListener;
    }

    @Override
    public void run() {
        OkGameSdkManager.getInstance().login(
                activity,
                loginListener
        );
    }
}
