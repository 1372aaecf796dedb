/*
 * Runs the password-recovery form: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password typed twice. Each request is checked locally before the
 * presenter is called, and results come back through onCodeSent, onPasswordReset and showError.
 * The fragment owns two resources: an SMS content observer registered in onCreate and a countdown
 * timer started after a code is sent. onDestroy releases both. onResume expects the host to be a
 * BaseAccountActivity, whose title and back button it sets.
 */
package com.EldaLio.module.login.fragment;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.EldaLio.common.BaseMessageContentObserver;
import com.EldaLio.common.MessageHandler;
import com.EldaLio.module.TitledFragment;
import com.EldaLio.module.login.contract.ForgetPasswordContract;
import com.EldaLio.module.login.presenter.ForgetPasswordPresenter;
import com.EldaLio.module.login.timer.CodeCountDownTimer;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;

/**
 * <p>Title: ForgetPasswordFragment</p>
 * <p>Description: 忘记密码</p>
 */
public class ForgetPasswordFragment extends TitledFragment implements View.OnClickListener, ForgetPasswordContract.ForgetPasswordView {

    private Button submitButton;// 提交
    private TextView verifyCodeView;// 验证码
    private EditText phoneInput;// 手机号输入框
    private EditText verifyCodeInput;// 验证码
    private EditText passwordInput;// 密码输入框
    private EditText confirmPasswordInput;// 再次输入密码

    /**
     * Created and registered in onCreate, then unregistered and cleared in onDestroy.
     */
    private BaseMessageContentObserver smsObserver;// 验证码短信内容监听器
    /**
     * Null until the first code is sent; onDestroy cancels it so it stops updating verifyCodeView.
     */
    private CodeCountDownTimer countDownTimer;// 验证码倒计时计时器
    private ForgetPasswordContract.ForgetPasswordPresenter presenter;

    public ForgetPasswordFragment() {
        // the presenter registers itself through setPresenter
        new ForgetPasswordPresenter(this);
    }

    @Override
    public void setTitle(String message) {
        // Writes the given text into the verification-code field, not into any title view.
        verifyCodeInput.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity at this point; the observer is given a MessageHandler bound
        // to this fragment.
        smsObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
                smsObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                ResourceUtils.getResId(getActivity(), "l_frg_forgetpassword", "layout"), container, false);

        viewPostHeightToActivity(view.findViewById(ResourceUtils.getIdRes(getActivity(), "id_frg_forget_pwd_layout")));
        // Views here are found with getResId(..., "id"), and onClick compares against the same
        // names.
        submitButton = (Button) view.findViewById(ResourceUtils.getResId(getActivity(), "forgetPasswordBtn", "id"));

        verifyCodeView = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "verifyTv", "id"));
        phoneInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "phoneET", "id"));
        verifyCodeInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "verifyET", "id"));
        passwordInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "passwordET", "id"));
        confirmPasswordInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "againPasswordET", "id"));

        submitButton.setOnClickListener(this);
        verifyCodeView.setOnClickListener(this);
        // setPaintFlags replaces the existing paint flags with underline only.
        verifyCodeView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }


    @Override
    public void onResume() {
        // The casts below throw ClassCastException unless the host is a BaseAccountActivity.
        super.onResume();
        ((BaseAccountActivity) getActivity()).setTitle("找回密码");
        ((BaseAccountActivity) getActivity()).setBackVisible(true);
        presenter.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before its reference is dropped, so no tick reaches the view
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Matches the registration in onCreate; getActivity must still return the activity here.
        if (smsObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        presenter.hide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getResId(getActivity(), "goBackImgBtn", "id")) {
            getFragmentManager().popBackStack();
        } else if (id == ResourceUtils.getResId(getActivity(), "forgetPasswordBtn", "id")) {
            submitPasswordReset();
        } else if (id == ResourceUtils.getResId(getActivity(), "verifyTv", "id")) {
            requestVerifyCode();
        }

    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // Leading and trailing spaces are dropped before the format check and before the number is
        // sent.
        String phone = phoneInput.getText().toString().trim();
        if (!CommonUtils.isMobileNumber(phone)) {
            ToastHelper.showToast(getActivity(), "手机号码格式有误");
            return;
        }
        // Any earlier code is cleared before a new one is requested.
        verifyCodeInput.setText("");

        presenter.sendCode(getActivity(), phone);

    }

    private void submitPasswordReset() {
        String phone = phoneInput.getText().toString().trim();
        String code = verifyCodeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String confirmPassword = confirmPasswordInput.getText().toString().trim();

        // The || chain stops at the first field that stringIsEmpty flags, so only that field's
        // message is passed.
        if (this.stringIsEmpty(phone, "手机号码不能为空") ||
                this.stringIsEmpty(code, "验证码不能为空") ||
                this.stringIsEmpty(password, "密码不能为空") ||
                this.stringIsEmpty(confirmPassword, "再次输入密码不能为空")) {
            return;
        }

        if (!CommonUtils.isMobileNumber(phone)) {
            ToastHelper.showToast(getActivity(), "手机号码格式有误");
            return;
        }
        // Length is measured after trimming: "  12345 " becomes "12345" (5 chars) and is rejected.
        if (password.length() < 6) {
            ToastHelper.showToast(getActivity(), "密码需6~20位长度");
            return;
        }
        // Both values are trimmed, so "123456" and "123456 " match, while "123456" and "123457" do
        // not.
        if (!password.equals(confirmPassword)) {
            ToastHelper.showToast(getActivity(), "两次密码不一致");
            return;
        }

        presenter.resetPassword(getActivity(), phone, code, password);

    }

    @Override
    public void setPresenter(ForgetPasswordContract.ForgetPasswordPresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void onPasswordReset(String message) {
        // After a successful reset, the message is shown and this fragment is popped off the back
        // stack.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        getFragmentManager().popBackStack();
    }

    @Override
    public void onCodeSent(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // 60000 ms in total with 1000 ms ticks gives sixty one-second updates of verifyCodeView;
        // the field keeps the timer so onDestroy can cancel it.
        countDownTimer = new CodeCountDownTimer(verifyCodeView, 60000L, 1000L);
        countDownTimer.start();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void bindPresenter(ForgetPasswordContract.ForgetPasswordPresenter presenter) {
        this.presenter = presenter;
    }
}
