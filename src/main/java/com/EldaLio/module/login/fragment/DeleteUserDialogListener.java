/*
 * Handles the delete-account confirm dialog on the account-switch screen; cancelling does nothing.
 */
package com.EldaLio.module.login.fragment;

import com.EldaLio.user.LoginUser;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.SharedPreUtil;

import java.util.Collections;
import java.util.List;

/**
 * Removes the account, then shows the latest saved user or goes back to the first login page
 */
class DeleteUserDialogListener implements Dialogs.ConfirmListener {

    final AccountSwitchFragment fragment;
    final String account;
    final String password;

    DeleteUserDialogListener(AccountSwitchFragment fragment, String account, String password) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onEnsure() {
        // The removal runs before the saved list is reloaded, so the next user is chosen after the
        // delete.
        fragment.accountInput.removeUser(account, password);
        List<LoginUser> localUsers = SharedPreUtil.loadSwitchUsers();
        if (localUsers != null && localUsers.size() != 0) {
            // Reversing puts the last stored entry at index 0: with users A, B, C stored in that
            // order, C is shown and its name, password and login type are copied into the
            // fragment.
            Collections.reverse(localUsers);
            LoginUser latestUser = localUsers.get(0);
            fragment.accountInput.setText(latestUser.getName());
            fragment.account = latestUser.getName();
            fragment.password = latestUser.getPsw();
            fragment.loginType = latestUser.getType();
        } else {
            // With no saved user left, the switch screen is replaced by a fresh first login page,
            // passing false as the second argument.
            LoginFirstFragment loginFragment = new LoginFirstFragment();
            fragment.addFragmentToActivity(loginFragment, false);
        }
    }

    @Override
    public void onCancel() {
    }
}
