package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class ChangePasswordContract {
    public interface ChangePasswordView extends BaseView<ChangePasswordPresenter> {

        void showChangePasswordFail(String error);

        void showChangePasswordSuccess(String message);

    }

    public interface ChangePasswordPresenter extends BasePresenter {

        void changePassword(Context context, String oldPassword, String newPassword);

    }
}
