package com.EldaLio.bridge;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SdkManager2 sdk;

    EmptyClickListener(SdkManager2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(View v) {
    }
}
