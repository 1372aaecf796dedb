/*
 * Shows the phone-number screen that starts SMS-code login. A fetch-code tap stores the typed
 * number and asks the presenter to send a code. When the presenter reports success through
 * showCodeSent, the stored number goes into the arguments of a new PhoneCodeLoginFragment, which
 * is added to the activity. A second control adds PhonePwdLoginFragment, and the tip text gets two
 * clickable spans handled by UserAgreementListener and PrivacyPolicyListener.
 */
package com.EldaLio.module.login.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.login.contract.SmsCodeContract;
import com.EldaLio.module.login.presenter.SendCodePresenter;
import com.EldaLio.util.ClickSpanHelper;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.PhonePopupEditText;

public class PhoneLoginFragment extends BackListenerFragment implements View.OnClickListener, SmsCodeContract.SmsCodeView, PhonePopupEditText.OnPhoneRecordClickListener {

    /**
     * Argument key for a phone number to prefill; it is read in onStart.
     */
    public static final String MOBILE_NUM_KEY = "use_mobile_num";

    private View rootView;
    private FrameLayout backButton;
    private PhonePopupEditText phoneInput;
    private View anchorView;
    private TextView fetchCodeButton;
    private LinearLayout usePwdLayout;

    private SmsCodeContract.SmsCodePresenter presenter;

    private TextView tipView;

    /**
     * Kept from the fetch-code tap until showCodeSent, which forwards it to the next screen.
     */
    private String phoneNumber;


    public PhoneLoginFragment() {
        // the presenter registers itself through setPresenter
        new SendCodePresenter(this);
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

        rootView = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_login_phone_k", "layout"), container, false);
        backButton = (FrameLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_phone_login_back"));
        anchorView = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_phone_login_type_userImg"));


        //发送短信验证码
        fetchCodeButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_phone_login_fetch_code"));

        usePwdLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_phone_login_use_pwd"));
        //手机号码
        phoneInput = (PhonePopupEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_phone_login_phone_num"));

        phoneInput.setHint("请输入手机号");
        //设置弹窗的锚点布局
        phoneInput.setAnchorView(anchorView);
        // Numeric input only; the popup of saved numbers is anchored to the user image view.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setOnPhoneRecordClickListener(this);

        backButton.setOnClickListener(this);
        fetchCodeButton.setOnClickListener(this);
        usePwdLayout.setOnClickListener(this);

        tipView = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_phone_login_tip"));
        // The two quoted substrings of the tip text become clickable, the first bound to
        // UserAgreementListener and the second to PrivacyPolicyListener.
        ClickSpanHelper.getInstance().applySpans(tipView, "服务协议", new UserAgreementListener(this),
                "隐私声明", new PrivacyPolicyListener(this));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Back always finishes the activity here, unlike the account screen, which can pop
        // instead.
        if (id == ResourceUtils.getResId(getActivity(), "k_phone_login_back", "id")) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_phone_login_fetch_code", "id")) {
            //点击发送验证码
            phoneNumber = phoneInput.getText();
            // Only emptiness is checked; the number's format is not checked before sending.
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastHelper.showToast(getActivity(), "请输入手机号");
            } else {
                presenter.sendSmsCode(getActivity(), phoneNumber);
            }

        } else if (id == ResourceUtils.getIdRes(getActivity(), "k_frg_phone_login_use_pwd")) {
            //使用账号密码登录
            addFragmentToActivity(new PhonePwdLoginFragment(), true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so a prefilled number replaces the field every time the screen comes
        // back; with no arguments the field is left as it is.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String mobileNumber = bundle.getString(MOBILE_NUM_KEY);
            if (!TextUtils.isEmpty(mobileNumber)) {
                //输入手机号
                phoneInput.setText(mobileNumber);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // show runs on each resume and hide once in onDestroy; the drop-down of saved numbers is
        // refreshed too.
        presenter.show();
        phoneInput.updateDropDownVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }

    @Override
    public void setPresenter(SmsCodeContract.SmsCodePresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void onPhoneRecordClick(String phone, String pwd) {
        // Only the phone is used; the record's password is ignored on this screen.
        phoneInput.setText(phone);
    }

    public void bindPresenter(SmsCodeContract.SmsCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCodeSent(String message) {

        ToastHelper.showToast(getActivity(), message);

        PhoneCodeLoginFragment phoneCodeLoginFragment = new
                PhoneCodeLoginFragment();
        Bundle bundle = new Bundle();
        // The next screen receives the number under the key "KPhoneNum", which differs from
        // MOBILE_NUM_KEY used for this screen's own arguments.
        bundle.putString("KPhoneNum", phoneNumber);
        phoneCodeLoginFragment.setArguments(bundle);

        addFragmentToActivity(phoneCodeLoginFragment, true);
    }
}
