/*
 * Static entry points a game calls; almost every method forwards to the OkGameSdkManager
 * singleton. Calls that show UI are posted with runOnUiThread on the given activity. Most account
 * features first check UserManager and show a "please log in" toast when no user is logged in.
 * Initialisation has to succeed first: login only retries it, using the listener saved by init.
 * Bad arguments go through toastOrThrowException, which throws when the manager holds no activity
 * and shows a toast otherwise.
 */
package com.EldaLio.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.config.AppConfig;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.user.UserManager;

/**
 * EldaLio 对外接口
 */
public class Lgame {
    /**
     * Saved by init so login can rerun initialisation with the same listener; null until init is
     * called.
     */
    private static InitListener initListener;

    /**
     * 初始化接口
     *  @param activity 传入 Activity
     * @param appId   游戏APPID
     * @param appKey
     * @param listener
     */
    public static void init(Activity activity, String appId, String appKey, InitListener listener) {
        // True for any non-null activity, so a null activity is only logged here rather than
        // thrown.
        if (activity instanceof Activity) {
            // The welcome screen is requested before the manager initialises.
            OkGameSdkManager.getInstance().showWelcome(activity);
            OkGameSdkManager.getInstance().init(activity, appId, appKey, listener);
            initListener = listener;
        } else {
            Log.e("Lgame --> init() 失败", " 请在 Activity 中调用 初始化init()方法 ");
        }
    }

    /**
     * 登陆接口
     */
    public static void login(Activity context, LoginListener listener) {
        // Until init has succeeded, login does not log in: it re-initialises, if init was ever
        // called, and returns, so login must be called again later.
        if (!AppConfig.initSuccess) {
            // 尚未初始化成功时重新初始化
            if (initListener != null) {
                OkGameSdkManager.getInstance().reInit(context, initListener);
            }
            return;
        }
        // A null activity is reported through toastOrThrowException instead of posting the login.
        if (context != null)
            context.runOnUiThread(new LoginRunnable(context, listener));
        else
            toastOrThrowException("Lgame --> login 登录账号接口必须传入 Activity");
    }

    /**
     * 注销登陆接口
     */
    public static void logout(Activity context) {
        if (context != null)
            context.runOnUiThread(new LogoutRunnable());
        else
            toastOrThrowException("Lgame --> logout切换账号接口必须传入 Activity");
    }

    /**
     * 支付接口
     */
    public static void payment(Activity context, PaymentInfo paymentInfo) {
        // The login check runs before the activity null check.
        if (!UserManager.getInstance().isLogin()) {
            ToastHelper.showToast(context, "请先登录");
            return;
        }
        if (context != null)
            context.runOnUiThread(new PaymentRunnable(context, paymentInfo));
        else {
            toastOrThrowException("Lgame --> payment支付接口必须传入 Activity");
        }
    }

    /**
     * 退出实现方法
     */
    public static void exit(Activity context, ExitListener listener) {
        if (context != null)
            context.runOnUiThread(new ExitRunnable(context, listener));
        else
            toastOrThrowException("Lgame --> exit退出接口必须传入 Activity");
    }

    /**
     * 设置用户回调接口
     *
     * @param userApiListenerInfo
     */
    public static void setUserListener(UserApiListenerInfo userApiListenerInfo) {
        // A null listener is reported rather than stored.
        if (userApiListenerInfo != null)
            OkGameSdkManager.getInstance().setUserApiListener(userApiListenerInfo);
        else
            toastOrThrowException("Lgame --> setUserListener退出回调接口必须传入 Activity");
    }

    /**
     * From here to onWindowFocusChanged, each hook passes its arguments unchanged to the manager
     * without any checks.
     */
    public static void onCreate(Activity context) {
        OkGameSdkManager.getInstance().onCreate(context);
    }

    public static void onStart(Activity context) {
        OkGameSdkManager.getInstance().onStart(context);
    }

    public static void onStop(Activity context) {
        OkGameSdkManager.getInstance().onStop(context);
    }

    /**
     * 销毁方法
     *
     * @param context
     */
    public static void onDestroy(Activity context) {
        OkGameSdkManager.getInstance().onDestroy(context);
    }

    public static void onResume(Activity context) {
        OkGameSdkManager.getInstance().onResume(context);
    }


    public static void onPause(Activity context) {
        OkGameSdkManager.getInstance().onPause(context);
    }

    public static void onRestart(Activity context) {
        OkGameSdkManager.getInstance().onRestart(context);
    }

    public static void onNewIntent(Intent intent) {
        OkGameSdkManager.getInstance().onNewIntent(intent);
    }

