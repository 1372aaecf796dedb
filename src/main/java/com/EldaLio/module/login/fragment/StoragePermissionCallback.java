/*
 * Handles the first storage-permission request from LoginFirstFragment. A grant loads the saved
 * user. A refusal asks once more with a note that auto-login won't work next time, and
 * PermissionRetryCallback handles that answer.
 */
package com.EldaLio.module.login.fragment;

import com.EldaLio.util.PermissionUtils;

class StoragePermissionCallback implements PermissionUtils.SinglePermissionCallback {
    final LoginFirstFragment fragment;

    StoragePermissionCallback(LoginFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        fragment.loadSavedUser();
    }

    @Override
    public void onPermissionDenied() {
        PermissionUtils.requestPermissionWithRationale(fragment.getActivity(),
                "拒绝该权限，下次登录将无法使用自动登录功能", "android.permission.WRITE_EXTERNAL_STORAGE",
                new PermissionRetryCallback(this));
    }
}
