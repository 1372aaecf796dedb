/*
 * Binds a user name and password to the current user. onClick checks the three input fields in a
 * fixed order. It then shows a warning dialog that the account can be bound only once, and that
 * dialog's confirm button goes through AccountBindCallback to presenter.bindAccount. The presenter
 * reports back through showBindAccountSuccess or showBindAccountFail. On success the fragment
 * updates the stored user, the switch-user list, the guest flag and the activity's account name.
 * It then pops or finishes, depending on the shouldShowBack argument.
 */
package com.EldaLio.module.user.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.contract.BindAccountContract;
import com.EldaLio.module.user.presenter.BindAccountPresenter;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.User;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.ClearEditText;

public class ChangeAccountFragment extends BackListenerFragment implements
        View.OnClickListener, BindAccountContract.BindAccountView {
    private ClearEditText accountEdit;
    private ClearEditText pwdEdit;
    private ClearEditText confirmPwdEdit;
    private Button confirmButton;
    private boolean showBack;
    /**
     * This field is package-private so that AccountBindCallback can call bindAccount on it. It is
     * assigned only through setPresenter.
     */
    BindAccountContract.BindAccountPresenter presenter;

    public ChangeAccountFragment(){
        new BindAccountPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View view = inflater1.inflate(ResourceUtils.getLayoutId(getActivity(), "l_frg_change_account"), container, false);
        accountEdit = (ClearEditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_change_account_input"));
        pwdEdit = (ClearEditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_change_account_pwd_once_input"));
        confirmPwdEdit = (ClearEditText) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_change_account_pwd_twice_input"));
        accountEdit.requestFocus();
        viewPostHeightToActivity(view.findViewById(ResourceUtils.getIdRes(getActivity(), "id_frg_change_account_layout")));
        confirmButton = (Button) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_real_name_ensure"));
        confirmButton.setOnClickListener(this);
        // A tap on empty space in the root view hides the keyboard. Only confirmButton uses this
        // fragment as its click listener.
        view.setOnClickListener(new HideKeyboardListener(this));

        ((BaseAccountActivity)getActivity()).setTitle("绑定账号");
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any view in the window works here, because hideKeyboard uses the application window
        // token.
        hideKeyboard(accountEdit);
    }

    /**
     * This fragment listens only to confirmButton, so no view-id check is needed. All inputs are
     * trimmed before they are checked, so leading and trailing spaces do not count toward the
     * length.
     */
    @Override
    public void onClick(View view) {
        String account = accountEdit.getText().toString().trim();
        String pwdOnce = pwdEdit.getText().toString().trim();
        String pwdTwice = confirmPwdEdit.getText().toString().trim();
        if(stringIsEmpty(account, "账号不能为空")){
            return;
        }
        if(stringIsEmpty(pwdOnce, "密码不能为空")){
            return;
        }
        if(stringIsEmpty(pwdTwice, "密码不能为空")){
            return;
        }
        // Only the minimum length is tested. For example, "abc12" (5 chars) entered twice stops
        // here, before the equality check runs.
        if(pwdOnce.length() < 6 || pwdTwice.length() < 6){
            ToastHelper.showToast(getActivity(), "密码需6~20位长度");
            return;
        }
        if(!pwdOnce.equals(pwdTwice)){
            ToastHelper.showToast(getActivity(), "两次密码不一致，请重新输入");
            return;
        }
        // Nothing is sent until the user confirms the dialog. The account and the first password
        // are copied into the callback at this point.
        Dialogs.showTip(getActivity(), "此账号只可绑定一次，绑定后不可修改", new AccountBindCallback(this,  account, pwdOnce));
    }

    @Override
    public void setPresenter(BindAccountContract.BindAccountPresenter p){
        presenter = p;
    }

    @Override
    public void showBindAccountSuccess(String msg) {
        // 绑定成功刷新界面
        User user = UserManager.getInstance().getUser();
        // The old switch-user entry is kept only when the current user name is a mobile number and
        // a phone is bound, since that phone login stays usable. For example, a non-numeric guest
        // name is always removed.
        if(!(CommonUtils.isMobileNumber(user.getUserName()) && AppConfig.isBindPhone)){
            SharedPreUtil.removeSwitchUser(user.getUserName());
        }
        String account = accountEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        // The fields are read again here, and the new account is stored under the same uid. It is
        // also recorded as an ACCOUNT_PWD login for quick switching.
        UserManager.getInstance().saveUser(account, pwd, user.getUid());
        LoginUser loginUser = new LoginUser(account, pwd, LoginUser.LoginType.ACCOUNT_PWD);
        SharedPreUtil.saveSwitchUser(accountEdit.getContext(), loginUser);
        AppConfig.isGuest = false;
        if(getActivity()!=null) ((BaseAccountActivity)getActivity()).setAccountName(account);
        // 结束当前页面
        if(showBack) {
            popStack();
        }else{
            if(getActivity()!=null) getActivity().finish();
        }
    }

    @Override
    public void showBindAccountFail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View v){
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is made only when the input method manager reports itself active.
        if(im.isActive()){
            // 隐藏键盘
            im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public static void showKeyboard(View v){
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the user did not tap the field.
        im.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }
}
