/*
 * Network callback for the token login request. An error is shown as a short toast. A successful
 * response is parsed from JSON into a LoginResponse and posted to the SDK handler as a
 * login-result message, so it is handled on the main looper.
 */
package com.EldaLio.bridge;

import android.content.Context;
import android.widget.Toast;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class SdkLoginCallback implements ResultCallback<String> {
    final SdkManager sdkManager;
    final Context context;

    SdkLoginCallback(SdkManager sdkManager, Context context) {
        this.sdkManager = sdkManager;
        this.context = context;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.context, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        LoginResponse loginResult = new Gson().fromJson(response, LoginResponse.class);
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, loginResult);
    }
}
