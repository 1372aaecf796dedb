/*
 * Handles the reply to the online time report. A failure is logged and its message shown as a
 * toast. A success is parsed as a StatusResponse, and status 1 makes the SDK manager send a logout
 * message.
 */
package com.EldaLio.user;

import android.widget.Toast;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.data.entity.StatusResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;
import com.google.gson.Gson;

class OnLineTimeCallback implements ResultCallback<String> {
    final OnLineUser onLineUser;

    OnLineTimeCallback(OnLineUser onLineUser) {
        this.onLineUser = onLineUser;
    }

    @Override
    public void onError(String result) {
        Logger.info("在线时长接口调用失败  === " + result);
        Toast.makeText(this.onLineUser.context, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        Logger.info("在线时长接口请求成功  " + result);
        // Any other status is only logged.
        if (new Gson().fromJson(result, StatusResponse.class).getStatus() == 1) {
            OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGOUT, "logout");
        }
    }
}
