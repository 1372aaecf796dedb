/*
 * Pairs the account registration screen with its presenter. The view calls register with the
 * chosen account and password, and the presenter answers through showMessage with text or showUser
 * with the resulting LoginResponse.
 */
package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class AccountRegisterContract {
    public interface AccountRegisterView extends BaseView<AccountRegisterPresenter> {
        void showMessage(String message);
        void showUser(LoginResponse user);
    }
    public interface AccountRegisterPresenter extends BasePresenter{
        void register(Context context, String account, String password);
    }
}
