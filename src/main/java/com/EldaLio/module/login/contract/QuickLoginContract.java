/*
 * Links the quick-login screen to its presenter. fastLogin needs no credentials, while login and
 * register take a user name and password. Results come back through showUser, onAccountBound or
 * onPhoneBound, each carrying a LoginResponse, and text comes back through showMessage.
 */
package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class QuickLoginContract {
    public interface QuickLoginView extends BaseView<QuickLoginPresenter>{
        void onAccountBound(LoginResponse user);

        void onPhoneBound(LoginResponse user);

        void showMessage(String message);
        void showUser(LoginResponse user);
    }

    public interface QuickLoginPresenter extends BasePresenter{
        void fastLogin(Context context);
        void login(Context context, String user, String password);
        void register(Context context, String user, String password);
    }
}
