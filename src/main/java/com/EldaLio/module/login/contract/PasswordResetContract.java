package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResult2;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class PasswordResetContract {
    public interface PasswordResetView extends BaseView<PasswordResetPresenter> {
        void showMessage(String message);
        void showUser(LoginResult2 user);
    }
    public interface PasswordResetPresenter extends VisibilityCallback{
        void resetPassword(Context context, String newPass,String cirPass);
    }
}
