/*
 * Screen where the user enters the SMS code for a phone number given in the KPhoneNum argument and
 * logs in with it. Creating the fragment builds a VerifyCodePresenter and registers an SMS content
 * observer; onDestroy unregisters the observer, cancels the countdown timer and calls hide.
 * Tapping fetch asks the presenter for a code, and onCodeSent starts a 60-second countdown on that
 * button. Tapping login sends phone and code to register, and onRegisterSuccess saves them and
 * runs the storage permission check, which continues in PhoneLoginCallback.
 */
package com.EldaLio.module.login.fragment;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.common.BaseMessageContentObserver;
import com.EldaLio.common.MessageHandler;
import com.EldaLio.module.TitledFragment;
import com.EldaLio.module.login.contract.PhoneCodeLoginContract;
import com.EldaLio.module.login.timer.CodeCountDownTimer;
import com.EldaLio.module.login.presenter.VerifyCodePresenter;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.ClearEditText;

public class PhoneCodeLoginFragment extends TitledFragment implements View.OnClickListener, PhoneCodeLoginContract.PhoneCodeLoginView{

    private View rootView;
    private TextView phoneNumView;
    private TextView loginButton;
    private TextView fetchCodeButton;
    private ClearEditText codeInput;

    private PhoneCodeLoginContract.PhoneCodeLoginPresenter presenter;
    private FrameLayout backView;
    /**
     * Both are set when login is tapped and read later by onRegisterSuccess and
     * PhoneLoginCallback. They therefore hold the submitted values, not whatever the views show by
     * then.
     */
    String phone;
    String code;
    private CodeCountDownTimer countDownTimer;

    @Override
    public void setPresenter(PhoneCodeLoginContract.PhoneCodeLoginPresenter presenter) {
        bindPresenter(presenter);
    }

    private BaseMessageContentObserver contentObserver;

    public PhoneCodeLoginFragment() {
        // The presenter instance is not kept here. It has to reach this fragment through
        // setPresenter before the first click or onResume uses it.
        new VerifyCodePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Watches the whole SMS provider tree, descendants included, and routes changes through a
        // MessageHandler tied to this fragment. This needs getActivity to be non-null already in
        // onCreate.
        contentObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, contentObserver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(ResourceUtils.getResId(getActivity(),"l_frg_login_phone_code_k","layout"), container, false);
        phoneNumView = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(),"k_frg_login_phone_code_phone_num"));
        loginButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(),"k_frg_login_phone_code_login"));
        fetchCodeButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(),"k_frg_login_phone_code_fetch_code"));
        codeInput = (ClearEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(),"k_frg_login_phone_code_input"));
        backView = (FrameLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(),"k_frg_login_phone_code_back"));

        loginButton.setOnClickListener(this);
        fetchCodeButton.setOnClickListener(this);
        backView.setOnClickListener(this);

        fetchCodeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // This throws if the fragment was created without arguments. An empty number leaves the
        // field blank and starts no timer.
        String phoneNum = getArguments().getString("KPhoneNum");

        if(!TextUtils.isEmpty(phoneNum)){
            phoneNumView.setText(phoneNum);
            // A given number starts the countdown at once, without a fetch tap. The timer runs
            // 60000 ms in 1000 ms ticks and re-enables the button in onFinish.
            countDownTimer = new CodeCountDownTimer(fetchCodeButton,60000,1000);
            countDownTimer.start();
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        codeInput.showKeyboard();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // IDs are resolved by name through ResourceUtils on each tap, so each branch compares
        // against the ID registered under that name.
        if(id == ResourceUtils.getResId(getActivity(),"k_frg_login_phone_code_login","id")){
            phone = phoneNumView.getText().toString();
            code = codeInput.getText().toString();
            // Only the register call is guarded; phone and code are stored first either way.
            if (getActivity() != null) {
                presenter.register(getActivity(),phone,code);
            }
        } else if (id == ResourceUtils.getResId(getActivity(),"k_frg_login_phone_code_fetch_code","id")){
            String phoneNumber = phoneNumView.getText().toString();
            // Only an empty number is rejected here, with a toast and no presenter call.
            if(TextUtils.isEmpty(phoneNumber)){
                ToastHelper.showToast(getActivity(),"手机号码不能为空");
                return;
            }
            presenter.sendRegisterCode(getActivity(),phoneNumber);
            // setFocusable only lets the input take focus; it does not move focus there.
            codeInput.setFocusable(true);
        } else if (id == ResourceUtils.getResId(getActivity(),"k_frg_login_phone_code_back","id")){
            popStack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelled so that ticks stop writing to the button after the fragment is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (contentObserver != null) {
            // Removes the observer registered in onCreate so it stops receiving SMS changes.
            getActivity().getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
        presenter.hide();
    }

    @Override
    public void onCodeSent(String message) {
        if(!TextUtils.isEmpty(message)){
            ToastHelper.showToast(getActivity(),message);
            // An empty message starts no countdown, so the fetch button stays clickable.
            countDownTimer = new CodeCountDownTimer(fetchCodeButton,60000,1000);
            countDownTimer.start();
        }

    }



    @Override
    public void onRegisterSuccess(LoginResponse user) {
        // Saved before the permission check, so the phone user is stored whether or not storage
        // permission is granted.
        SharedPreUtil.savePhoneUser(getActivity(),phone,code);
        SharedPreUtil.checkStoragePermission(getActivity(),new PhoneLoginCallback(this,user));
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(getActivity(),message);
    }

    public void bindPresenter(PhoneCodeLoginContract.PhoneCodeLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        // Despite the name, this writes the given text into the code input. It ignores null or
        // empty text and any call made before the view exists.
        if(codeInput!=null&&!TextUtils.isEmpty(title)){
            codeInput.setText(title);
        }
    }
}
