/*
 * Runs the runtime permission flow over shared static state: the request methods send a request
 * and store a callback, and the host Activity must forward its onRequestPermissionsResult to the
 * static method here so that callback fires. Single requests always use code 10 and keep one
 * callback, so a newer request replaces the older callback. Batch calls ask only for the first map
 * entry, use its key as the request code and record that code to route the result.
 * requestPermissionWithRationale shows a confirm dialog before asking again after a denial.
 */
package com.EldaLio.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Android 6.0 运行时权限工具类
 */
public class PermissionUtils {

    /**
     * 请求权限时，标识请求码
     */
    private static final int REQUEST_CODE = 10;

    /**
     * Only one single-request callback is held; each requestPermission call overwrites it and a
     * result does not clear it.
     */
    private static SinglePermissionCallback singleCallback = null;
    private static MultiPermissionCallback multiCallback = null;
    /**
     * Codes issued by requestPermissions, each added once; a result whose code is listed goes to
     * multiCallback.
     */
    private static List<Integer> pendingRequestCodes = null;

    /**
     * 权限回调结果的处理方法，需要在Activity实现
     * @param requestCode 请求码
     * @param grantResults 权限操作结果数组，允许就是授权码，拒绝就是拒绝码
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // An empty result array, delivered when a request is interrupted, fires no callback;
            // only the first result is read because each call asks for one permission.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (null != singleCallback) {
                        singleCallback.onPermissionGranted();
                    }
                } else {
                    if (null != singleCallback) {
                        singleCallback.onPermissionDenied();
                    }
                }
            }
        } else {
            // 批量多权限处理
            if (null != pendingRequestCodes && !pendingRequestCodes.isEmpty()) {
                int size = pendingRequestCodes.size();
                for (int i = 0; i < size; i++) {
                    // Code 10 never reaches this branch, so batch keys must differ from
                    // REQUEST_CODE or their results go to the single callback.
                    if (requestCode == pendingRequestCodes.get(i) && grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (null != multiCallback) {
                                multiCallback.onRequestGranted(pendingRequestCodes.get(i));
                            }
                        } else {
                            if (null != multiCallback) {
                                multiCallback.onRequestDenied(pendingRequestCodes.get(i));
                            }
                        }
                    }
                }
            }
        }
    }

    public static void requestPermission(Activity activity, String permission, SinglePermissionCallback singlePermissionCallback) {
        String[] perms = new String[] {permission};
        ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE);
        // Storing the callback after the call still works because the answer arrives later through
        // onRequestPermissionsResult.
        singleCallback = singlePermissionCallback;
    }

    public static void requestPermissions(Activity activity, Map<Integer, String> requests, MultiPermissionCallback multiPermissionCallback) {
        if (null == activity || null == requests || requests.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<Integer, String>> iterator = requests.entrySet().iterator();
        if (pendingRequestCodes == null) {
            pendingRequestCodes = new ArrayList<Integer>();
        }
        // 每次只申请第一个权限
        if (iterator.hasNext()) {
            Map.Entry<Integer, String> next = iterator.next();
            Integer requestCode = next.getKey();
            if (!pendingRequestCodes.contains(requestCode)) pendingRequestCodes.add(requestCode);
            ActivityCompat.requestPermissions(activity, new String[] {next.getValue()}, requestCode);
        }
        multiCallback = multiPermissionCallback;
    }

    /**
     * 授权被拒绝的情况，提示用户进行授权操作
     *
     * @param rationaleMessage 提示信息
     * @param permission 请求的权限
     * @param callback 权限请求结果回调
     */
    public static void requestPermissionWithRationale(final Activity activity, String rationaleMessage, String permission, SinglePermissionCallback callback) {
        if (activity == null || TextUtils.isEmpty(permission) || TextUtils.isEmpty(rationaleMessage) || callback == null) {
            return;
        }

        // True only after an earlier denial without the don't-ask-again choice; when false the
        // callback is told denied at once without asking.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Dialogs.showConfirm(activity, rationaleMessage, new RationaleConfirmListener(activity, permission, callback), "获取", "取消", false);
        } else {
            callback.onPermissionDenied();
        }
    }

    /**
     * 判断该app是否对应Android6.0的权限机制
     * @param activity 当前activity
     * @return true 对应Android6.0权限机制
     */
    public static boolean needsRuntimePermission(Activity activity) {
        // Both the app's targetSdkVersion and the device must be API 23 (M) or higher; below that
        // permissions are granted at install time.
        return activity != null && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 判断该权限是否已经授权过，用于在做某项功能时，判断是否授权过
     * @param activity 上下文，或应用activity
     * @param permission 要访问的权限
     * @return true：已经授权
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // Anything other than PERMISSION_DENIED counts as granted; a null activity or empty
        // permission yields false.
        return (activity != null && !TextUtils.isEmpty(permission) && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED);
    }


    public interface SinglePermissionCallback {
        public void onPermissionGranted();

        public void onPermissionDenied();
    }

    /**批量申请权限回调*/
    public interface MultiPermissionCallback {
        public void onRequestDenied(int requestCode);

        public void onRequestGranted(int requestCode);
    }

}