    /**
     * 窗口焦点改变
     * @param hasFocus
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        OkGameSdkManager.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * 游戏内额外接口
     */
    public static void setExtraData(Activity context, ExtraDataInfo extraDataInfo) {
        // Returns silently when nobody is logged in, unlike payment, which shows a toast.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        if (context != null)
            context.runOnUiThread(new ExtraDataRunnable(context, extraDataInfo));
        else
            toastOrThrowException("Lgame --> setExtraData退出接口必须传入 Activity");
    }

    /**
     * 游戏内额外接口，无需传入游戏数据
     *
     */
    public static void roleOut() {
        // Also silent when logged out; otherwise the manager resets its online save state.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        OkGameSdkManager.getInstance().resetOnLineSave();
    }

    /**
     * onActivityResult
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        OkGameSdkManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }


    /**
     * 设置是否弹出欢迎界面
     */
    public static void setWelcome(boolean show) {
        OkGameSdkManager.getInstance().setWelcomeEnabled(show);
    }

    /**
     * 获取应用渠道号
     *
     * @param context
     * @return
     */
    public static String getAgent(Activity context) {
        // With a null activity this returns "" after a toast, or throws if the manager has no
        // activity either.
        if (context != null)
            return OkGameSdkManager.getInstance().getAgentParam(context);
        else
            return toastOrThrowException("Lgame --> getAgent获取应用渠道号必须传入 Activity");
    }

    /**
     * 获取融合渠道号
     *
     * @param context
     * @param paramName 要获取的参数名
     * @return
     */
    public static String getFuseAgent(Activity context, String paramName) {
        // Stays "" when paramName is empty (after a toast) or when the activity is null.
        String result = "";
        if (context != null) {
            if (TextUtils.isEmpty(paramName)) {
                ToastHelper.showToast(context, "请传入要获取的参数名");
            } else result = OkGameSdkManager.getInstance().getParam(context, paramName);
        } else {
            result = toastOrThrowException("Lgame --> getFuseAgent获取应用融合渠道号必须传入 Activity");
        }
        return result;

    }

    /**
     * 获取SDK版本
     *
     * @return
     */
    public static String getVersion() {
        return OkGameSdkManager.getInstance().getSdkVersion();
    }

    /**
     * 获取登陆状态
     *
     * @return
     */
    public static boolean getLoginState() {
        return OkGameSdkManager.getInstance().isLogin();
    }

