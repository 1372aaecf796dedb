/*
 * Handles the unbind-phone result. It copies the phone and account status flags into AppConfig,
 * where 0 means binding is allowed, then shows the server's title and message through the view.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.data.entity.ExchangeResponse;
import com.google.gson.Gson;

class UnbindPhoneCallback implements ResultCallback<String> {
    final UnbindPhonePresenter presenter;

    UnbindPhoneCallback(UnbindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showRequestFail(errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        ExchangeResponse exchangeResponse = gson.fromJson(response, ExchangeResponse.class);

        // Any nonzero status, not only 1, clears the flag.
        if (exchangeResponse.getPhoneStatus() == 0) {
            AppConfig.canBindPhone = true;
        } else {
            AppConfig.canBindPhone = false;
        }

        // canBindAccount is read later by BaseAccountActivity, which hides the change-account
        // entry when it is false.
        if (exchangeResponse.getAccountStatus() == 0) {
            AppConfig.canBindAccount = true;
        } else {
            AppConfig.canBindAccount = false;
        }

        presenter.view.showUnbindSuccess(exchangeResponse.getTitle(), exchangeResponse.getMessage());
    }
}
