/*
 * Confirm action of the call-customer-service dialog. Where runtime permissions apply, it calls at
 * once if CALL_PHONE is held and otherwise requests it. Without runtime permissions it calls
 * directly.
 */
package com.EldaLio.module.user.fragment.customerservice;

import android.Manifest;

import com.EldaLio.module.BaseActivity;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.PermissionUtils;

class CallPhoneCallback implements Dialogs.SingleButtonListener {
    final CustomerServiceFragment fragment;

    CallPhoneCallback(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnsure() {
        if (PermissionUtils.needsRuntimePermission(fragment.getActivity())) {
            if (!PermissionUtils.hasPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE)) {
                // The request is made only when the host is a BaseActivity. Any other host gets
                // neither a call nor a request, so the confirm does nothing.
                if (fragment.getActivity() instanceof BaseActivity) {
                    PermissionUtils.requestPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE, new CallPermissionCallback(this));
                }
            } else {
                fragment.callPhone();
            }
        } else {
            fragment.callPhone();
        }
    }
}
