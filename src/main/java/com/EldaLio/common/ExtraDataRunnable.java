package com.EldaLio.common;

import android.app.Activity;

import com.EldaLio.bridge.SdkManager2;

final class ExtraDataRunnable implements Runnable {

    final Activity activity;
    final ExtraDataInfo extraDataInfo;

    ExtraDataRunnable(Activity activity, ExtraDataInfo extraDataInfo) {
        this.activity = activity;
        this.extraDataInfo = extraDataInfo;
    }

    @Override
    public void run() {
        SdkManager2.getInstance().submitExtraData(
                activity, 
                extraDataInfo
        );
    }
}
