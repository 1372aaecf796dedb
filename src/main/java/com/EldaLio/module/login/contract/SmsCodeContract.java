/*
 * Links a screen to a presenter that sends an SMS code to a phone number and reports the outcome
 * as text through showCodeSent.
 */
package com.EldaLio.module.login.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class SmsCodeContract {
    public interface SmsCodeView extends BaseView<SmsCodePresenter>{
        void showCodeSent(String message);
    }

    public interface SmsCodePresenter extends BasePresenter{
        void sendSmsCode(Context context, String phone);
    }
}
