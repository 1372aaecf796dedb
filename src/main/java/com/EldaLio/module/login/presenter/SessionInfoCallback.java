/*
 * Handles the device query of SessionPresenter.fastLogin and branches on the status in the reply.
 * Status 0 shows the user with a freshly generated password, 1 goes to onPhoneBound, and any other
 * value goes to onAccountBound.
 */
package com.EldaLio.module.login.presenter;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

import java.security.SecureRandom;

// ========== 信息回调 ==========
class SessionInfoCallback implements ResultCallback<String> {

    final SessionPresenter presenter;

    SessionInfoCallback(SessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void onSuccess(String json) {
        LoginResponse ret = new Gson().fromJson(json, LoginResponse.class);
        int status = ret.getStatus();
        if (status == 0) {
            // random six-digit password (100000..999999)
            String password = "" + (new SecureRandom().nextInt(900000) + 100000);
            ret.setPassword(password);
            presenter.view.showUser(ret);
        } else if (status == 1) {
            presenter.view.onPhoneBound(ret);
        } else {
            // Covers every status except 0 and 1, negative values included.
            presenter.view.onAccountBound(ret);
        }
    }
}
