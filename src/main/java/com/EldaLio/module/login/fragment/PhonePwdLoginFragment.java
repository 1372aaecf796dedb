/*
 * Shows the phone-number-and-password login screen that PhoneLoginFragment adds. onClick checks
 * that both fields are filled and passes them to the presenter. On success, showUser saves them
 * and hands a PhonePwdLoginCallback to the storage-permission check, which completes the login.
 * Both back and use-code pop this fragment off the back stack, and the forget-password link starts
 * a separate BaseAccountActivity.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.login.contract.PhonePwdLoginContract;
import com.EldaLio.module.login.presenter.PhonePwdLoginPresenter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.ClearEditText;
import com.EldaLio.wight.PhonePopupEditText;

public class PhonePwdLoginFragment extends BackListenerFragment implements View.OnClickListener, PhonePwdLoginContract.PhonePwdLoginView, PhonePopupEditText.OnPhoneRecordClickListener {

    private View rootView;
    private FrameLayout backButton;
    private PhonePopupEditText phoneInput;// 手机号输入框
    private ClearEditText passwordInput;// 密码输入框
    private TextView loginButton;// 登录按钮
    private TextView useCodeLoginButton;// 使用验证码登录 按钮
    private TextView forgetPasswordButton;// 忘记密码 按钮
    private View anchorView;

    // 手机号码
    String phoneNumber;
    // 密码
    String password;

    /**
     * Bound through setPresenter and used without null checks in onClick, onResume and onDestroy.
     */
    private PhonePwdLoginContract.PhonePwdLoginPresenter presenter;//手机号码密码登录

    public PhonePwdLoginFragment() {
        // the presenter registers itself through setPresenter
        new PhonePwdLoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_login_phone_pwd_k", "layout"),
                container, false);

        backButton = (FrameLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_phone_pwd_back"));

        anchorView = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_phone_pwd_userImg"));

        // The resource names resolved here must match those compared in onClick.
        phoneInput = (PhonePopupEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_phone_pwd_phone_input"));
        phoneInput.setHint("请输入手机号");
        phoneInput.setAnchorView(anchorView);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Choosing a saved record fills both phone and password through onPhoneRecordClick.
        phoneInput.setOnPhoneRecordClickListener(this);

        //密码
        passwordInput = (ClearEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_phone_pwd_password_input"));
        //登录按钮
        loginButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_phone_pwd_login"));
        //使用验证码登录
        useCodeLoginButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_phone_pwd_use_code_login"));

        forgetPasswordButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_phone_pwd_forget_password"));

        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        useCodeLoginButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);

        // setFlags replaces the paint flags with underline only.
        forgetPasswordButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_phone_pwd_login", "id")) {
            //登陆
            phoneNumber = phoneInput.getText().toString();
            // Neither value is trimmed, and unlike the account screen there is no minimum password
            // length here.
            password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastHelper.showToast(getActivity(), "请输入手机号");
            } else if (TextUtils.isEmpty(password)) {
                ToastHelper.showToast(getActivity(), "请输入密码");
            } else {
                // phoneNumber and password stay in the fields so that showUser and
                // PhonePwdLoginCallback can reuse them after the presenter answers.
                presenter.login(getActivity(), phoneNumber, password);
            }

        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_phone_pwd_use_code_login", "id")) {
            //使用验证码登录  返回上一个页面
            getFragmentManager().popBackStack();
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_phone_pwd_back", "id")) {
            //返回按钮
            getFragmentManager().popBackStack();
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_phone_pwd_forget_password", "id")) {
            //忘记密码 点击进入到找回密码页面
            Intent forgetPasswordIntent = new Intent(getActivity(), BaseAccountActivity.class);
            // Same NEW_TASK intent with showingType 4 as the account screen's forget-password
            // link; the zero transition turns off the animation.
            forgetPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            forgetPasswordIntent.putExtra("showingType", 4);
            getActivity().startActivity(forgetPasswordIntent);
            getActivity().overridePendingTransition(0, 0);
        }

    }

    @Override
    public void setPresenter(PhonePwdLoginContract.PhonePwdLoginPresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // show runs on every resume while hide runs once in onDestroy; the saved-number drop-down
        // is refreshed as well.
        presenter.show();
        phoneInput.updateDropDownVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }


    public void bindPresenter(PhonePwdLoginContract.PhonePwdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUser(LoginResponse user) {
        // Saved before the permission check, so they are kept even when permission is denied; the
        // callback then finishes the activity.
        SharedPreUtil.savePhoneUser(getActivity(), phoneNumber, password);
        SharedPreUtil.checkStoragePermission(getActivity(), new PhonePwdLoginCallback(this, user));
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(getActivity(), message);
    }

    @Override
    public void onPhoneRecordClick(String phone, String pwd) {
        // Fills both fields from the chosen record; login still needs a tap.
        phoneInput.setText(phone);
        passwordInput.setText(pwd);
    }
}
