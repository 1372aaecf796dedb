/*
 * Turns the server's share-configuration response into a share dialog. It parses the JSON with
 * Gson, stores the share content on the manager, and opens the dialog with a ShareChannelSelector
 * built from the share text and URL. Errors are only shown as a toast.
 */
package com.EldaLio.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.EldaLio.data.entity.ShareResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ToastHelper;
import com.google.gson.Gson;

class ShareResponseHandler implements ResultCallback<String> {
    final OkGameSdkManager owner;
    final Activity activity;

    ShareResponseHandler(OkGameSdkManager sdkManager, Activity hostActivity) {
        this.owner = sdkManager;
        this.activity = hostActivity;
    }

    @Override
    public void onError(String message)
    {
        ToastHelper.showToast(this.activity, message);
    }

    @Override
    public void onSuccess(String response)
    {
        // An empty response, or JSON that parses to null, opens no dialog.
        if (!TextUtils.isEmpty(response))
        {
            ShareResponse shareResponse = new Gson().fromJson(response, ShareResponse.class);
            if (shareResponse != null)
            {
                // shareContent is set on the manager whether or not the user then picks a channel.
                this.owner.shareContent = shareResponse.getShareContent();
                String shareText = shareResponse.getShareText();
                String shareUrl = shareResponse.getShareUrl();
                // Every channel sends the contents of this builder as its text.
                StringBuilder textBuilder = new StringBuilder(shareText);
                Dialogs.showShare(this.activity, new ShareChannelSelector(this, textBuilder, shareUrl));
            }
        }
    }
}
