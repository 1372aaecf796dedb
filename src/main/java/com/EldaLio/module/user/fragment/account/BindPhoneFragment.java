/*
 * Binds a mobile number to the current user by SMS verification code. Tapping the underlined
 * verify text checks the number and asks the presenter for a code. The presenter replies through
 * showCodeSent, which starts a 60-second countdown, or through showRequestFail. Tapping the bind
 * button sends the number and code, and the presenter answers with showPhoneBound. A content
 * observer registered in onCreate and removed in onDestroy watches the SMS provider, and setTitle
 * writes a received code into the code field. The shouldShowBack argument decides both whether the
 * back button shows and whether success pops the stack or finishes the activity.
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
import com.EldaLio.module.user.contract.BindPhoneContract;
import com.EldaLio.module.user.presenter.BindPhonePresenter;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;

public class BindPhoneFragment extends TitledFragment
        implements View.OnClickListener, BindPhoneContract.BindPhoneView {

    private Button bindButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView verifyTextView;
    /**
     * Only setPresenter assigns this field. The constructor builds a BindPhonePresenter with this
     * view but keeps no reference to it.
     */
    private BindPhoneContract.BindPhonePresenter presenter;
    private CodeCountDownTimer timer;
    private boolean showBack;

    private String phone;
    private String password;

    public BindPhoneFragment(){
        new BindPhonePresenter(this);
    }

    /**
     * This overrides setTitle so it can act as the sink for the code, so it needs codeEdit, which
     * exists only after onCreateView.
     */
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
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_bindphone", "layout"), container, false);
        viewPostHeightToActivity(view.findViewById(ResourceUtils.getIdRes(getActivity(), "id_frg_bind_phone_layout")));
        verifyTextView = (TextView)view.findViewById(ResourceUtils.getResId(getActivity(), "verifyTv", "id"));
        bindButton = (Button)view.findViewById(ResourceUtils.getResId(getActivity(), "bindPhoneBtn", "id"));
        phoneEdit = (EditText)view.findViewById(ResourceUtils.getResId(getActivity(), "phoneET", "id"));
        codeEdit = (EditText)view.findViewById(ResourceUtils.getResId(getActivity(), "verifyET", "id"));
        verifyTextView.setOnClickListener(this);
        verifyTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        bindButton.setOnClickListener(this);
        ((BaseAccountActivity)getActivity()).setTitle("绑定手机");
        // Without arguments, showBack keeps its default false. That hides the back button, and a
        // successful bind then finishes the activity instead of popping.
        if(null != getArguments()) {
            showBack = getArguments().getBoolean("shouldShowBack");
        }
        if(showBack){
            ((BaseAccountActivity)getActivity()).setBackVisible(true);
        }
        else{
            ((BaseAccountActivity)getActivity()).setBackVisible(false);
        }
        ((BaseAccountActivity)getActivity()).setAccountNameVisible(true);
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, while presenter.hide is called only once, from onDestroy.
        presenter.show();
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
        presenter.hide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // View ids come from resource names at runtime through ResourceUtils, so the same names
        // used in onCreateView must be used here.
        if(id == ResourceUtils.getResId(getActivity(), "verifyTv", "id")){
            sendVerifyCode();
        }else if(id == ResourceUtils.getResId(getActivity(), "bindPhoneBtn", "id")){
            bindPhone();
        }
    }

    private void sendVerifyCode(){
        // This local variable shadows the phone field. Only bindPhone stores the number that
        // showPhoneBound later saves.
        String phone = phoneEdit.getText().toString().trim();
        if(!CommonUtils.isMobileNumber(phone)){
            ToastHelper.showToast(getActivity(), "手机号码格式有误");
            return;
        }
        // 发送验证码

        codeEdit.setText(""); // 每次获取验证码前清空文字
        // The countdown does not start here. It starts only when the presenter reports success
        // through showCodeSent, so a failed request leaves the verify text clickable.
        presenter.sendBindCode(getActivity(), phone);
        // 获取验证码之后就显示键盘
        codeEdit.setFocusable(true);
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.requestFocus();
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(codeEdit, InputMethodManager.SHOW_FORCED);
    }

    private void bindPhone(){
        // The number is kept in the field because showPhoneBound copies it into
        // AppConfig.boundPhoneNumber once the presenter confirms the bind.
        phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        presenter.bindPhone(getActivity(), phone, password, code);
    }

    @Override
    public void setPresenter(BindPhoneContract.BindPhonePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void showPhoneBound(String msg){
        ToastHelper.showToast(getActivity(), msg);
        // 用户已经绑定了手机，更新绑定状态
        AppConfig.boundPhoneNumber = phone;
        AppConfig.isBindPhone = true;
        if(showBack) {
            popStack();
        }else{
            if(getActivity() != null) getActivity().finish();
        }
    }

    @Override
    public void showCodeSent(String msg){
        ToastHelper.showToast(getActivity(), msg);
        // 60*1000 ms in total with a 1000 ms interval gives 60 one-second ticks on verifyTextView.
        // The timer is stored so that onDestroy can cancel it.
        timer = new CodeCountDownTimer(verifyTextView, 60*1000, 1000);
        timer.start();
    }

    @Override
    public void showRequestFail(String msg){
        ToastHelper.showToast(getActivity(), msg);
    }
}
