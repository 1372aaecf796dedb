/*
 * Handles the single dialog button by opening AccountPhoneActivity in a new task with showPage 2.
 * The response's phone number is passed as pass_text.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.module.login.AccountPhoneActivity;
import com.EldaLio.util.Dialogs;

class PhoneBindRedirect implements Dialogs.SingleButtonListener{
    final LoginFirstFragment fragment;
    final LoginResponse user;

    PhoneBindRedirect(LoginFirstFragment fragment, LoginResponse user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onEnsure() {
        Intent intent = new Intent(fragment.getActivity(),AccountPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showPage",2);
        // When the phone is empty the extra is left out entirely rather than sent as an empty
        // value.
        if(!TextUtils.isEmpty(user.getPhone())){
            intent.putExtra("pass_text",user.getPhone());
        }
        fragment.getActivity().startActivity(intent);
    }
}
