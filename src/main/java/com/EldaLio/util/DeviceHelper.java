package com.EldaLio.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.EldaLio.common.LApplication;

import java.util.UUID;

/**
 * 设备码：快速游戏（设备登录）用来识别本机，首次取得后保存
 */
public class DeviceHelper {
    private static final String KEY_DEVICE_CODE = "deviceCode";

    public String getDeviceCode() {
        Context context = LApplication.getAppContext();
        String code = SharedPreUtil.getString(context, KEY_DEVICE_CODE, "");
        if (TextUtils.isEmpty(code)) {
            code = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(code)) {
                code = UUID.randomUUID().toString().replace("-", "");
            }
            SharedPreUtil.putString(context, KEY_DEVICE_CODE, code);
        }
        return code;
    }
}
