/*
 * Shows the account-and-password login screen. onCreateView looks up each view by resource name
 * through ResourceUtils and sends the four button clicks to onClick, which checks the typed
 * credentials and hands them to the presenter. On success the presenter calls showUser, which
 * saves the account and password and then requests storage permission with an
 * AccountLoginFinishCallback holding the login result. onStart refills the fields from the
 * arguments each time the fragment starts, and those arguments also decide whether back pops this
 * fragment or closes the activity.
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
import com.EldaLio.module.login.contract.AccountLoginContract;
import com.EldaLio.module.login.presenter.AccountLoginPresenter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.AccountPopupEditText;
import com.EldaLio.wight.ClearEditText;

/**
 * Acts as the click listener for its buttons, as the presenter's view and as the listener for
 * picks from the saved-account popup.
 */
public class AccountLoginFragment extends BackListenerFragment implements View.OnClickListener,
        AccountLoginContract.AccountLoginView, AccountPopupEditText.OnRecordClickListener {

    /**
     * Argument key; when true, the back button pops this fragment instead of finishing the
     * activity, and a missing key reads as false.
     */
    public static final String CAN_BACK_STACK_KEY = "canBackStack";
    /**
     * Argument key for an account name to prefill; an empty or missing value leaves the account
     * field as it is.
     */
    public static final String ACCOUNT_NAME_KEY = "use_account_name";

    private View rootView;
    private FrameLayout backButton;
    private AccountPopupEditText accountInput;
    private View anchorView;
    private ClearEditText passwordInput;
    private TextView loginButton, registerButton, forgetPasswordButton;

    /**
     * Package-private and set on each login tap, so showUser later saves exactly the values that
     * were sent to the presenter.
     */
    String account, password;

    private boolean canBackStack;

    /**
     * Assigned only through setPresenter and bindPresenter; onClick, onResume and onDestroy call
     * it without a null check, so it must be bound before the view is used.
     */
    private AccountLoginContract.AccountLoginPresenter presenter;

    public AccountLoginFragment() {
        // the presenter registers itself through setPresenter
        new AccountLoginPresenter(this);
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
        // Layout and view ids are resolved by name at runtime, so renaming a resource means
        // changing these strings and the matching ones in onClick.
        rootView = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_login_account_pwd_k", "layout"),
                container, false);

        backButton = (FrameLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_pwd_back"));

        anchorView = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_pwd_userImg"));

        accountInput = (AccountPopupEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(),
                "k_frg_login_account_pwd_account_input"));
        accountInput.setHint("请输入账号");
        // The popup of saved accounts is positioned against the user image view rather than the
        // input itself.
        accountInput.setAnchorView(anchorView);
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // Picking a saved record calls onRecordClick, which fills both fields.
        accountInput.setOnRecordClickListener(this);

        //密码
        passwordInput = (ClearEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(),
                "k_frg_login_account_pwd_password_input"));
        //登录按钮
        loginButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_pwd_login"));
        //注册
        registerButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_pwd_register"));

        forgetPasswordButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_pwd_forget_password"));

        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);

        // setFlags replaces all existing paint flags with the underline flag alone.
        forgetPasswordButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not just the first, so a prefilled account name overwrites
        // whatever was typed when the screen returns; with no arguments, both fields are cleared
        // each time.
        Bundle bundle = getArguments();
        if (bundle != null) {

            String accountName = bundle.getString(ACCOUNT_NAME_KEY);
            if (!TextUtils.isEmpty(accountName)) {
                accountInput.setText(accountName);
            }

            // getBoolean returns false when the key is absent, which makes back finish the
            // activity.
            canBackStack = bundle.getBoolean(CAN_BACK_STACK_KEY);
        } else {
            accountInput.setText("");
            passwordInput.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch resolves its id by name at click time and must use the same name as
        // onCreateView.
        if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_account_pwd_login", "id")) {

            //登陆
            account = accountInput.getText().toString();
            // Neither value is trimmed, so a password of six spaces passes every check below.
            password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ToastHelper.showToast(getActivity(), "请输入账号");
            } else if (TextUtils.isEmpty(password)) {
                ToastHelper.showToast(getActivity(), "请输入密码");
            } else if (password.length() < 6) {
                ToastHelper.showToast(getActivity(), "密码需6~20位长度");
            } else {
                presenter.login(getActivity(), account, password);
            }
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_account_pwd_register", "id")) {
            addFragmentToActivity(new AccountRegisterFragment(), true);
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_account_pwd_back", "id")) {
            // canBackStack comes from the arguments read in onStart; without it, the whole login
            // activity closes.
            if (canBackStack) {
                popStack();
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_account_pwd_forget_password", "id")) {
            //忘记密码 点击进入到找回密码页面
            Intent forgetPasswordIntent = new Intent(getActivity(), BaseAccountActivity.class);
            // The forget-password screen starts as a separate BaseAccountActivity with NEW_TASK
            // and showingType 4, the same pair PhonePwdLoginFragment sends, and the zero
            // transition below suppresses the animation.
            forgetPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            forgetPasswordIntent.putExtra("showingType", 4);
            getActivity().startActivity(forgetPasswordIntent);
            getActivity().overridePendingTransition(0, 0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // show runs on every resume while hide runs only once in onDestroy; the account popup's
        // drop-down is refreshed each time the screen comes back.
        presenter.show();
        accountInput.updateDropDownVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }

    @Override
    public void setPresenter(AccountLoginContract.AccountLoginPresenter presenter) {
        bindPresenter(presenter);
    }

    public void bindPresenter(AccountLoginContract.AccountLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUser(LoginResponse user) {
        // Credentials are saved before the permission check, so they are stored whether or not
        // permission is later granted.
        SharedPreUtil.saveUser(getActivity(), account, password);
        // The rest of the login, including leaving this screen, happens in the callback once the
        // permission request resolves.
        SharedPreUtil.checkStoragePermission(getActivity(), new AccountLoginFinishCallback(this, user));
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(getActivity(), message);
    }

    @Override
    public void onRecordClick(String account, String password) {
        // Fills both fields from the chosen record; the user still has to tap login.
        accountInput.setText(account);
        passwordInput.setText(password);
    }
}
