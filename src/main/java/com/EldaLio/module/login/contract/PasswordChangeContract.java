package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResult2;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class PasswordChangeContract {
    public interface PasswordChangeView extends BaseView<PasswordChangePresenter> {
        void showMessage(String message);
        void showUser(LoginResult2 user);
    }
    public interface PasswordChangePresenter extends VisibilityCallback{
        void changePassword(Context context, String oldPass,String newPass);
    }
}
