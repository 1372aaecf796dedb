package com.EldaLio.crash;

import android.content.DialogInterface;

class CrashDialogListener implements DialogInterface.OnClickListener {
    final CrashDialogRunnable runnable;

    CrashDialogListener(CrashDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 确定后结束程序
        dialog.dismiss();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
