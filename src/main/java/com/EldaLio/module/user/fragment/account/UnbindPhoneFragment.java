/*
 * Unbinds the account's phone number: the user requests an SMS code and then submits the phone
 * number with that code through an UnbindPhonePresenter. The phone field is prefilled from
 * AppConfig.boundPhoneNumber. A content observer on the SMS provider is registered in onCreate and
 * removed in onDestroy, together with any running countdown. On success, finishUnbind rewrites the
 * stored login and switch-user records and clears the bound-phone flags, and then a dialog offers
 * to bind an account or a phone next.
 */
package com.EldaLio.module.user.fragment.account;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.EldaLio.config.AppConfig;
import com.EldaLio.common.BaseMessageContentObserver;
import com.EldaLio.common.MessageHandler;
import com.EldaLio.module.TitledFragment;
import com.EldaLio.module.login.timer.CodeCountDownTimer;
import com.EldaLio.module.user.contract.UnbindPhoneContract;
import com.EldaLio.module.user.presenter.UnbindPhonePresenter;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

public class UnbindPhoneFragment extends TitledFragment implements View.OnClickListener, UnbindPhoneContract.UnbindPhoneView {

    private Button unbindButton;
    private TextView sendCodeText;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private CodeCountDownTimer countDownTimer;
    private BaseMessageContentObserver smsObserver;

    //电话号码
    private String phoneNumber;

    /**
     * When not empty, finishUnbind stores this as the password in place of the current user's
     * password.
     */
    private String loginPhone;


    private UnbindPhoneContract.UnbindPhonePresenter presenter;

    @Override
    public void setPresenter(UnbindPhoneContract.UnbindPhonePresenter presenter) {
        bindPresenter(presenter);
    }

    public UnbindPhoneFragment() {
        // The presenter is not stored here; it arrives through setPresenter or bindPresenter.
        new UnbindPhonePresenter(this);
    }

    @Override
    public void setTitle(String title) {
        // The title text goes into the code field, so this only works after onCreateView has set
        // verifyCodeEdit.
        verifyCodeEdit.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smsObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
        // Watches the whole SMS provider tree (descendants true); the observer must be
        // unregistered in onDestroy.
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_unbunding_user_phone", "layout"), container, false);
        viewPostHeightToActivity(view.findViewById(ResourceUtils.getIdRes(getActivity(), "id_frg_unbinding_user_phone_layout")));
        unbindButton = (Button) view.findViewById(ResourceUtils.getResId(getActivity(), "unbindingPhoneBtn", "id"));
        sendCodeText = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "verifyTv", "id"));
        phoneEdit = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "phoneET", "id"));
        verifyCodeEdit = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "verifyET", "id"));

        phoneEdit.setText(AppConfig.boundPhoneNumber);

        unbindButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        sendCodeText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((BaseAccountActivity) getActivity()).setTitle("解绑手机");
        ((BaseAccountActivity) getActivity()).setBackVisible(true);
        ((BaseAccountActivity) getActivity()).setAccountNameVisible(true);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating the send-code text after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (smsObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        presenter.hide();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtils.getResId(getActivity(), "unbindingPhoneBtn", "id")) {
            submitUnbind();
        } else if (id == ResourceUtils.getResId(getActivity(), "verifyTv", "id")) {
            sendVerifyCode();
        }
    }

    private void sendVerifyCode() {
        String phone = phoneEdit.getText().toString().trim();
        // The number is checked before any request is sent, so a bad number never reaches the
        // presenter.
        if (!CommonUtils.isMobileNumber(phone)) {
            ToastHelper.showToast(getActivity(), "手机号码格式有误");
            return;
        }

        presenter.sendUnbindCode(getActivity(), phone);

        // The code field is focused and the keyboard opened right after the request is made,
        // without waiting for the reply.
        verifyCodeEdit.setFocusable(true);
        verifyCodeEdit.setFocusableInTouchMode(true);
        verifyCodeEdit.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(verifyCodeEdit, InputMethodManager.SHOW_FORCED);
    }

    private void submitUnbind() {
        // Kept in a field because showUnbindSuccess later passes it to finishUnbind.
        phoneNumber = phoneEdit.getText().toString().trim();
        String verifyCode = verifyCodeEdit.getText().toString().trim();
        if (stringIsEmpty(phoneNumber, "手机号码不能为空")
                || stringIsEmpty(verifyCode, "验证码不能为空")) {
            return;
        }
        if (!CommonUtils.isMobileNumber(phoneNumber)) {
            ToastHelper.showToast(getActivity(), "手机号码格式有误");
            return;
        }
        presenter.unbindPhone(getActivity(), phoneNumber, verifyCode);
    }

    @Override
    public void showUnbindSuccess(String title,String tips) {
        ToastHelper.showToast(getActivity(), tips);
        // Stored state is updated before the follow-up dialog opens, so both dialog choices see
        // the unbound account.
        finishUnbind(phoneNumber);
        // The flag decides which dialog and listener are offered next: account binding or phone
        // binding.
        if(AppConfig.canBindAccount){
            Dialogs.showConfirm(getActivity(), "为了您的账号安全，请尽快绑定您的账号。一旦丢失，概不负责。", new BindAccountListener(this), "立即绑定", "取消", true);
        }else{
            Dialogs.showConfirm(getActivity(), "为了您的账号安全，请尽快绑定您的手机，一旦丢失，概不负责。", new BindPhoneListener(this), "立即绑定", "取消", true);
        }

    }

    private void finishUnbind(String newBindAccount) {
        LoginUser loginSuccessUser;
        if (!TextUtils.isEmpty(loginPhone)) {
            // loginPhone takes the place of the stored password for this account.
            UserManager.getInstance().saveUser(AppConfig.account, loginPhone,  UserManager.getInstance().getUser().getUid());
            loginSuccessUser=new LoginUser(AppConfig.account, loginPhone, LoginUser.LoginType.ACCOUNT_PWD);
        }else{
            // Re-saves the account with its current password and uid; getUser() must return a user
            // here.
            UserManager.getInstance().saveUser(AppConfig.account, UserManager.getInstance().getUser().getPwd(), UserManager.getInstance().getUser().getUid());
            loginSuccessUser=new LoginUser(AppConfig.account, UserManager.getInstance().getUser().getPwd(), LoginUser.LoginType.ACCOUNT_PWD);

        }
        SharedPreUtil.saveSwitchUser(getActivity(), loginSuccessUser);

        // The unbound number's switch-user entry is dropped, so it is no longer offered as a
        // login.
        if (!TextUtils.isEmpty(newBindAccount)) {
            SharedPreUtil.removeSwitchUser(newBindAccount);
        }
        AppConfig.isBindPhone = false;
        AppConfig.boundPhoneNumber = null;
    }

    @Override
    public void showCodeSent(String message) {
        ToastHelper.showToast(getActivity(), message);
        // Counts down 60 s in 1 s ticks on the send-code text.
        countDownTimer = new CodeCountDownTimer(sendCodeText, 60 * 1000, 1000);
        countDownTimer.start();

    }

    @Override
    public void showRequestFail(String errMsg) {
        ToastHelper.showToast(getActivity(), errMsg);
    }

    public void bindPresenter(UnbindPhoneContract.UnbindPhonePresenter presenter) {
        this.presenter = presenter;
    }

}
