/*
 * Second permission result, after the rationale. Granted places the call; denied shows a toast and
 * stops asking. It reaches the fragment through the chain of callbacks that created it.
 */
package com.EldaLio.module.user.fragment.customerservice;

import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.ToastHelper;

class CallPermissionDeniedCallback implements PermissionUtils.SinglePermissionCallback {
    final CallPermissionCallback callback;

    CallPermissionDeniedCallback(CallPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
        callback.callback.fragment.callPhone();
    }

    @Override
    public void onPermissionDenied() {
        ToastHelper.showToast(callback.callback.fragment.getActivity(), "您已拒绝使用打电话功能");
    }
}
