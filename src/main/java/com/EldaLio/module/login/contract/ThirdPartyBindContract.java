package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResult2;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class ThirdPartyBindContract {
    public interface ThirdPartyBindView extends BaseView<ThirdPartyBindPresenter>{
        void showMessage(String message);
        void showUser(LoginResult2 user);
    }

    public interface ThirdPartyBindPresenter extends VisibilityCallback{
        void bindAccount(Context context, String account, String pass);
    }
}
