/*
 * Runnable that holds an activity and exit listener and calls the SDK's exit with them when run,
 * so the exit can be posted to a thread.
 */
package com.EldaLio.common;

import android.app.Activity;

import com.EldaLio.bridge.OkGameSdkManager;

final class ExitRunnable implements Runnable {
    
    final Activity activity;
    final ExitListener exitListener;

    ExitRunnable(Activity activity, ExitListener exitListener) {
        this.activity = activity;
        this.exitListener = exitListener;
    }

    @Override
    public void run() {
        OkGameSdkManager.getInstance().exit(
                activity, 
                exitListener
        );
    }
}
