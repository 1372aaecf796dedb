/*
 * First permission result for the phone call. Granted places the call through the fragment; denied
 * asks again with a rationale message and hands the second result to CallPermissionDeniedCallback.
 */
package com.EldaLio.module.user.fragment.customerservice;

import android.Manifest;

import com.EldaLio.util.PermissionUtils;

class CallPermissionCallback implements PermissionUtils.SinglePermissionCallback {
    final CallPhoneCallback callback;

    CallPermissionCallback(CallPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
        callback.fragment.callPhone();
    }

    @Override
    public void onPermissionDenied() {
        PermissionUtils.requestPermissionWithRationale(callback.fragment.getActivity(), "拒绝该权限后，将无法使用打电话功能", Manifest.permission.CALL_PHONE, new CallPermissionDeniedCallback(this));
    }
}
