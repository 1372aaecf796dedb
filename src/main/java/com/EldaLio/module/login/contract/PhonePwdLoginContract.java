/*
 * Links the phone-and-password login screen to its presenter. login takes the phone account and
 * password, and results come back as text through showMessage or as a LoginResponse through
 * showUser.
 */
package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class PhonePwdLoginContract {
    public interface PhonePwdLoginView extends BaseView<PhonePwdLoginPresenter>{
        void showMessage(String message);
        void showUser(LoginResponse user);
    }

    public interface PhonePwdLoginPresenter extends BasePresenter{
        void login(Context context, String account, String pass);
    }
}