    /**
     * Returns "" so getters can return its result directly. An empty message does nothing. For
     * example, getAgent(null) throws a RuntimeException carrying the message when the manager has
     * no activity; if it has one, it shows a toast and getAgent returns "".
     */
    private static String toastOrThrowException(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (OkGameSdkManager.getInstance().activity == null) {
                throw new RuntimeException(message);
            } else {
                ToastHelper.showToast(OkGameSdkManager.getInstance().activity, message);
            }
        }
        return "";
    }

    /**
     * 游戏调用 关闭或打开渠道切换账号功能
     *
     * @param onLine 是否开启
     */
    public static void closeChangeAccount(boolean onLine) {
        // Forwards the flag unchanged to the manager's setDebugMode.
        OkGameSdkManager.getInstance().setDebugMode(onLine);
    }

    /**
     * 设置充值回调监听回调
     *
     * @param callback 支付成功回调接口
     */
    public static void setPaymentCallback(IPaymentCallback callback) {
        // A null callback is ignored without any report.
        if (callback != null)
            OkGameSdkManager.getInstance().setPaymentCallback(callback);
    }

    /**
     * 申请权限结果活动接口
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // A null activity is ignored without any report.
        if (activity != null) {
            OkGameSdkManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    /**
     * 初始化Unity Ads
     *
     * @param activity 当前activity
     * @param gameId   GameId
     */
    public static void initUnityAds(Activity activity, String gameId) {
        // The ad methods throw directly on a null activity instead of going through
        // toastOrThrowException.
        if (activity == null) {
            throw new RuntimeException("initUnityAds接口请传入的Activity不能为空");
        }
        if (TextUtils.isEmpty(gameId)) {
            toastOrThrowException("initUnityAds接口未传入gameId");
        } else
            OkGameSdkManager.getInstance().initUnityAds(activity, gameId);
    }

    /**
     * 播放针对placementID广告
     *
     * @param activity    当前activity
     * @param placementId PlacementId
     */
    public static void showUnityAdsByPlacementId(Activity activity, String placementId, OnUnityAdsListener onUnityAdsListener) {
        if (activity == null) {
            throw new RuntimeException("showUnityAdsByPlacementId接口请传入的Activity不能为空");
        }
        // Returns early, so the manager never receives a null listener.
        if (onUnityAdsListener == null) {
            toastOrThrowException("OnUnityAdsListener 不能为 null");
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            toastOrThrowException("showUnityAdsByPlacementId接口未传入placementId");
        } else {
            // Ads are shown only for a logged-in user; otherwise a toast is shown.
            if (UserManager.getInstance().isLogin()) {
                OkGameSdkManager.getInstance().showUnityAd(activity, placementId, onUnityAdsListener);
            } else {
                ToastHelper.showToast(activity, "请先登录");
            }
        }
    }

    /**
     * 初始化Vungle
     *
     * @param activity      当前activity
     * @param appId         AppId
     * @param placementIds  广告位集合
     * @param adListener    广告回调接口
     */
    public static void initVungle(Activity activity, String appId, String[] placementIds, OnVungleAdListener adListener) {
        if (activity == null) {
            throw new RuntimeException("Vungle初始化传入的Activity不能为空");
        }

        // Each check returns early, so the manager only sees a non-empty appId, at least one
        // placement ID and a non-null listener.
        if (TextUtils.isEmpty(appId)) {
            toastOrThrowException("Vungle初始化请传入appId");
            return;
        }

        if (placementIds == null || placementIds.length == 0) {
            toastOrThrowException("Vungle初始化请传入广告位ID");
            return;
        }

        if (adListener == null) {
            toastOrThrowException("Vungle初始化请传入监听接口");
            return;
        }

        OkGameSdkManager.getInstance().initVungle(activity, appId, placementIds, adListener);
    }

    /**
     * 播放广告
     *
     * @param activity    当前activity
     * @param placementId 广告位ID
     */
    public static boolean playAd(Activity activity, String placementId) {
        if (activity == null) {
            throw new RuntimeException("playAd传入的Activity不能为空");
        }

        // Returns the manager's result when logged in and false otherwise.
        if (UserManager.getInstance().isLogin()) {
            return OkGameSdkManager.getInstance().playVungleAd(activity, placementId);
        } else {
            ToastHelper.showToast(activity, "请先登录");
            return false;
        }
    }



    /**
     * 广告是否准备完毕
     *
     * @param activity    当前activity
     * @param placementId 广告位ID
     */
    public static boolean isAdPlayable(Activity activity ,String placementId) {
        if (activity == null) {
            throw new RuntimeException("isAdPlayable传入的Activity不能为空");
        }

        // Returns false when logged out or when placementId is empty; only a non-empty ID reaches
        // the manager.
        if (UserManager.getInstance().isLogin()) {
           if (!TextUtils.isEmpty(placementId)) {
               return OkGameSdkManager.getInstance().isVungleAdPlayable(placementId);
           } else {
               toastOrThrowException("请传入广告位ID");
           }
        } else {
            ToastHelper.showToast(activity, "请先登录");
        }
        return false;
    }

    /**
     * 加载广告
     *
     * @param activity    当前activity
     * @param placementId 广告位ID
     */
    public static void loadAd(Activity activity ,String placementId) {
        if (activity == null) {
            throw new RuntimeException("isAdPlayable传入的Activity不能为空");
        }

        // Loading is only requested for a logged-in user with a non-empty placement ID.
        if (UserManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(placementId)) {
                OkGameSdkManager.getInstance().loadVungleAd(placementId);
            } else {
                toastOrThrowException("请传入广告位ID");
            }
        } else {
            ToastHelper.showToast(activity, "请先登录");
        }
    }

    /**
     * 接口已废弃请使用share替代
     * */
    @Deprecated
    public static void shareByType(Activity mActivity, String mText, String mTitle, int TYPE) {
        if (mActivity == null)
            throw new RuntimeException("shareToQQ接口请传入的Activity不能为空");
        if (UserManager.getInstance().isLogin()) {
            // The text, title and type are passed through unchanged.
            OkGameSdkManager.getInstance().shareByType(mActivity, mText, mTitle, TYPE);
        } else {
            ToastHelper.showToast(mActivity, "请先登录");
        }
    }

    /**
     * 分享接口
     * */
    public static void share(Activity mActivity, IShareCallback shareCallback) {
        if (mActivity == null)
            throw new RuntimeException("shareToQQ接口请传入的Activity不能为空");
        if (UserManager.getInstance().isLogin()) {
            // The share callback goes to fetchShareConfig together with the activity.
            OkGameSdkManager.getInstance().fetchShareConfig(mActivity, shareCallback);
        } else {
            ToastHelper.showToast(mActivity, "请先登录");
        }
    }


    /**
     * 微信公众号接口
     * */
    public static void wxPublicAccount(Activity mActivity){
        // A null activity is ignored without a toast or an exception.
        if (mActivity != null) {
            if (UserManager.getInstance().isLogin()) {
                OkGameSdkManager.getInstance().fetchGameConfig(mActivity);
            } else {
                ToastHelper.showToast(mActivity, "请先登录");
            }
        }
    }
}
