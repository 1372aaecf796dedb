/*
 * Parses the account list returned by AccountLookupPresenter.loadAccounts and either hands the
 * accounts to the view or shows a toast. Errors also end as a toast.
 */
package com.EldaLio.module.login.presenter;

import com.EldaLio.data.entity.Account;
import com.EldaLio.data.entity.AccountListResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;

import com.google.gson.Gson;

import java.util.List;

class AccountLookupCallback implements ResultCallback<String> {

    final AccountLookupPresenter presenter;

    AccountLookupCallback(AccountLookupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showToast(message);

    }

    @Override
    public void onSuccess(String json) {
        Logger.info("找回账号  == "+json);
        List<Account> array = new Gson().fromJson(json,AccountListResponse.class).getAccounts();
        // A null list and an empty one are handled alike: both show the 找不到账号 toast instead of
        // calling showAccounts.
        if(array!=null&&array.size()>0) {
            presenter.view.showAccounts(array);
        }else{
            presenter.view.showToast("找不到账号");
        }
    }
}
