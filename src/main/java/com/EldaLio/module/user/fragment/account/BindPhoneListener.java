/*
 * Confirm listener for the dialog shown after a phone is unbound: confirming opens a fresh
 * BindPhoneFragment, while cancelling only pops the screen.
 */
package com.EldaLio.module.user.fragment.account;

import com.EldaLio.util.Dialogs;

class BindPhoneListener implements Dialogs.ConfirmListener {
    final UnbindPhoneFragment fragment;

    BindPhoneListener(UnbindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnsure() {
        BindPhoneFragment fragments=new BindPhoneFragment();
        // Pops the unbind screen before adding the new fragment.
        fragment.popStack();
        fragment.replaceFragmentToAccountActivity(fragments, true);
    }

    @Override
    public void onCancel() {
        fragment.popStack();
    }


}
