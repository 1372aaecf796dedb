/*
 * Runnable that posts a logout message with payload "logout" to the SDK handler instead of logging
 * out directly.
 */
package com.EldaLio.common;

import com.EldaLio.bridge.OkGameSdkManager;

final class LogoutRunnable implements Runnable {
    @Override
    public void run() {
        OkGameSdkManager.getInstance().sendMessage(
                OkGameSdkManager.MSG_LOGOUT, "logout"
        );
    }
}
