package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class LoginContract {

    public interface LoginView extends BaseView<LoginPresenter>{
        void showError(String error);

        void showMessage(String message);

        void showCodeSent(String message);
    }


    public interface LoginPresenter extends VisibilityCallback{
        void sendCode(Context context, String account);
        void login(Context context,String account,String pass,String code);
    }
}
