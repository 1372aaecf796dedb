/*
 * Opens the change-account screen with its back button shown, replacing through the activity's
 * stored fragment. currentFragment must be non-null at click time, since the call goes through it.
 */
package com.EldaLio.module.user.fragment.account;

import android.os.Bundle;
import android.view.View;

class ChangeAccountClickListener implements View.OnClickListener {
    final BaseAccountActivity activity;

    ChangeAccountClickListener(BaseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangeAccountFragment changeAccountFragment = new ChangeAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("shouldShowBack", true);
        changeAccountFragment.setArguments(bundle);
        activity.currentFragment.replaceFragmentToAccountActivity(changeAccountFragment, true);
    }
}
