/*
 * Handles the second storage-permission request, the one asked with a rationale after a first
 * refusal. A grant loads the saved user; a second refusal leaves the login page as it is.
 */
package com.EldaLio.module.login.fragment;

import com.EldaLio.util.PermissionUtils;

class PermissionRetryCallback implements PermissionUtils.SinglePermissionCallback {
    final StoragePermissionCallback parent;

    PermissionRetryCallback(StoragePermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted() {
        parent.fragment.loadSavedUser();
    }

    @Override
    public void onPermissionDenied() {
    }
}
