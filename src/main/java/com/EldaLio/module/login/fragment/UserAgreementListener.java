/*
 * When its span in PhoneLoginFragment's tip text is tapped, opens BaseAccountActivity with
 * showingType 6 and protocol_Type 2.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;
import android.view.View;

import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.ClickSpanHelper;

class UserAgreementListener implements ClickSpanHelper.SpanClickListener {
    final PhoneLoginFragment fragment;

    UserAgreementListener(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public void onSpanClick(View widget) {
        Intent intent = new Intent(fragment.getActivity(),
                BaseAccountActivity.class);
        intent.putExtra("showingType", 6);
        intent.putExtra("protocol_Type", 2);
        // Started through the fragment rather than its activity and without the NEW_TASK flag that
        // the forget-password intents add; overridePendingTransition(0, 0) removes the animation.
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(0, 0);
    }
}
