/*
 * Application class that registers the crash handler and keeps the application context in a static
 * field for getAppContext. The other overrides only call the parent.
 */
package com.EldaLio.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.EldaLio.crash.LCrashHandler;

public class LApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs, so getAppContext returns null before then.
     */
    private static Context mAppContext;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static Context getAppContext() {
        return mAppContext;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LCrashHandler crashHandler = LCrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);
        // Stored after the crash handler is registered.
        mAppContext = getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 设置在系统运行内存低的时候  回调
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 设置内存紧张的情况下
     *
     * @param level int
     */
    @Override
    @SuppressLint("NewApi")
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

}
