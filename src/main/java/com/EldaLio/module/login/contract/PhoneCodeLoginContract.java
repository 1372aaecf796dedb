/*
 * Links the phone verification-code screen to its presenter in two steps. sendRegisterCode
 * requests a code for the number and is answered by onCodeSent. register then submits the number
 * and code and is answered by onRegisterSuccess. showMessage carries any other text.
 */
package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class PhoneCodeLoginContract {

    public interface PhoneCodeLoginView extends BaseView<PhoneCodeLoginPresenter>{
        void onCodeSent(String message);

        void showMessage(String message);

        void onRegisterSuccess(LoginResponse user);
    }


    public interface PhoneCodeLoginPresenter extends BasePresenter{
        void sendRegisterCode(Context context, String account);
        void register(Context context, String account, String code);
    }
}
