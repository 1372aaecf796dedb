package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class ResetPasswordContract {
    public interface ResetPasswordView extends BaseView<ResetPasswordPresenter> {

        void showCodeSent(String message);

        void showPasswordReset(String message);

        void showRequestFail(String error);

    }

    public interface ResetPasswordPresenter extends BasePresenter {

        void sendResetCode(Context context, String phone);

        void resetPassword(Context context, String password, String phone, String code);

    }
}
