/*
 * Runnable that shows a non-cancellable alert naming the crash log path. It prepares its own
 * Looper so the dialog can be shown from a thread that has none, then Looper.loop blocks that
 * thread until the looper quits.
 */
package com.EldaLio.crash;

import android.app.AlertDialog;
import android.os.Looper;

class CrashDialogRunnable implements Runnable {
    final LCrashHandler handler;

    CrashDialogRunnable(LCrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        new AlertDialog.Builder(handler.context)
                .setTitle("程序异常")
                .setMessage("异常信息已经写入文件,路径：" + handler.crashLogPath)
                .setPositiveButton("确定", new CrashDialogListener(this))
                .setCancelable(false).show();
        Looper.loop();
    }
}
