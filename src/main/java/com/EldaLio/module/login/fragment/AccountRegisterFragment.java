/*
 * Registration screen with account and password fields that are pre-filled with a generated
 * account. A register click checks the input and passes it to the presenter. The presenter answers
 * through showUser or showMessage. On success, a screenshot and the credentials are saved, and
 * AccountRegisterFinishCallback closes the flow after the storage permission check. The presenter
 * is shown on resume and hidden on destroy, so it must be bound before the fragment resumes.
 */
package com.EldaLio.module.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.login.contract.AccountRegisterContract;
import com.EldaLio.module.login.presenter.AccountRegisterPresenter;
import com.EldaLio.util.ClickSpanHelper;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ScreenshotSaver;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.AccountPopupEditText;
import com.EldaLio.wight.ClearEditText;

import java.security.SecureRandom;

public class AccountRegisterFragment extends BackListenerFragment implements View.OnClickListener, AccountRegisterContract.AccountRegisterView, AccountPopupEditText.OnRecordClickListener {

    private View rootView;
    private FrameLayout backButton;
    private ClearEditText accountInput;
    private ClearEditText passwordInput;
    private TextView registerButton;
    private TextView tipView;
    private FrameLayout randomButton;
    /**
     * Captured on each register click and read later by showUser and
     * AccountRegisterFinishCallback, so it reflects the last submitted value, not the current
     * field text.
     */
    String account;
    String password;
    private AccountRegisterContract.AccountRegisterPresenter presenter;

    @Override
    public void setPresenter(AccountRegisterContract.AccountRegisterPresenter presenter) {
        bindPresenter(presenter);
    }

    public AccountRegisterFragment() {
        // The new presenter is not stored here. The presenter field is set only through
        // setPresenter or bindPresenter, and onResume, onDestroy and onClick depend on that.
        new AccountRegisterPresenter(this);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layouts and view ids are looked up by resource name at run time, so a renamed resource
        // surfaces as a failed lookup rather than a compile error.
        rootView = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_login_account_register_k", "layout"), container, false);
        backButton = ((FrameLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_account_register_back")));
        randomButton = ((FrameLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_account_register_random")));
        accountInput = ((ClearEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_account_register_account_name")));
        passwordInput = ((ClearEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_account_register_psw")));
        registerButton = ((TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_account_register_now")));
        tipView = ((TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_account_register_tip")));
        backButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // Makes the two named phrases in the tip clickable; each opens its document in
        // BaseAccountActivity.
        ClickSpanHelper.getInstance().applySpans(tipView, "服务协议", new OpenAgreementListener(this), "隐私声明", new OpenPrivacyListener(this));
        // Filling at creation means the form opens with a ready-to-use account rather than empty
        // fields.
        fillRandomAccount();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getResId(getActivity(), "k_account_register_back", "id")) {
            getFragmentManager().popBackStack();
        } else if (id == ResourceUtils.getResId(getActivity(), "k_account_register_now", "id")) {
            // The values are stored before validation, so a rejected click still overwrites the
            // previous values.
            account = accountInput.getText().toString();
            password = passwordInput.getText().toString();
            // Checks run in order: empty account, empty password, then length. For example, a
            // password of "12345" passes the first two checks and is stopped by the 6-character
            // minimum.
            if (TextUtils.isEmpty(account)) {
                ToastHelper.showToast(getActivity(), "请输入账号");
            } else if (TextUtils.isEmpty(password)) {
                ToastHelper.showToast(getActivity(), "请输入密码");
            } else if (password.length() < 6) {
                ToastHelper.showToast(getActivity(), "密码不能少于6位数");
            } else {
                presenter.register(getActivity(), account, password);
            }
        } else if (id == ResourceUtils.getResId(getActivity(), "k_account_register_random", "id")) {
            fillRandomAccount();
        }
    }

    /**
     * Builds "ok", then the current milliseconds without their first two digits, then three random
     * digits. For example, 1712345678901 becomes "ok12345678901" plus three digits, 16 characters
     * in all. The 10-digit password clears the 6-character minimum.
     */
    private void fillRandomAccount() {
        long time = System.currentTimeMillis();
        String timeStr = String.valueOf(time);
        String generatedAccount = "ok" + timeStr.substring(2) + randomDigits(3);
        accountInput.setText(generatedAccount);
        passwordInput.setText(randomDigits(10));
    }

    /**
     * Appends one SecureRandom draw per step, so the result has exactly count digits and is empty
     * for a count of 0.
     */
    private String randomDigits(int count) {
        SecureRandom random = new SecureRandom();
        String result = "";
        for (int i = 0; i < count; i++) result = result + random.nextInt(9);
        return result;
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
        presenter.hide();
    }

    public void bindPresenter(AccountRegisterContract.AccountRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUser(LoginResponse user) {
        // Runs before the permission check, so the screenshot is taken while the register screen
        // is still on display.
        ScreenshotSaver.saveScreenshot(getActivity());
        // Saves the credentials from the last register click, not the response's values.
        SharedPreUtil.saveUser(getActivity(), account, password);
        SharedPreUtil.checkStoragePermission(getActivity(), new AccountRegisterFinishCallback(this, user));
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(getActivity(), message);
    }

    @Override
    public void onRecordClick(String name, String pwd) {
        accountInput.setText(name);
        passwordInput.setText(pwd);
    }
}
