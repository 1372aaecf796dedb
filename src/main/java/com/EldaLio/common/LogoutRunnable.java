package com.EldaLio.common;

import com.EldaLio.bridge.SdkManager2;

final class LogoutRunnable implements Runnable {
    @Override
    public void run() {
        SdkManager2.getInstance().sendMessage(
                6, "logout"
        );
    }
}
