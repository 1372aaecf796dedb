package com.EldaLio.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.EldaLio.common.LApplication;

/**
 * 请求参数中的设备信息
 */
public class DeviceInfo {
    private Context context;

    public DeviceInfo() {
        context = LApplication.getAppContext();
    }

    public String getUdid() {
        return new DeviceHelper().getDeviceCode();
    }

    public String getMac() {
        return CommonUtils.getMacAddress(context);
    }

    public String getSerial() {
        return Build.SERIAL;
    }

    public String getImei() {
        try {
            return DeviceIdentifier.getInstance(context).getDeviceId();
        } catch (SecurityException e) {
            // 没有读取手机状态的权限
            return "";
        }
    }

    public String getImei2() {
        try {
            return DeviceIdentifier.getInstance(context).getDeviceId2();
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getSystemId() {
        return Build.VERSION.RELEASE;
    }

    public String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getScreen() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public String getNetType() {
        return CommonUtils.getNetworkType(context);
    }
}
