package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class BindAccountContract {

    public interface BindAccountView extends BaseView<BindAccountPresenter> {

        void showBindAccountSuccess(String message);

        void showBindAccountFail(String error);
    }

    public interface BindAccountPresenter extends BasePresenter {

        void bindAccount(Context context, String account, String password);

    }

}
