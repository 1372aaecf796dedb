/*
 * Pairs the account-and-password login screen with its presenter. The view calls login with the
 * entered account and password, and the presenter answers through showMessage with text or
 * showUser with a LoginResponse.
 */
package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class AccountLoginContract {
    public interface AccountLoginView extends BaseView<AccountLoginPresenter> {
        void showMessage(String message);
        void showUser(LoginResponse user);
    }
    public interface AccountLoginPresenter extends BasePresenter{
        void login(Context context, String account, String password);
    }
}
