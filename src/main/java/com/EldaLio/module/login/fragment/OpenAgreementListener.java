/*
 * Opens the service agreement from the register screen's tip text. It starts BaseAccountActivity
 * on page 6 with protocol type 2, with no transition animation.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;
import android.view.View;

import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.ClickSpanHelper;

class OpenAgreementListener implements ClickSpanHelper.SpanClickListener {

    final AccountRegisterFragment fragment;

    OpenAgreementListener(AccountRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BaseAccountActivity.class);
        intent.putExtra("showingType", 6);
        intent.putExtra("protocol_Type", 2);
        // Started from the fragment without a new-task flag, so the document opens on top of the
        // register screen and returning goes back to it.
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(0, 0);
    }
}
