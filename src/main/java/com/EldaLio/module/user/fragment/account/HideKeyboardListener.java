/*
 * Click listener for the change-account root view. A tap hides the soft keyboard through
 * ChangeAccountFragment.hideKeyboard, using the tapped view.
 */
package com.EldaLio.module.user.fragment.account;

import android.view.View;

class HideKeyboardListener implements View.OnClickListener {
    final ChangeAccountFragment fragment;
    HideKeyboardListener(ChangeAccountFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChangeAccountFragment.hideKeyboard(view);
    }
}
