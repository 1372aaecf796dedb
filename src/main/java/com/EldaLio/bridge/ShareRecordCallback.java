/*
 * Result callback for the share-record request that only logs the outcome: a failure with its
 * error text, a success without the response body.
 */
package com.EldaLio.bridge;

import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;

class ShareRecordCallback implements ResultCallback<String> {
    final OkGameSdkManager sdk;

    ShareRecordCallback(OkGameSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onError(String error) {
        Logger.info("分享记录接口调用失败 = " + error);
    }

    @Override
    public void onSuccess(String message) {
        Logger.info("分享记录接口调用成功");
    }
}
