package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class BindPhoneContract {

    public interface BindPhoneView extends BaseView<BindPhonePresenter> {

        void showCodeSent(String message);

        void showPhoneBound(String message);

        void showRequestFail(String error);

    }

    public interface BindPhonePresenter extends BasePresenter {

        void sendBindCode(Context context, String phone);

        void bindPhone(Context context, String phone, String password, String code);

    }
}
