package com.EldaLio.network;

import android.content.Context;
import android.text.TextUtils;

import com.EldaLio.common.LApplication;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Logger;

/**
 * 平台服务器地址：默认 https://sdk.example/ ，应用可在 AndroidManifest.xml 的 meta-data "okServer" 中另行指定。
 * getUrl(n) = 服务器地址 + 第 n 号接口的路径
 */
public class AppConfig {
    private static final String DEFAULT_SERVER = "https://sdk.example/";
    private static final String[] PATHS = {
            "", "sdk/init", "sdk/login", "sdk/token", "sdk/register", "sdk/sms",
            "user/bindMobile", "user/changePassword", "user/bindAccount", "user/realName", "sdk/device",
            "sdk/oneKey", "user/profile", "pay/order", "pay/query", "role/report",
            "user/exchange", "user/online", "gift/list", "gift/detail", "gift/servers",
            "", "gift/roles", "sdk/log", "gift/receive", "sdk/resetPassword",
            "gift/mine", "sdk/upload", "sdk/accounts", "share/report", "share/resources",
            "share/config", "game/config", "pay/addCard", "pay/records", "pay/cards",
            "pay/deleteCard", "pay/detail", "pay/list", "pay/summary"};
    private static AppConfig instance;
    private String server;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getUrl(int n) {
        if (server == null) {
            Context context = LApplication.getAppContext();
            String setting = context == null ? "" : CommonUtils.getMetaData(context, "okServer");
            server = TextUtils.isEmpty(setting) ? DEFAULT_SERVER : setting;
        }
        return server + PATHS[n];
    }

    /**
     * 请求返回非 200 时调用
     */
    public void reportFailure() {
        Logger.info("服务器请求失败: " + server);
    }
}
