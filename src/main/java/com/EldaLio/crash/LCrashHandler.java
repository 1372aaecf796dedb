package com.EldaLio.crash;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.EldaLio.util.SharedPreUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常信息写入日志文件（下次初始化时由 StartupManager 上传），并提示用户
 */
public class LCrashHandler implements Thread.UncaughtExceptionHandler {
    private static LCrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    Context context;
    // 日志文件路径
    String crashLogPath;

    private LCrashHandler() {
    }

    public static synchronized LCrashHandler getInstance() {
        if (instance == null) {
            instance = new LCrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // 重复初始化时不把自己当作系统的处理器保存
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 已在处理上一次异常或日志写入失败时交给系统处理
        if (crashLogPath != null || !saveCrashLog(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        new Thread(new CrashDialogRunnable(this)).start();
    }

    private boolean saveCrashLog(Throwable ex) {
        String dir;
        if (SharedPreUtil.useAppDir) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName() + "/";
        } else {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Lgame" + File.separator;
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        printWriter.println(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
        ex.printStackTrace(printWriter);
        printWriter.close();
        try {
            new File(dir).mkdirs();
            FileOutputStream fos = new FileOutputStream(dir + "crash_log_file_name.log");
            try {
                fos.write(writer.toString().getBytes("UTF-8"));
            } finally {
                fos.close();
            }
            crashLogPath = dir + "crash_log_file_name.log";
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
