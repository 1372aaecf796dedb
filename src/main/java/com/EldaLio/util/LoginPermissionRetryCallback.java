/*
 * Passes the outcome of the rationale re-request straight to the original callback held by its
 * parent, so the rationale is shown at most once per request.
 */
package com.EldaLio.util;

class LoginPermissionRetryCallback implements PermissionUtils.SinglePermissionCallback {

    final LoginPermissionCallback parent;

    LoginPermissionRetryCallback(LoginPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted() {
        parent.callback.onPermissionGranted();
    }

    @Override
    public void onPermissionDenied() {
        parent.callback.onPermissionDenied();
    }
}
