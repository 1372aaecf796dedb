/*
 * Handles the device query of SwitchAccountPresenter.fastLogin. Whatever status the reply holds,
 * the parsed LoginResponse goes straight to showUser; errors go to showMessage.
 */
package com.EldaLio.module.login.presenter;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 信息回调 ==========
class SwitchDeviceCallback implements ResultCallback<String> {

    final SwitchAccountPresenter presenter;

    SwitchDeviceCallback(SwitchAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void onSuccess(String json) {

        LoginResponse ret = new Gson().fromJson(json, LoginResponse.class);
        // No password was entered for this request, so an empty one is stored, not a generated one
        // as in SessionInfoCallback.
        ret.setPassword("");
        presenter.view.showUser(ret);
    }
}
