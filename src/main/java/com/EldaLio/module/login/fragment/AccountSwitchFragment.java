/*
 * Lets a user pick a saved account and sign in again by the method recorded for it: password
 * login, phone code, or fast (guest) login. The current choice lives in the package-visible
 * account, password and loginType fields. Selection, preselection and the bind-flow callbacks all
 * read or write them. After the presenter reports a user, a per-method login counter decides
 * whether to go straight to proceedLogin or first offer a phone or account binding dialog. Those
 * dialogs reach the permission-gated callbacks that save the switch record and close the activity.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EldaLio.common.LApplication;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.login.AccountPhoneActivity;
import com.EldaLio.module.login.contract.QuickLoginContract;
import com.EldaLio.module.login.presenter.SwitchAccountPresenter;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.User;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.SwitchAccountPopupEditText;

public class AccountSwitchFragment extends BackListenerFragment implements View.OnClickListener, QuickLoginContract.QuickLoginView, SwitchAccountPopupEditText.SwitchAccountListener, SwitchAccountPopupEditText.OnUserSelectedListener {
    /**
     * Shared with BindPhoneFlowCallback and the guest bind callbacks, which read these three
     * fields to build the saved switch record.
     */
    String account;
    String password;
    /**
     * A null type blocks Enter Game and asks the user to sign in with another account.
     */
    LoginUser.LoginType loginType;
    View rootView;
    SwitchAccountPopupEditText accountInput;
    private View userImage;
    private TextView enterGameButton;
    private TextView otherAccountButton;
    private QuickLoginContract.QuickLoginPresenter presenter;

    @Override
    public void setPresenter(QuickLoginContract.QuickLoginPresenter presenter) {
        bindPresenter(presenter);
    }

    public AccountSwitchFragment() {
        new SwitchAccountPresenter(this);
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
        rootView = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_login_account_switch_k", "layout"), container, false);
        userImage = rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_switch_userImg"));
        accountInput = (SwitchAccountPopupEditText) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_switch_account"));
        accountInput.setAnchorView(userImage);
        accountInput.setHint("请选择账号");
        accountInput.setOnRecordClickListener(this);
        accountInput.setOnDeleteSwitchUser(this);
        enterGameButton = ((TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_switch_enter_game")));
        otherAccountButton = ((TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_account_switch_login_other_account")));
        enterGameButton.setOnClickListener(this);
        otherAccountButton.setOnClickListener(this);
        // Preselection prefers the popup's last login user. It falls back to the stored user,
        // whose type comes from the "isPhoneLogin" flag. If neither exists, account stays null and
        // Enter Game shows a toast.
        LoginUser lastLoginUser = accountInput.getLastLoginUser();
        if (lastLoginUser != null) {
            account = lastLoginUser.getName();
            if (!TextUtils.isEmpty(account)) {
                accountInput.setText(account);
            }
            // In this branch, password and type are taken even when the name is empty, while the
            // text field is left untouched.
            password = lastLoginUser.getPsw();
            loginType = lastLoginUser.getType();
        } else {
            User user = UserManager.getInstance().readUser();
            if (user != null) {
                account = user.getUserName();
                password = user.getPwd();
                // Here the type is set only when a name exists, so a stored user with no name
                // leaves loginType null.
                if (!TextUtils.isEmpty(account)) {
                    boolean isPhoneLogin = SharedPreUtil.getBoolean(getActivity(), "isPhoneLogin", false);
                    if (isPhoneLogin) {
                        loginType = LoginUser.LoginType.PHONE_CODE;
                    } else {
                        loginType = LoginUser.LoginType.ACCOUNT_PWD;
                    }
                    accountInput.setText(account);
                }
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_account_switch_enter_game", "id")) {
            if (TextUtils.isEmpty(account)) {
                ToastHelper.showToast(getActivity(), "请选择账号");
            } else if (loginType == null) {
                ToastHelper.showToast(getActivity(), "请使用其他账号登录");
            } else {
                // Fast login sends no account or password. The presenter's response supplies them
                // later in showUser.
                switch (loginType) {
                    case PHONE_CODE:
                        presenter.register(getActivity(), account, password);
                        break;
                    case ACCOUNT_PWD:
                        presenter.login(getActivity(), account, password);
                        break;
                    case FAST_LOGIN:
                        presenter.fastLogin(getActivity());
                        break;
                }
            }
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_account_switch_login_other_account", "id")) {
            // The isShowBack argument tells LoginFirstFragment that a way back to this screen
            // exists.
            LoginFirstFragment loginFragment = new LoginFirstFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowBack", true);
            loginFragment.setArguments(bundle);
            addFragmentToActivity(loginFragment, true);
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
        // Refreshes the popup so a list changed while paused is reflected.
        accountInput.updateDropDownVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }

    @Override
    public void onUserSelected(LoginUser user) {
        // Mirrors the preselection logic, so a picked record fully replaces the previous account,
        // password and type.
        account = user.getName();
        if (!TextUtils.isEmpty(account)) {
            accountInput.setText(account);
        }
        password = user.getPsw();
        loginType = user.getType();
    }

    public void bindPresenter(QuickLoginContract.QuickLoginPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showUser(LoginResponse user) {
        // For fast login, the server-issued name and password replace the fields before any bind
        // dialog, so the bind callbacks save the issued credentials. If both names are empty, a
        // toast is shown and nothing is counted or saved.
        if (loginType == LoginUser.LoginType.FAST_LOGIN) {
            if (!TextUtils.isEmpty(user.getUserName())) {
                account = user.getUserName();
                password = user.getPassword();
            } else if (!TextUtils.isEmpty(user.getLoginName())) {
                account = user.getLoginName();
                password = user.getPassword();
            } else {
                ToastHelper.showToast(getActivity(), "登录失败，请重新登录");
                return;
            }
            // The value read before the increment decides the branch. For example, with
            // maxAttempts of 3, stored counts 0, 1 and 2 proceed; a count of 3 is bumped to 4,
            // then reset to 0 and the dialog is shown. The dialog therefore appears on every
            // fourth fast login.
            int safeLoginCount = SharedPreUtil.getInt(LApplication.getAppContext(), LoginFirstFragment.loginCountKey, 0);
            SharedPreUtil.putInt(LApplication.getAppContext(), LoginFirstFragment.loginCountKey, safeLoginCount + 1);
            if (safeLoginCount >= LoginFirstFragment.maxAttempts) {
                //展示提示绑定手机
                safeLoginCount = 0;
                SharedPreUtil.putInt(LApplication.getAppContext(), LoginFirstFragment.loginCountKey, safeLoginCount);
                // When the fragment is detached, neither the dialog nor proceedLogin runs, and the
                // counter stays reset.
                if (getActivity() != null) {
                    showBindAccountDialog(user, false);
                }
            } else {
                proceedLogin(user);
            }
        } else {
            // A bind state of 0 skips counting entirely. Other states use a separate counter key
            // from fast login, so the two prompts are paced independently.
            if (user.getBindState() == 0) {
                proceedLogin(user);
            } else {
                int safeLoginCount = SharedPreUtil.getInt(LApplication.getAppContext(), LoginFirstFragment.accountLoginCountKey, 0);
                SharedPreUtil.putInt(LApplication.getAppContext(), LoginFirstFragment.accountLoginCountKey, safeLoginCount + 1);
                if (safeLoginCount >= LoginFirstFragment.maxAttempts) {
                    //展示提示绑定手机
                    safeLoginCount = 0;
                    SharedPreUtil.putInt(LApplication.getAppContext(), LoginFirstFragment.accountLoginCountKey, safeLoginCount);
                    if (getActivity() != null) {
                        showBindPhoneDialog(user, false);
                    }
                } else {
                    proceedLogin(user);
                }
            }
        }
    }

    private void showBindPhoneDialog(LoginResponse user, boolean closable) {
        // Confirm starts the phone-binding flow, and Cancel still completes the login through
        // proceedLogin.
        Dialogs.showConfirm(getActivity(), "为了您的账号安全，请尽快绑定您的手机。一旦丢失，概不负责。", new BindPhoneDialogListener(this, user), "绑定手机", "取消", closable);
    }

    private void showBindAccountDialog(LoginResponse user, boolean closable) {
        // Both buttons start a binding flow: one for phone and one for account. Neither leads
        // straight to proceedLogin.
        Dialogs.showConfirm(getActivity(), "为了您的账号安全，请尽快绑定您的手机。一旦丢失，概不负责。", new BindAccountDialogListener(this, user), "绑定手机", "绑定账号", closable);
    }

    /**
     * Package-visible so BindPhoneDialogListener can finish a login the user chose not to bind.
     */
    final void proceedLogin(LoginResponse user) {
        SharedPreUtil.checkStoragePermission(getActivity(), new LoginFinishCallback(this, user));
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(getActivity(), message);
        // After the toast, this always opens AccountPhoneActivity: page 2 for a phone-code
        // account, page 3 otherwise. The current account is passed as "pass_text" when it is
        // known.
        if (loginType == LoginUser.LoginType.PHONE_CODE) {
            Intent intent = new Intent(getActivity(), AccountPhoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("showPage", 2);
            if (!TextUtils.isEmpty(account)) {
                intent.putExtra("pass_text", account);
            }
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), AccountPhoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("showPage", 3);
            if (!TextUtils.isEmpty(account)) {
                intent.putExtra("pass_text", account);
            }
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onPhoneBound(LoginResponse user) {
        Dialogs.showTipTwo(getActivity(), "您已绑定手机，请使用手机登录", new ShowPhoneLoginCallback(this, user), "确定");
    }

    @Override
    public void onAccountBound(LoginResponse user) {
        Dialogs.showTipTwo(getActivity(), "您已绑定账号，请使用账号登录", new ShowAccountLoginCallback(this, user), "确定");
    }

    @Override
    public void onUserDeleted(LoginUser user) {
        // A null record is ignored. The confirm dialog passes both name and password on so the
        // exact saved record can be removed.
        if (user != null) {
            String name = user.getName();
            String psw = user.getPsw();
            if (getActivity() != null) {
                Dialogs.showConfirm(getActivity(), "确定要删除账号：\n\n" + name + "\n\n在本设备上的登录记录？\n（不会删除账号本身）", new DeleteUserDialogListener(this, name, psw), "删除", "取消", true);
            }
        }
    }
}
