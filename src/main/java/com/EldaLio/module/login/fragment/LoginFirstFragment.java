/*
 * First login page. At creation it looks for an earlier account; if one exists it hides its own
 * view and logs that account in behind an AutoLoginDialog, and otherwise it offers fast game,
 * phone login and account login. The presenter does the login calls and answers through showUser,
 * showMessage, onPhoneBound or onAccountBound. The package-private fields are shared state that
 * the helper callbacks in this package read and write. After a successful login, a counter kept in
 * preferences decides whether a bind-phone prompt comes before loginWithUser and WelcomeCallback
 * finish the flow.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EldaLio.common.LApplication;
import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.login.AccountPhoneActivity;
import com.EldaLio.module.login.contract.QuickLoginContract;
import com.EldaLio.module.login.presenter.SessionPresenter;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.User;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.DeviceHelper;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.AutoLoginDialog;

import java.util.Collections;
import java.util.List;

/**
 * 初次进入登录
 */
public class LoginFirstFragment extends BackListenerFragment implements View.OnClickListener, QuickLoginContract.QuickLoginView {
    /**
     * Threshold for both login counters in showUser. Reads 0 to 8 pass, and a read of 9 prompts
     * and resets to 0, so the prompt comes on every tenth counted login.
     */
    public static int maxAttempts = 9;
    /**
     * Preference key of the counter for non-fast logins whose response asks for a phone bind.
     */
    public static String accountLoginCountKey = "AccountLoginCount";
    /**
     * Preference key of the fast-login counter.
     */
    public static String loginCountKey = "loginCount";

    private View rootView;
    /**
     * Auto-login dialog created in showLoadingDialog; the helper classes show and dismiss it, and
     * BindPhoneCallback may set it to null.
     */
    AutoLoginDialog loadingDialog;

    private LinearLayout fastGameButton, phoneLoginButton;
    private TextView accountLoginButton;
    private FrameLayout backLayout;
    /**
     * True until a saved-list login clears it, and set again by the fast game button. With
     * FAST_LOGIN and isSavedUser it makes showUser show the cancelable first-time bind dialog.
     */
    private boolean fastLoginPending = true;
    /**
     * Credentials of the login in progress: loadSavedUser fills them from storage and showUser
     * overwrites them from the server response.
     */
    String userName, password;
    LoginUser.LoginType loginType;
    QuickLoginContract.QuickLoginPresenter presenter;
    private boolean hideFastGame;
    private String deviceCode;
    /**
     * True for UserManager and fast logins; onPhoneBound and onAccountBound then redirect to
     * another login page instead of finishing directly.
     */
    boolean isSavedUser;

    public LoginFirstFragment() {
        // The new SessionPresenter is not stored here; the presenter field is set only through
        // setPresenter, and onResume and onDestroy call it.
        new SessionPresenter(this);
    }

