package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class ForgetPasswordContract {

    public interface ForgetPasswordView extends BaseView<ForgetPasswordPresenter>{
        void onPasswordReset(String message);

        void onCodeSent(String message);

        void showError(String message);
    }


    public interface ForgetPasswordPresenter extends BasePresenter{
        void sendCode(Context context, String phone);
        void resetPassword(Context context, String phone, String code, String password);
    }
}
