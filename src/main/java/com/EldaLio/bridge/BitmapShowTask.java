/*
 * Shows a downloaded bitmap in the public-account dialog on the activity of the PublicPicHandler
 * behind the given callback. It is posted to the UI thread once the image has loaded.
 */
package com.EldaLio.bridge;

import android.graphics.Bitmap;

import com.EldaLio.util.Dialogs;

class BitmapShowTask implements Runnable {
    final PublicPicBitmapCallback owner;
    final Bitmap bitmap;

    BitmapShowTask(PublicPicBitmapCallback bitmapCallback, Bitmap image) {
        this.owner = bitmapCallback;
        this.bitmap = image;
    }

    @Override
    public void run() {
        Dialogs.showPublicAccount(this.owner.owner.activity, this.bitmap);
    }
}
