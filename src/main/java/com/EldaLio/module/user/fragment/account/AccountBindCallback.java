/*
 * Confirm handler for the one-time binding warning dialog. When the user accepts, it sends the
 * account and password captured at validation time to the fragment's presenter through
 * bindAccount.
 */
package com.EldaLio.module.user.fragment.account;

import com.EldaLio.util.Dialogs;

class AccountBindCallback implements Dialogs.SingleButtonListener {
    final ChangeAccountFragment fragment;
    final String account;
    final String password;

    AccountBindCallback(ChangeAccountFragment fragment, String account, String password){
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onEnsure() {
        fragment.presenter.bindAccount(fragment.getActivity(), account, password);
    }
}
