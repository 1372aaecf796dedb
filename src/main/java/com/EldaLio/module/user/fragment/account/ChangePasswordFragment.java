/*
 * Lets a logged-in user change the password: the fragment checks the three input fields and passes
 * the old and new values to a ChangePasswordPresenter. The presenter reports back through
 * showChangePasswordSuccess or showChangePasswordFail. On success the new password is written into
 * the stored user and the switch-user record before the screen is popped. The presenter field must
 * be set through setPresenter or bindPresenter before a click or onDestroy uses it.
 */
package com.EldaLio.module.user.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.contract.ChangePasswordContract;
import com.EldaLio.module.user.presenter.ChangePasswordPresenter;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

public class ChangePasswordFragment extends BackListenerFragment implements View.OnClickListener, ChangePasswordContract.ChangePasswordView {

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    private ChangePasswordContract.ChangePasswordPresenter presenter;

    @Override
    public void setPresenter(ChangePasswordContract.ChangePasswordPresenter presenter) {
        bindPresenter(presenter);
    }

    /**
     * The created presenter is not kept here; the field is filled only through setPresenter or
     * bindPresenter.
     */
    public ChangePasswordFragment() {
        new ChangePasswordPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by resource name at runtime, so renaming a resource
        // breaks only at runtime.
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(),"l_frg_pwd_changes_pwd","layout"),container,false);
        viewPostHeightToActivity(view.findViewById(ResourceUtils.getIdRes(getActivity(),"id_frg_pwd_change_pwd_layout")));
        oldPasswordEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(),"oldPasswordET"));
        newPasswordEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(),"newPasswordET"));
        confirmPasswordEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(getActivity(),"againPasswordET"));
        submitButton = (Button) view.findViewById(ResourceUtils.getIdRes(getActivity(),"pwdchangesPwdBtn"));

        submitButton.setOnClickListener(this);

        ((BaseAccountActivity)getActivity()).setTitle("密码改密");
        ((BaseAccountActivity)getActivity()).setBackVisible(true);
        ((BaseAccountActivity)getActivity()).setAccountNameVisible(true);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, so any other id is ignored.
        if (view.getId() == ResourceUtils.getResId(getActivity(),"pwdchangesPwdBtn","id")) {
            submitPasswordChange();
        }
    }

    private void submitPasswordChange() {
        String oldPwd = oldPasswordEdit.getText().toString().trim();
        String newPwd = newPasswordEdit.getText().toString().trim();
        String confirmPwd = confirmPasswordEdit.getText().toString().trim();
        // The || chain stops at the first empty field, so only that field's message is used.
        if (stringIsEmpty(oldPwd, "原密码不能为空")
                || stringIsEmpty(newPwd, "新密码不能为空")
                || stringIsEmpty(confirmPwd, "再次输入密码不能为空")) {
            return;
        }
        // Only the minimum length is checked here: "abc12" (5 characters) is rejected and "abc123"
        // passes. The confirm field needs no check of its own, because it must equal the new
        // password below.
        if (oldPwd.length() < 6 || newPwd.length() < 6) {
            ToastHelper.showToast(getActivity(), "密码需6~20位长度");
            return;
        }
        // Compared after trimming, so "secret1 " and "secret1" count as a match.
        if (!newPwd.equals(confirmPwd)) {
            ToastHelper.showToast(getActivity(), "两次密码不一致，请重新输入");
            return;
        }

        presenter.changePassword(getActivity(), oldPwd, newPwd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }

    public void bindPresenter(ChangePasswordContract.ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showChangePasswordSuccess(String message) {
        ToastHelper.showToast(getActivity(), message);

        // The new password is read again from the field, trimmed as it was on submit, rather than
        // passed in by the presenter.
        String newPwd = newPasswordEdit.getText().toString().trim();

        // Keeps the account and current uid, and replaces only the password; getUser() must return
        // a user here.
        UserManager.getInstance().saveUser(AppConfig.account, newPwd,  UserManager.getInstance().getUser().getUid());
        LoginUser loginSuccessUser = new LoginUser(AppConfig.account, newPwd, LoginUser.LoginType.ACCOUNT_PWD);
        SharedPreUtil.saveSwitchUser(getActivity(), loginSuccessUser);
        // Pops only after both stores are updated.
        popStack();
    }

    @Override
    public void showChangePasswordFail(String tip) {
        ToastHelper.showToast(getActivity(), tip);
    }
}
