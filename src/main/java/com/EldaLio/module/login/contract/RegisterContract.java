package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResult2;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class RegisterContract {

    public interface RegisterView extends BaseView<RegisterPresenter>{
        void showError(String error);

        void showMessage(String message);

        void onRegisterSuccess(LoginResult2 user);
    }


    public interface RegisterPresenter extends VisibilityCallback{
        void sendRegisterCode(Context context, String account);
        void register(Context context, String account, String code);
    }
}
