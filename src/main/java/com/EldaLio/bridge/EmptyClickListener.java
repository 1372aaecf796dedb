/*
 * Click listener whose onClick does nothing, so a view given it takes taps with no effect.
 */
package com.EldaLio.bridge;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final OkGameSdkManager sdk;

    EmptyClickListener(OkGameSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(View v) {
    }
}
