/*
 * Resets the password of a phone-bound user by SMS code. The number field is pre-filled from
 * AppConfig.boundPhoneNumber. The flow for requesting a code matches BindPhoneFragment: the number
 * is checked, the presenter sends the code, showCodeSent starts a 60-second countdown, and an SMS
 * content observer fills the code through setTitle. submit checks every field and then calls
 * presenter.resetPassword. On showPasswordReset, the fragment saves the phone and new password as
 * the user's login and pops the stack. Both the observer and the timer live from onCreate or the
 * first sent code until onDestroy.
 */
package com.EldaLio.module.user.fragment.account;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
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
import com.EldaLio.module.user.contract.ResetPasswordContract;
import com.EldaLio.module.user.presenter.ResetPasswordPresenter;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

public class ChangePhonePwdFragment extends TitledFragment implements View.OnClickListener, ResetPasswordContract.ResetPasswordView {

    private EditText phoneEdit ;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText confirmPwdEdit;
    private TextView verifyTextView;
    private Button submitButton;
    /**
     * Only setPresenter assigns this field. The constructor hands this view to a new
     * ResetPasswordPresenter without keeping a reference to it.
     */
    private ResetPasswordContract.ResetPasswordPresenter presenter;
    private CodeCountDownTimer timer;

    public ChangePhonePwdFragment(){
        new ResetPasswordPresenter(this);
    }

    @Override
    public void setTitle(String code){ // 当监听收到code时进行调用
        codeEdit.setText(code);
    }

    private BaseMessageContentObserver smsObserver;

    @Override
    public void onCreate(Bundle savedInstances){
        super.onCreate(savedInstances);
        // 绑定短信监听消息
        smsObserver = new BaseMessageContentObserver(getActivity(), new MessageHandler(this));
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, smsObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_phone_changes_pwd", "layout"), container, false);
        phoneEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "phoneET"));
        viewPostHeightToActivity(view.findViewById(ResourceUtils.getIdRes(getActivity(), "id_frg_phone_change_phone_layout")));
        codeEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "verifyET"));
        pwdEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "passwordET"));
        confirmPwdEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "againpasswordET"));
        verifyTextView = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "verifyTv"));
        submitButton = (Button) view.findViewById(ResourceUtils.getIdRes(getActivity(), "changesUserPasswordBtn"));
        verifyTextView.setOnClickListener(this);
        verifyTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        submitButton.setOnClickListener(this);
        // This relies on a number stored by BindPhoneFragment.showPhoneBound. The user can still
        // edit it before requesting a code.
        phoneEdit.setText(AppConfig.boundPhoneNumber);
        ((BaseAccountActivity)getActivity()).setTitle("手机改密");
        ((BaseAccountActivity)getActivity()).setBackVisible(true);
        ((BaseAccountActivity)getActivity()).setAccountNameVisible(true);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ResourceUtils.getResId(getActivity(), "verifyTv", "id")){
            sendVerifyCode();
        }else if(id == ResourceUtils.getResId(getActivity(), "changesUserPasswordBtn", "id")){
            submit();
        }
    }

    private void sendVerifyCode(){
        // This local variable is re-read from the field on every tap, so the code goes to whatever
        // number is shown at that moment.
        String phone = phoneEdit.getText().toString().trim();
        if(!CommonUtils.isMobileNumber(phone)){
            ToastHelper.showToast(getActivity(), "手机号码格式有误");
            return;
        }
        // 发送验证码
        codeEdit.setText(""); // 每次获取验证码前清空文字

        // The countdown starts only when the presenter calls showCodeSent. A failure produces just
        // a toast.
        presenter.sendResetCode(getActivity(), phone);
        // 获取验证码之后就显示键盘
        codeEdit.setFocusable(true);
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.requestFocus();
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(codeEdit, InputMethodManager.SHOW_FORCED);
    }

    private void submit(){
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String twicePwd = confirmPwdEdit.getText().toString().trim();

        // The emptiness checks come first, in field order, and the number format is checked only
        // after them. For example, an empty code with a bad number shows only the empty-code
        // toast.
        if(stringIsEmpty(code, "验证码不能为空")){
            return;
        }
        if(stringIsEmpty(pwd, "密码不能为空")){
            return;
        }
        if(stringIsEmpty(twicePwd, "再次输入密码不能为空")){
            return;
        }
        if(!CommonUtils.isMobileNumber(phone)){
            ToastHelper.showToast(getActivity(), "手机号码格式有误");
            return;
        }
        // Only the first password is length-tested, because the equality check that follows covers
        // the second one. For example, "123456" against "123457" passes this check and stops at
        // the mismatch.
        if(pwd.length() < 6){
            ToastHelper.showToast(getActivity(), "密码需6~20位长度");
            return;
        }
        if(!pwd.equals(twicePwd)){
            ToastHelper.showToast(getActivity(), "两次密码不一致");
            return;
        }
        // The argument order here is password, phone, code, which is not the order the fields are
        // read in.
        presenter.resetPassword(getActivity(), pwd, phone, code);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(null != timer){
            timer.cancel();
            timer = null;
        }
        if(smsObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        // This is reached only after the timer and observer are cleaned up. No show call pairs
        // with it in this class.
        presenter.hide();
    }

    @Override
    public void setPresenter(ResetPasswordContract.ResetPasswordPresenter p){
        presenter = p;
    }

    @Override
    public void showPasswordReset(String msg) {
        ToastHelper.showToast(getActivity(), msg);
        // 修改当前密码
        String pwd = pwdEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // The phone becomes the saved user name and keeps the current uid. It is also recorded as
        // an ACCOUNT_PWD login in the switch-user list.
        UserManager.getInstance().saveUser(phone, pwd, UserManager.getInstance().getUser().getUid());
        LoginUser loginUser = new LoginUser(phone, pwd, LoginUser.LoginType.ACCOUNT_PWD);
        SharedPreUtil.saveSwitchUser(getActivity(), loginUser);

        // This always pops the stack. Unlike the bind screens, it never reads a shouldShowBack
        // argument.
        popStack();
    }

    @Override
    public void showCodeSent(String msg) {
        ToastHelper.showToast(getActivity(), msg);
        // The countdown runs for 60 ticks of 1000 ms. A new request replaces the stored reference,
        // and only the latest timer is cancelled in onDestroy.
        timer = new CodeCountDownTimer(verifyTextView, 60*1000, 1000);
        timer.start();
    }

    @Override
    public void showRequestFail(String msg) {
        ToastHelper.showToast(getActivity(), msg);
    }
}