    @Override
    public void setPresenter(QuickLoginContract.QuickLoginPresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper deviceHelper = new DeviceHelper();
        deviceCode = deviceHelper.getDeviceCode();
        // Without a device code, onCreateView hides the fast game button.
        if (TextUtils.isEmpty(deviceCode)) {
            hideFastGame = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by name at run time through ResourceUtils.
        rootView = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_login_first_k", "layout"), container, false);
        // find views
        fastGameButton = (LinearLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_first_fast_game"));
        phoneLoginButton = (LinearLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_first_phone_login"));
        accountLoginButton = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_first_account_login"));
        backLayout = (FrameLayout) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_login_first_back"));

        // click listeners
        fastGameButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
        accountLoginButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        if (hideFastGame) {
            fastGameButton.setVisibility(View.GONE);
        }

        // The back button shows only when the arguments hold isShowBack set to true; with no
        // arguments it stays hidden.
        if (getArguments() != null) {
            boolean isShowBack = getArguments().getBoolean("isShowBack");
            if (isShowBack) {
                backLayout.setVisibility(View.VISIBLE);
            } else {
                backLayout.setVisibility(View.GONE);
            }
        } else {
            backLayout.setVisibility(View.GONE);
        }
        // checkPermission
        checkStoragePermission();
        return rootView;
    }

    /**
     * Loads the saved user at once when runtime permissions don't apply or write access is already
     * held. Otherwise it asks, and StoragePermissionCallback continues. rootView must already be
     * inflated, because loadSavedUser hides it.
     */
    private void checkStoragePermission() {
        if (PermissionUtils.needsRuntimePermission(getActivity())) {
            if (PermissionUtils.hasPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                loadSavedUser();
            } else {
                PermissionUtils.requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", new StoragePermissionCallback(this));
            }
        } else {
            loadSavedUser();
        }
    }

    /**
     * The switch-user list comes first, and its last entry is used. Failing that, the UserManager
     * user is taken, with its type from the isPhoneLogin preference, and legacy users are
     * migrated. Either way the page hides and the auto-login dialog starts; with no user nothing
     * changes and the buttons stay visible.
     */
    final void loadSavedUser() {
        List<LoginUser> loginUsers = SharedPreUtil.loadSwitchUsers();
        if (loginUsers != null && loginUsers.size() > 0) {
            // get user from list
            rootView.setVisibility(View.GONE);
            Collections.reverse(loginUsers);
            final LoginUser user = loginUsers.get(0);
            this.loginType = user.getType();
            this.userName = user.getName();
            this.password = user.getPsw();
            // A saved-list login is neither saved-user nor fast-pending, so showUser uses the
            // counter branches and the bound callbacks log in directly.
            this.isSavedUser = false;
            this.fastLoginPending = false;
            showLoadingDialog();
        } else {
            // get user from UserManager
            User user = UserManager.getInstance().readUser();
            if (user != null) {
                this.isSavedUser = true;
                rootView.setVisibility(View.GONE);
                this.userName = user.getUserName();
                this.password = user.getPwd();
                if (SharedPreUtil.getBoolean(getActivity(), "isPhoneLogin", false)) {
                    this.loginType = LoginUser.LoginType.PHONE_CODE;
                } else {
                    this.loginType = LoginUser.LoginType.ACCOUNT_PWD;
                }
                SharedPreUtil.migrateLegacyUsers();
                showLoadingDialog();
            }
        }
    }

    /**
     * The dialog appears 200 ms later through ShowDialogHandler. During an account switch it is
     * built but not shown, and the login page becomes visible instead.
     */
    private void showLoadingDialog() {
        loadingDialog = new AutoLoginDialog(
                getActivity(), ResourceUtils.getResId(getActivity(), "OkGame_Dialog_theme", "style"),
                userName, new LoadingDialogListener(this));
        if (!AppConfig.isSwitchAccount) {
            new Handler(new ShowDialogHandler(this)).sendEmptyMessageDelayed(0, 200);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each id is looked up by name and compared with the clicked view's id.
        if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_first_fast_game", "id")) {
            // Both flags make the first fast-login result show the cancelable bind dialog;
            // loginType is set right after the call, and showUser reads it when the result
            // arrives.
            isSavedUser = true;
            fastLoginPending = true;
            presenter.fastLogin(getActivity());
            loginType = LoginUser.LoginType.FAST_LOGIN;
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_first_phone_login", "id")) {
            // jump to phone page
            Intent intent = new Intent(getActivity(), AccountPhoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Page 2 of AccountPhoneActivity is the phone page and page 3 the account page;
            // showMessage uses the same numbers.
            intent.putExtra("showPage", 2);
            getActivity().startActivity(intent);
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_first_account_login", "id")) {
            // jump to account page
            Intent intent = new Intent(getActivity(), AccountPhoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("showPage", 3);
            getActivity().startActivity(intent);
        } else if (id == ResourceUtils.getResId(getActivity(), "k_frg_login_first_back", "id")) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is shown on every resume and hidden once in onDestroy.
        presenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
        // The auto-login dialog is dismissed so that it doesn't stay open after the fragment is
        // gone.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public void bindPresenter(QuickLoginContract.QuickLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUser(LoginResponse successInfo) {
        // remember name
        String remoteName = successInfo.getUserName();
        // The server's user name is used before its account name. If both are empty a toast is
        // shown and nothing else happens, and the counters stay untouched.
        if (!TextUtils.isEmpty(remoteName)) {
            this.userName = remoteName;
        } else {
            String accountName = successInfo.getAccountName();
            if (TextUtils.isEmpty(accountName)) {
                ToastHelper.showToast(getActivity(), "找不到账号，请重新打开游戏或切换其他账号登录");
                return;
            }
            this.userName = accountName;
        }
        this.password = successInfo.getPassword();

        // A fast login started from the buttons shows the cancelable fast-login bind dialog and
        // skips the counter. Any other fast login is counted in loginCountKey.
        if (loginType == LoginUser.LoginType.FAST_LOGIN && isSavedUser && fastLoginPending) {
            // fast login first into
            showFastLoginBindDialog(successInfo, true);
        } else if (loginType == LoginUser.LoginType.FAST_LOGIN) {
            // fast login after save local
            int count = SharedPreUtil.getInt(LApplication.getAppContext(), loginCountKey, 0);
            SharedPreUtil.putInt(LApplication.getAppContext(), loginCountKey, count + 1);
            // A stored count of 9 writes 10, then resets to 0 and shows the non-cancelable dialog,
            // while a count of 3 becomes 4 and the login finishes. If the activity is gone, the
            // reset still happens but no dialog and no login follow.
            if (count >= maxAttempts) {
                // bind pop up again
                SharedPreUtil.putInt(LApplication.getAppContext(), loginCountKey, 0);
                if (getActivity() != null) {
                    showFastLoginBindDialog(successInfo, false);
                }
            } else {
                // enter home
                loginWithUser(successInfo);
            }
        } else {
            // A bind flag of 0 means no prompt; any other value runs the account counter, which
            // works the same way as the fast-login counter.
            if (successInfo.getBindPhoneFlag() == 0) {
                // no bind prompt, log in directly
                loginWithUser(successInfo);
            } else {
                // need bind mobile, pop up
                int count = SharedPreUtil.getInt(LApplication.getAppContext(), accountLoginCountKey, 0);
                SharedPreUtil.putInt(LApplication.getAppContext(), accountLoginCountKey, count + 1);
                if (count >= maxAttempts) {
                    SharedPreUtil.putInt(LApplication.getAppContext(), accountLoginCountKey, 0);
                    if (getActivity() != null) {
                        showBindPhoneDialog(successInfo, false);
                    }
                } else {
                    // enter home
                    loginWithUser(successInfo);
                }
            }
        }
    }

    /**
     * 弹出去绑定电话框
     */
    private void showBindPhoneDialog(LoginResponse successInfo, boolean cancelable) {
        // Confirm goes to BindPhoneCallback for the bind path; cancel finishes the login through
        // loginWithUser.
        Dialogs.showConfirm(getActivity(), "为了您的账号安全，请尽快绑定您的手机。一旦丢失，概不负责。", new BindPhoneCallback(this, successInfo), "绑定手机", "取消", cancelable);
    }

    /**
     * 弹出绑定手机框
     */
    private void showFastLoginBindDialog(LoginResponse successInfo, boolean cancelable) {
        // Same message, but both buttons go to FastLoginCallback, and the second button offers
        // fast game instead of cancel.
        Dialogs.showConfirm(getActivity(), "为了您的账号安全，请尽快绑定您的手机。一旦丢失，概不负责。", new FastLoginCallback(this, successInfo), "绑定手机", "快速游戏", cancelable);
    }


    /**
     * Shared end of every successful login. For fast logins the user name is refreshed from the
     * response; when both names are empty a failure toast is shown, but the flow still goes on to
     * WelcomeCallback after the storage-permission check.
     */
    final void loginWithUser(LoginResponse successInfo) {
        //usename save userName
        if (loginType == LoginUser.LoginType.FAST_LOGIN) {
            if (!TextUtils.isEmpty(successInfo.getUserName())) {
                userName = successInfo.getUserName();
            } else if (!TextUtils.isEmpty(successInfo.getAccountName())) {
                userName = successInfo.getAccountName();
            } else {
                ToastHelper.showToast(getActivity(), "登录失败，请重新登录");
            }
        }
        SharedPreUtil.checkStoragePermission(getActivity(), new WelcomeCallback(this, successInfo));
    }

    @Override
    public void showMessage(String message) {
        // On a login failure the message is shown and the user is sent to the manual page,
        // prefilled with the last user name when there is one. The login page becomes visible
        // again and the auto-login dialog is dismissed.
        ToastHelper.showToast(getActivity(), message);
        // Only PHONE_CODE goes to the phone page; account, fast and unset types all go to the
        // account page.
        if (loginType == LoginUser.LoginType.PHONE_CODE) {
            // jump to phone
            Intent intent = new Intent(getActivity(), AccountPhoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("showPage", 2);
            if (!TextUtils.isEmpty(userName)) {
                intent.putExtra("pass_text", userName);
            }
            getActivity().startActivity(intent);
            rootView.setVisibility(View.VISIBLE);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            // jump to account
            Intent intent = new Intent(getActivity(), AccountPhoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("showPage", 3);
            if (!TextUtils.isEmpty(userName)) {
                intent.putExtra("pass_text", userName);
            }
            getActivity().startActivity(intent);
            rootView.setVisibility(View.VISIBLE);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onPhoneBound(LoginResponse successInfo) {
        // The dialog is only hidden, so the field keeps its instance and onDestroy still dismisses
        // it.
        rootView.setVisibility(View.VISIBLE);
        if (loadingDialog != null) {
            loadingDialog.hide();
        }

        // Saved-list logins finish at once. Saved-user and fast logins get a tip instead, and its
        // confirm runs PhoneBindRedirect.
        if (!isSavedUser) {
            // log in directly
            rootView.setVisibility(View.GONE);
            loginWithUser(successInfo);
        } else {
            // ask to use phone login
            Dialogs.showTipTwo(getActivity(), "您已绑定手机，请使用手机登录",
                    new PhoneBindRedirect(this, successInfo), "确定");
        }
    }

    @Override
    public void onAccountBound(LoginResponse successInfo) {
        rootView.setVisibility(View.VISIBLE);
        if (loadingDialog != null) {
            loadingDialog.hide();
        }

        // Mirrors onPhoneBound for an account that is already bound, and redirects through
        // PasswordBindRedirect.
        if (!isSavedUser) {
            // log in directly
            rootView.setVisibility(View.GONE);
            loginWithUser(successInfo);
        } else {
            // ask to use account login
            Dialogs.showTipTwo(getActivity(), "您已绑定账号，请使用账号登录",
                    new PasswordBindRedirect(this, successInfo), "确定");
        }
    }
}
