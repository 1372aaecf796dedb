package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResult2;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class QuickLoginContract {
    public interface QuickLoginView extends BaseView<QuickLoginPresenter>{
        void onAccountBound(LoginResult2 user);

        void onPhoneBound(LoginResult2 user);

        void showMessage(String message);
        void showUser(LoginResult2 user);
    }

    public interface QuickLoginPresenter extends BasePresenter{
        void fastLogin(Context context);
        void login(Context context, String user, String password);
        void register(Context context, String user, String password);
    }
}
