package com.EldaLio.module.launch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.AdConfig;
import com.EldaLio.data.entity.InitResponse;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Logger;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;
import com.qq.gdt.action.GDTAction;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfig;
import com.ss.android.common.applog.TeaConfigBuilder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class StartupManager {

    private Context context;
    private CompositeSubscription subscriptions = null;

    public StartupManager() {

    }

    public StartupManager(Context context, String appId, String appKey) {
        this();
        this.context = context;
        subscriptions = new CompositeSubscription();
        initConfig(appId, appKey);
    }

    private void initConfig(String appId, String appKey) {
        AppConfig.appId = appId;
        AppConfig.appKey = appKey;
        AppConfig.agent = CommonUtils.getMetaData(context,
                                              "okAgent");
        AppConfig.versionName = CommonUtils.getVersionName(context);
    }

    public void start() {
        requestConfig(context);
    }

    private void requestConfig(Context context) {
        HashMap<String, Object> map = RequestParams.deviceBaseParams(context);
        String params = RequestUtil.signParams(map, AppConfig.signPrefix + AppConfig.appKey);

        Subscription subscription = ApiClient.getInstance()
                                             .init(params,
                                                           new LoadingSubscriber(false,
                                                                                 context,
                                                                                 new ConfigCallback(
                                                                                         this,
                                                                                         context)));
        subscriptions.add(subscription);
    }

    private void initGdt(Context context, AdConfig data) {
        GDTAction.init(context, data.getGdtAppId(), data.getGdtAppKey());
        GDTAction.logAction("START_APP");
        AppConfig.gdtEnabled = true;
        Logger.info("广点通  --> 初始化 openGdt");
    }

    final void initTeaAgent(Context context, AdConfig data) {
        TeaConfig config = TeaConfigBuilder.create(context)
                                           .setAppName(data.getAppName())
                                           .setChannel(data.getChannel())
                                           .setAid(Integer.valueOf(data.getAid()))
                                           .createTeaConfig();
        TeaAgent.init(config);
        AppConfig.teaEnabled = true;
        Logger.info("今日头条  --> 初始化 openJrttSDK");
    }

    final void checkStoragePermission(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (PermissionUtils.needsRuntimePermission((Activity) context)) {
            if (!PermissionUtils.hasPermission((Activity) context,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission((Activity) context,
                                                  android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                  new PermissionCallback(this, context));
            } else {
                uploadCrashLog();
            }
        } else {
            uploadCrashLog();
        }
    }

    final void uploadCrashLog() {
        String path;
        if (SharedPreUtil.useAppDir)
        {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/"  + context.getPackageName() +"/" + "crash_log_file_name.log";
        }
        else
        {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Lgame" + File.separator + "crash_log_file_name.log";
        }
        File file = new File(path);
        if (file.exists()) {
            String content = null;
            try {
                DataInputStream inputStream = new DataInputStream(new FileInputStream(file
                                                                                              .getAbsolutePath()));
                try {
                    long length = file.length();
                    if (length > Integer.MAX_VALUE) {
                        throw new IOException("日志文件内容太长");
                    }
                    byte[] bytes = new byte[(int) length];
                    inputStream.readFully(bytes);
                    content = new String(bytes, "UTF-8");
                } finally {
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger.info("日志文件内容太长");
            }

            if (!TextUtils.isEmpty(content)) {
                Logger.info("奔溃日志内容 start ： \n" + content + "\n  奔溃日志  end.");
                HashMap<String, Object> map = RequestParams.logParams(context, content);
                String params = RequestUtil.signParams(map, AppConfig.signPrefix + AppConfig.appKey);
                Subscription subscription = ApiClient.getInstance()
                                                     .uploadLog(params,
                                                                    new LogUploadSubscriber(this,
                                                                                            file));
                CompositeSubscription subscriptions = new CompositeSubscription();
                subscriptions.add(subscription);
            }

        }
    }

    void handleConfigResult(InitResponse config, String result) {
        if ("true".equals(config.getDebugFlag())) {
            AppConfig.debug = true;
        }
        int delaySeconds = config.getDelaySeconds();
        if (delaySeconds <= 0) {
            if (config.getDefaultDelaySeconds() > 0)
                AppConfig.delaySeconds = config
                        .getDefaultDelaySeconds();
        } else {
            AppConfig.delaySeconds = delaySeconds;
        }
        if (AppConfig.forceUpdateTag.equals(config.getForceUpdateTag())) {
            AppConfig.forceUpdate = true;
        } else {
            if (result.equals("success")) {
                String message = config.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    OkGameSdkManager.getInstance()
                            .sendMessage(OkGameSdkManager.MSG_INIT_SUCCESS, message);
                } else
                    OkGameSdkManager.getInstance()
                            .sendMessage(OkGameSdkManager.MSG_INIT_SUCCESS, result);
            }
        }
    }
}
