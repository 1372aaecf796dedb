/*
 * Runnable that holds an activity and extra game data and hands both to the SDK's submitExtraData
 * when run, so the submission can be posted for later.
 */
package com.EldaLio.common;

import android.app.Activity;

import com.EldaLio.bridge.OkGameSdkManager;

final class ExtraDataRunnable implements Runnable {

    final Activity activity;
    final ExtraDataInfo extraDataInfo;

    ExtraDataRunnable(Activity activity, ExtraDataInfo extraDataInfo) {
        this.activity = activity;
        this.extraDataInfo = extraDataInfo;
    }

    @Override
    public void run() {
        OkGameSdkManager.getInstance().submitExtraData(
                activity, 
                extraDataInfo
        );
    }
}
