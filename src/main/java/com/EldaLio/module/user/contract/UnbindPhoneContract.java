package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class UnbindPhoneContract {

    public interface UnbindPhoneView extends BaseView<UnbindPhonePresenter> {

        void showUnbindSuccess(String title, String message);

        void showCodeSent(String message);

        void showRequestFail(String error);
    }

    public interface UnbindPhonePresenter extends BasePresenter {

        void sendUnbindCode(Context context, String phone);

        void unbindPhone(Context context, String phone, String verifyCode);

    }
}
