/*
 * Stateless static helpers for reading package info and manifest meta-data, checking or extracting
 * phone numbers, IP addresses and URLs, converting dp and px, unicode escapes, timestamps and
 * UTF-8 bytes, and querying network, screen and app-label state. The Context-based methods read
 * PackageManager, resources or system services and, where they catch a failure, return an empty
 * string, "0", -1 or the initial default instead of throwing. The methods keep no state;
 * isPhoneNumber is the only one built on the others.
 */
package com.EldaLio.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    private static final String TAG = "LUtils";
    private static final String NAME = "Utils";
    /**
     * Charset for every string and byte conversion below; only stringToBytes falls back to another
     * encoding when this one is reported unsupported.
     */
    private static final String CHARSET = "UTF-8";


    /*----------------------------- 手机信息 ------------------------*/

    /**
     * 获得应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Starts as "" so a failed package lookup also returns an empty string after the catch
        // logs it.
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e(TAG, "VersionInfo Exception" + e);
        }
        return version;
    }

    /**
     * 获得应用的版本号
     */
    public static String getVersionCode(Context context) {
        // Stays 0 if the lookup throws, so a failure yields "0", the same as a non-positive
        // versionCode; the result is always a decimal string.
        int version = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
            if (version <= 0) {
                return "0";
            }
        } catch (Exception e) {
            Log.e(TAG, "VersionInfo Exception" + e);
        }
        return version + "";
    }

    /**
     * 获取 MATE-DATA 的值
     */
    public static String getMetaData(Context ctx, String name) {
        String metaValue = "";
        try {
            // GET_META_DATA is needed for metaData to be filled; without the flag the bundle is
            // null and every name would read as missing.
            ApplicationInfo appi = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (null == appi || null == appi.metaData) return metaValue;
            Object value = appi.metaData.get(name);
            if (value == null) {
                // A missing value is always returned as ""; these two names are only exempt from
                // the error log, so leaving them unset is silent.
                if (!TextUtils.isEmpty(name) &&  (name.equals("UserActionSetId") || name.equals("AppSecretKey")) ) {
                    metaValue = "";
                } else {
                    Log.e("okSDK", "AndroidManifest.xml 中没有配置name =  " + name + " 的 meta-data");
                    metaValue = "";
                }
            } else {
                metaValue = value.toString();
                if (TextUtils.isEmpty(metaValue)) {
                    try {
                        // The cast only works when ctx is an Activity; for any other Context the
                        // ClassCastException is swallowed and the empty value is still returned.
                        ToastHelper.showToast((Activity)ctx, "AndroidManifest.xml没有配置 " + name + " 对应的 mate-data 的值", true);
                    } catch (Exception e) {}
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "获取metadata出错 = " + e);
        }
        return metaValue;
    }

    /*--------------------- 校验手机号，url地址格式——-----------------*/

    /**
     * 判断是否ip地址.
     */
    public static boolean isIpAddress(final String value) {
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\."
                + "(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\."
                + "(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\."
                + "(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)");
        java.util.regex.Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * Checks if is mobile number.
     *
     * @return true, if is mobile number
     */
    public static boolean isMobileNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            // A 1 followed by exactly ten digits, eleven characters in all; no prefix or separator
            // is accepted.
            return mobiles.matches("[1]\\d{10}");
        }
    }

    public static String extractTelephone(String address) {
        // Returns only the first match anywhere in the text: three digits, a dash and eight
        // digits, or four digits, a dash and seven or eight digits; null when none is found.
        Pattern pattern = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7,8}");
        Matcher m = pattern.matcher(address);
        if (m.find()) {
            return m.group();
        } else {
            return null;
        }
    }

    public static String extractQqNumber(String address) {
        // Finds the first run of five or more digits starting at a nonzero digit, which may begin
        // inside a longer number: "0123456" yields 123456.
        Pattern pattern = Pattern.compile("[1-9][0-9]{4,}");
        Matcher m = pattern.matcher(address);
        if (m.find()) {
            return m.group();
        } else {
            return null;
        }
    }

    /**
     * 检查URL地址是否规范
     */
    public static boolean isUrl(String str) {
        // Only http, https, ftp and file schemes pass, and the last character must come from the
        // narrower second class, so a URL ending in a dot, comma or question mark fails.
        String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        boolean isUrl = Pattern.compile(regex).matcher(str).matches();
        if (!isUrl) {
            Log.e("LUtils", "您输入的URL地址不正确");
        }
        return isUrl;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Collects every installed package name and tests membership, so a null packageName just
        // returns false.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                packageNames.add(packageInfo.packageName);
            }
        }
        return packageNames.contains(packageName);

    }

    /*------------------------------ 手机尺寸大小转化 --------------*/

    /**
     * 根据手机的分辨率将dp（像素） 转成px（像素）
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5px rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率将px（像素） 转成dp（像素）
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 5px at density 1.5 gives 3.33 + 0.5 = 3.83, truncated to
        // 3dp.
        return (int) (pxValue / scale + 0.5f);
    }


    /*-------------------------- unicode 与 汉字的转化 -------------*/

    /*
     * unicode转中文
     */
    public static String decodeUnicode(final String dataStr) {
        if (dataStr == null) {
            return "";
        }
        if (dataStr.startsWith("\\u")) {
            StringBuffer sb = new StringBuffer();
            String[] strs = dataStr.split("\\\\u");
            for (int j = 1; j < strs.length; j++) {
                String str = strs[j];
                sb.append((char) Integer.parseInt(str, 16));
            }
            return sb.toString();
        }
        return dataStr;
    }

    /*------------------------- 时间转化 -------------------*/
    public static String formatTimestamp(String timestamp) {
        if (timestamp == null || "".equals(timestamp)) {
            return "";
        }
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Appending "000" turns seconds into milliseconds, e.g. "5" becomes 5000; a non-numeric
        // value throws NumberFormatException, and the text uses the device's default time zone.
        return formater.format(new Date(Long.parseLong(timestamp + "000")));
    }

    /*-------------------------- 网络状态 -----------------*/

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 获得连接网络的类型
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            // The platform type name such as WIFI or MOBILE; for Wi-Fi any extra info is appended
            // after a colon.
            String devInfo = info.getTypeName();
            if ("WIFI".equalsIgnoreCase(devInfo)) {
                String extraInfo = info.getExtraInfo();
                if (!TextUtils.isEmpty(extraInfo)) {
                    devInfo += ":" + extraInfo;
                }
            }
            return devInfo;
        }
        return "not network";
    }

    /**
     * 获取本机Mac地址wifi地址, 获取失败，返回默认值
     */
    public static String getMacAddress(Context context) {
        // Returned as is whenever the Wi-Fi service or its connection info is missing or any call
        // throws.
        String devInfo = "00:00:00:00:00:00";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                    devInfo = wifiInfo.getMacAddress();
                    devInfo = devInfo.replace(":", "");
                }
            } else {
                devInfo = "00:00:00:00:00:00";
            }
        } catch (Exception e) {
        }
        return devInfo;
    }

    /**
     * 获取手机网络是否连接 打开状态
     */
    public static boolean isMobileConnected(Context context) { // 获取手机网络是否连接
        boolean flag = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks up the mobile network itself rather than the active one, and counts a connection
        // still being set up as connected.
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        flag = info != null && info.isConnectedOrConnecting();
        return flag;
    }

    /**
     * 获取wifi 网络是否连接 打开状态
     */
    public static boolean isWifiConnected(Context context) { // 获取wifi网络是否连接
        boolean flag = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        flag = info != null && info.isConnectedOrConnecting();
        return flag;
    }

    /*--------------------- 字符串转化 -----------------------*/

    /**
     * 字符串转字节
     */
    public static byte[] stringToBytes(String value) {
        byte[] word = null;
        if (null == value) {
            // Null maps to an empty array, so callers can always read the result's length.
            word = new byte[0];
        } else {
            try {
                word = value.getBytes(CHARSET);
            } catch (UnsupportedEncodingException e) {
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(output);
                    // writeUTF emits a two-byte length prefix before the modified UTF-8 bytes;
                    // copying from offset 2 drops it, so "ab" writes 4 bytes and keeps 2.
                    dos.writeUTF(value);
                    byte[] contents = output.toByteArray();
                    output.close();
                    dos.close();
                    word = new byte[contents.length - 2];
                    System.arraycopy(contents, 2, word, 0, word.length);
                } catch (IOException e1) {
                    word = new byte[0];
                }
            }
        }
        return word;
    }

    /**
     * 字节转字符串
     */
    public static String bytesToString(byte[] value) {
        return (null == value) ? ""
                : bytesToString(value, 0, value.length);
    }

    /**
     * 字节转字符串
     */
    public static String bytesToString(byte[] value, int start, int length) {
        String result = "";
        try {
            // An out-of-range start or length throws IndexOutOfBoundsException from the String
            // constructor; only an unsupported charset is caught, leaving the result empty.
            result = (null == value) ? ""
                    : new String(value, start, length, CHARSET);
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /*------------------------------------------------------*/

    /**
     * Checks that the specified object reference is not {@code null}.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }


    /*------------------- 邮箱，手机等格式的校验 -----------------*/
    /**
     * 判断是否是手机号
     * @param str 手机号
     */
    public static boolean isPhoneNumber(String str) {
        // True when either the mainland or the Hong Kong pattern matches; a null str throws from
        // the first check.
        return isChinaMobile(str) || isHongKongPhone(str);
    }

    /**
     * 判断是否是中国大陆手机号
     */
    public static boolean isChinaMobile(String str) {
        // Each prefix group spans three characters, so with the eight trailing digits a match is
        // exactly eleven characters long.
        String regex = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 香港手机号校验
     * @param str 手机号
     * @return 合法格式返回true
     */
    public static boolean isHongKongPhone(String str){
        // Eight digits starting with 5, 6, 8 or 9, without country code or separators.
        String regex = "^(5|6|8|9)\\d{7}$";
        return Pattern.compile(regex).matcher(str).matches();
    }


    /**
     * 当前手机是否为横屏模式
     * @param context 上下文
     * @return true 表示当前是横屏模式
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }

        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取应用名字
     * @param context 上下文
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        String appName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // labelRes is 0 when the label is a literal string, so getString throws
            // Resources.NotFoundException and the catch falls back to getApplicationLabel, which
            // handles both forms.
            int resId = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(resId);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            try {
                appName = packageManager.getApplicationLabel(packageManager
                        .getPackageInfo(context.getPackageName(), 0).applicationInfo).toString();
                if (!TextUtils.isEmpty(appName)) {
                    return appName;
                }
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            appName = "";
        }
        return appName;
    }


    /**
     * 获取应用图标资源，返回-1表示未找到
     * @param context 上下文
     */
    public static int getAppIconRes(Context context) {
        if (context == null) {
            return -1;
        }
        int iconRes = -1;
        PackageManager packageManager = context.getPackageManager();
        try {
            // The manifest icon resource id, possibly 0 if none is set; -1 only for a null context
            // or a failed package lookup.
            iconRes = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return iconRes;
    }

}
