/*
 * Serves as the main-thread entry point a game calls for startup, login, payment, exit, sharing
 * and ads, and it relays the host Activity's lifecycle callbacks to analytics, ad and sensor
 * components. It keeps the current Activity and the listeners in fields, some of them static, and
 * hands each request to a screen, a manager or the API client. Results come back through a Handler
 * on the main looper, which receives one of the MSG_ codes through sendMessage. handleLoginResult
 * copies the server's login response into AppConfig and the user store before it posts
 * MSG_LOGIN_SUCCESS. Calls depend on order: onCreate must run before onStart and onStop, and the
 * signed requests use AppConfig.signKey plus appKey, which handleLoginResult fills.
 */
package com.EldaLio.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.IPaymentCallback;
import com.EldaLio.common.IShareCallback;
import com.EldaLio.common.InitListener;
import com.EldaLio.common.LoginListener;
import com.EldaLio.common.LoginMessageInfo;
import com.EldaLio.common.OnUnityAdsListener;
import com.EldaLio.common.OnVungleAdListener;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.common.ShakeSensorEventListener;
import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.module.launch.StartupManager;
import com.EldaLio.module.launch.UserInfoReporter;
import com.EldaLio.module.login.LoginActivity;
import com.EldaLio.module.login.SwitchAccountActivity;
import com.EldaLio.module.payment.PayOrderManager;
import com.EldaLio.module.point.PointManager;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.OnLineUser;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.ActivityStack;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.Logger;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.ExitDialog;
import com.qq.gdt.action.GDTAction;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.EventUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VunglePub;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The single instance is created lazily by getInstance. loggedIn, showWelcome, initListener,
 * loginListener, userApiListener and sensorManager are static, so they are stored on the class
 * rather than on the instance.
 */
public class OkGameSdkManager {

    /**
     * Event names that handleLoginResult passes to EventUtils.setLogin, chosen by the login type
     * of the first saved switch user.
     */
    public static final String PHONE_LOGIN_TYPE = "phone_login";
    public static final String ACCOUNT_LOGIN_TYPE = "account_login";
    public static final String FAST_LOGIN_TYPE = "fast_login";

    public static final int MSG_LOGIN_RESULT = 1001;
    public static final int MSG_LOGOUT_RESULT = 1002;

    /**
     * When this is true and no login has completed yet, login opens the switch-account screen if
     * saved users exist. It defaults to false.
     */
    boolean autoLogin;
    /**
     * Set by setAccountActivity, which also points forceLogoutListener at this activity's finish.
     */
    BaseAccountActivity accountActivity;

    /**
     * Codes passed through sendMessage to the main-looper handler. handleLoginResult posts
     * MSG_LOGIN_SUCCESS with a LoginMessageInfo, and handleLogoutResult posts MSG_LOGOUT with a
     * string.
     */
    public static final int MSG_INIT_SUCCESS = 0;
    public static final int MSG_INIT_FAIL = 1;
    public static final int MSG_LOGIN_SUCCESS = 2;
    public static final int MSG_LOGIN_FAIL = 3;
    public static final int MSG_CODE_4 = 4;
    public static final int MSG_CODE_5 = 5;
    public static final int MSG_LOGOUT = 6;
    public static final int MSG_SHOW_FLOAT = 7;
    public static final int MSG_FORCE_LOGOUT = 8;


    /**
     * Set to true only by handleLoginResult. It gates submitExtraData, the PointManager resume in
     * onResume and the screen that login chooses.
     */
    static boolean loggedIn = false;
    /**
     * Off by default. setWelcomeEnabled turns it on, and showWelcome clears it after one display,
     * so each enable shows the banner at most once.
     */
    private static boolean showWelcome = false;
    public Activity activity;
    /**
     * 分享回调
     */
    private IShareCallback shareCallback = null;


    private static OkGameSdkManager instance = null;

    /**
     * A call from another thread is not refused: the exception is thrown and caught here only to
     * print a stack trace, and an instance is still returned. Creation checks for null, takes the
     * class lock and checks again, so two racing first callers do not both construct one.
     */
    public static OkGameSdkManager getInstance() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                throw new Exception("The OkGameSDK 必须在主线程调用");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (instance == null) {
            synchronized (OkGameSdkManager.class) {
                if (instance == null) {
                    instance = new OkGameSdkManager();
                }
            }
        }
        return instance;
    }

    OnUnityAdsListener unityAdsListener;
    /**
     * Bound to the main looper, so every message posted by the sendMessage overloads is handled on
     * the UI thread by SdkHandler, which holds this instance.
     */
    public Handler handler = new SdkHandler(this, Looper.getMainLooper());

    /**
     * obtainMessage takes a Message from the shared pool. Only what is set here, and obj stays
     * null.
     */
    public void sendMessage(int msgwhat) {
        Message msg = handler.obtainMessage();
        msg.what = msgwhat;
        handler.sendMessage(msg);
    }


    public void sendMessage(int msgwhat, Object object) {
        Message msg = handler.obtainMessage();
        msg.what = msgwhat;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    /**
     * Handler.sendMessageAtTime reads time as an absolute SystemClock.uptimeMillis value, not as a
     * delay. A value of 3000 therefore lies in the past on a device that has been up longer than 3
     * seconds, and the message is delivered as soon as the queue reaches it.
     */
    public void sendMessageAtTime(int msgwhat, Object object, int time) {
        Message msg = handler.obtainMessage();
        msg.what = msgwhat;
        msg.obj = object;
        handler.sendMessageAtTime(msg, time);
    }

    /**
     * Static and overwritten by every init or reInit call, so only the latest listener is kept.
     */
    static InitListener initListener;

    /**
     * The cast requires an Activity, and any other Context throws ClassCastException here. When
     * PermissionUtils reports that runtime permissions apply and READ_PHONE_STATE is not granted,
     * the StartupManager goes to PermissionGrantHandler instead of being started. Otherwise
     * stm.start runs at once.
     */
    public void init(Context context, String gameid, String gamekey, InitListener listener) {
        this.activity = (Activity) context;
        initListener = listener;
        StartupManager stm = new StartupManager(context, gameid, gamekey);
        if (PermissionUtils.needsRuntimePermission(activity)) {
            if (!PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                PermissionUtils.requestPermission(activity, Manifest.permission.READ_PHONE_STATE,
                        new PermissionGrantHandler(this, stm));
            } else {
                stm.start();
            }
        } else {
            stm.start();
        }
    }

    /**
     * 传入默认id appKey
     */
    public void reInit(Context context, InitListener listener) {
        // Same flow as init, but it uses whatever AppConfig.appId and AppConfig.appKey hold at
        // call time and passes the StartupManager to PhonePermissionCallback when the permission
        // is missing.
        this.activity = (Activity) context;
        initListener = listener;
        StartupManager stm = new StartupManager(context, AppConfig.appId, AppConfig.appKey);
        if (PermissionUtils.needsRuntimePermission(activity)) {
            if (!PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                PermissionUtils.requestPermission(activity, Manifest.permission.READ_PHONE_STATE,
                        new PhonePermissionCallback(this, stm));
            } else {
                stm.start();
            }
        } else {
            stm.start();
        }
    }

    static LoginListener loginListener;

    /**
     * Replaces the static loginListener each call. Example: loggedIn false, autoLogin true and two
     * saved users open SwitchAccountActivity with showPage 1. An empty or null saved list, or any
     * other combination of the flags, opens LoginActivity.
     */
    public void login(Activity activity, LoginListener listener) {
        this.activity = activity;
        loginListener = listener;
        Intent intent = null;
        //未登录且开启自动登录，并存在已保存的账号 =》 切换账号界面，否则 =》 登录界面
        if (!loggedIn && autoLogin) {
            List<LoginUser> userList = SharedPreUtil.loadSwitchUsers();
            if (userList != null && userList.size() > 0) {
                intent = new Intent(activity, SwitchAccountActivity.class);
                intent.putExtra("showPage", 1);
            } else {
                intent = new Intent(activity, LoginActivity.class);
            }
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        activity.startActivity(intent);
        // Passing 0 for both the enter and exit animations starts the new screen without a
        // transition animation.
        activity.overridePendingTransition(0, 0);
    }

    public void setAccountActivity(BaseAccountActivity accountActivity) {
        this.accountActivity = accountActivity;
        // The method reference is bound to this accountActivity, so a force logout finishes only
        // the activity registered most recently.
        forceLogoutListener = accountActivity::finish;
    }

    /**
     * Stores the activity first, so this.activity changes even when validation fails. A null info
     * only shows a toast. A true result from checkPaymentInfo means a tip dialog is already
     * showing, and the method returns before an order is made.
     */
    public void pay(Activity activity, PaymentInfo info) {
        this.activity = activity;
        if (info == null) {
            ToastHelper.showToast(activity,"充值接口 PaymentInfo 对象不能为null ");
            return;
        }
        if (checkPaymentInfo(activity, info)) return;
        //创建订单
        PayOrderManager payOrderManager = new PayOrderManager(activity);
        payOrderManager.createOrder(activity, info);

    }

    /**
     * 参数校验
     *
     * @param activity
     */
    private boolean checkPaymentInfo(Activity activity, PaymentInfo paymentInfo) {
        // Returns true on the first required field that is empty or null and shows one dialog
        // naming it. Fields after that one are not examined. Example: UserCode "u1" with an empty
        // RoleId shows only the RoleId tip and returns true. The numeric fields are strings, and
        // "0" passes because only emptiness is tested.
        boolean b = false;
        StringBuffer buffer = new StringBuffer();

        if (TextUtils.isEmpty(paymentInfo.getUserCode())) {
            String msg = buffer.append("用户ID ：UserCode  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(paymentInfo.getRoleId())) {
            String msg = buffer.append("角色id :RoleId  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(paymentInfo.getRoleName())) {
            String msg = buffer.append("角色名 :RoleName  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(paymentInfo.getServerId())) {
            String msg = buffer.append("区服id ：ServerId  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(paymentInfo.getServerName())) {
            String msg = buffer.append("区服名称 ：ServerName 没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(paymentInfo.getLevel())) {
            String msg = buffer.append("角色等级 ：Level 没传，如获取不到请传入默认值 0").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(paymentInfo.getVip())) {
            String msg = buffer.append("vip等级 ：Vip 没传，如获取不到请传入默认值 0").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(paymentInfo.getCurrency())) {
            String msg = buffer.append("元宝余额 ：Currency 没传，如获取不到请传入默认值 0").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(paymentInfo.getBalance())) {
            String msg = buffer.append("游戏币余额 ：Balance 没传，如获取不到请传入默认值 0").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        }
        return b;
    }

    ExitDialog dialog;

    /**
     * Pauses PointManager unless Dialogs.hideFloatConfirmed is set. The dialog theme is looked up
     * by the resource name OkGame_Dialog_theme of type style.
     */
    public void exit(Activity activity, ExitListener exitListener) {
        if (!Dialogs.hideFloatConfirmed) {
            PointManager.getInstance().pause();
        }
        // Each call builds a new ExitDialog and replaces the dialog field with it.
        dialog = new ExitDialog(activity, ResourceUtils.getResId(activity, "OkGame_Dialog_theme", "style"), new ExitDialogClickListener(this, activity, exitListener));
        dialog.show();
        // The dismiss listener is attached after show and receives this instance through
        // DialogDismissListener.
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    /**
     * onActivityResult does nothing while this is empty or null.
     */
    String shareContent;
    public static UserApiListenerInfo userApiListener;

    public void setUserApiListener(UserApiListenerInfo listener) {
        userApiListener = listener;
    }

    /**
     * 上传用户信息即帐号信息
     *
     * @param activity
     * @param info
     */
    public void submitExtraData(Activity activity, ExtraDataInfo info) {
        // Returns silently for a null activity or when no login has completed. Only a null info
        // gets a toast.
        if (activity == null) {
            return;
        }
        if (info == null) {
            ToastHelper.showToast(activity,"玩家信息接口 ExtraDataInfo 对象不能为null ");
            return;
        }
        if (!loggedIn){
            return;
        }
        boolean b = false;
        //校验完整性
        if (TextUtils.isEmpty(info.getScene_Id())) {
            Dialogs.showTipTwo(activity,"玩家信息接口未传入 scene_id，请确保传入正确的场景。",null,"确定");
            return;
        }
        // Only the enterServer, createRole and levelUp scenes run the full field check. Other
        // scene ids are reported with whatever fields they carry.
        if (info.getScene_Id().equals("enterServer") || info.getScene_Id().equals("createRole") || info.getScene_Id().equals("levelUp")){
            b = true;
        }
        if (b) {
            if (checkExtraData(activity, info)) return;
        }

        // An empty power is written back as "0" on the caller's own info object before the report.
        if (TextUtils.isEmpty(info.getPower())) {
            info.setPower("0");
        }
        new UserInfoReporter().reportUserInfo(activity, info);

        // For enterServer, the server and role are saved to OnLineUser together with the current
        // user's name. This needs UserManager to hold a user.
        if (info.getScene_Id().equals("enterServer")) {
            OnLineUser.getInstance().setContext(activity);
            OnLineUser.getInstance().saveOnLineRoleInfo(info.getServerId(),
                    info.getServerName(), info.getRoleId(), info.getRoleName(),
                    UserManager.getInstance().getUser().getUserName());
        }
    }

    /**
     * 参数校验
     *
     * @param activity
     * @param info
     */
    private boolean checkExtraData(Activity activity, ExtraDataInfo info) {
        // Same first-missing-field rule as checkPaymentInfo, with UserCode and Scene_Id checked
        // first and without the role-specific ordering of the payment fields.
        boolean b = false;
        StringBuffer buffer = new StringBuffer();

        if (TextUtils.isEmpty(info.getUserCode())) {
            String msg = buffer.append("用户ID ：UserCode  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getScene_Id())) {
            String msg = buffer.append("场景id :Scene_Id  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getRoleId())) {
            String msg = buffer.append("角色id :RoleId  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getRoleName())) {
            String msg = buffer.append("角色名 :RoleName  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getServerId())) {
            String msg = buffer.append("区服id ：ServerId  没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getServerName())) {
            String msg = buffer.append("区服名称 ：ServerName 没传，请传入该值").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getLevel())) {
            String msg = buffer.append("角色等级 ：Level 没传，如获取不到请传入默认值 0").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getVip())) {
            String msg = buffer.append("vip等级 ：Vip 没传，如获取不到请传入默认值 0").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getCurrency())) {
            String msg = buffer.append("元宝余额 ：Currency 没传，如获取不到请传入默认值 0").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        } else if (TextUtils.isEmpty(info.getBalance())) {
            String msg = buffer.append("游戏币余额 ：Balance 没传，如获取不到请传入默认值 0").toString();
            Dialogs.showTipTwo(activity, msg, null, "确定");
            b = true;
        }
        return b;
    }

    /**
     * Delegates to OnLineUser.resetAlreadySave.
     */
    public void resetOnLineSave() {
        OnLineUser.getInstance().resetAlreadySave();
    }

    public void setWelcomeEnabled(boolean enabled) {
        //是否显示欢迎语,默认不显示
        showWelcome = enabled;
    }

    /**
     * Returns at once unless showWelcome is enabled. The layout named l_wecome is added on top of
     * the window's decor view, and EmptyClickListener takes its clicks. The AlphaAnimation goes
     * from 1.0 to 1.0, so nothing visibly fades; AnimationEndRemover receives the view and its
     * parent, and the end of the animation arrives after 3000 ms.
     */
    public void showWelcome(final Activity activity) {

        if (!showWelcome) {
            return;
        }
        ViewGroup parentLayout = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup welcomeView = (ViewGroup) activity.getLayoutInflater().inflate(ResourceUtils.getResId(activity, "l_wecome", "layout"), null);
        parentLayout.addView(welcomeView);
        welcomeView.setOnClickListener(new EmptyClickListener(this));
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setAnimationListener(new AnimationEndRemover(this, welcomeView, parentLayout));
        welcomeView.startAnimation(alphaAnimation);
        // Cleared right after starting, so a second call returns early until
        // setWelcomeEnabled(true) runs again.
        showWelcome = false;
    }

    /**
     * Returns what CommonUtils.getMetaData gives for the key okAgent.
     */
    public String getAgentParam(Activity activity){
        return CommonUtils.getMetaData(activity, "okAgent");
    }
    /**
     * An empty or null key shows a toast and returns "" without a lookup.
     */
    public String getParam(Activity activity, String key) {
        String result = "";
        if (TextUtils.isEmpty(key)) {
            ToastHelper.showToast(activity,"请传入要获取的参数名");
            return result;
        }

        result = CommonUtils.getMetaData(activity, key);
        return result;
    }

    /**
     * Hard-coded string returned as is.
     */
    public String getSdkVersion() {
        return "3.4";
    }


    /**
     * Reads the login state from UserManager's user, not from the static loggedIn flag.
     */
    public boolean isLogin() {
        return UserManager.getInstance().getUser().isLogin();

    }

    private void reportLog(String content){
    }

    /**
     * Null until setAccountActivity runs.
     */
    ForceLogoutListener forceLogoutListener;

    interface ForceLogoutListener {
        void onForceLogout();
    }

    /**
     * 注销结果回调处理
     */
    void handleLogoutResult(String message) {
        // Posted through the main-looper handler, so the logout result is delivered on the UI
        // thread with the message as obj.
        sendMessage(MSG_LOGOUT, message);
    }

    /**
     * 登录结果回调处理
     *
     * @param info
     */
    void handleLoginResult(LoginResponse info) {
        // A null response is ignored completely, and loggedIn and AppConfig stay as they were.
        if (info != null) {
            // Finishes the activities ActivityStack tracks before any state is written or the game
            // is notified.
            ActivityStack.finishAll();
            // The server uses 0 for yes. firstLoginState 0 gives firstLogin true, adultState 0
            // gives adult true and noticeState 0 enables the notice. Any other value gives false.
            // When the notice is off, noticeContent keeps its previous value.
            if (info.getFirstLoginState() == 0) {
                AppConfig.firstLogin = true;
            } else {
                AppConfig.firstLogin = false;
            }
            if (info.getAdultState() == 0) {
                AppConfig.adult = true;
            } else {
                AppConfig.adult = false;
            }
            if (info.getNoticeState() == 0) {
                AppConfig.noticeEnabled = true;
                AppConfig.noticeContent = info.getNoticeContent();
            } else {
                AppConfig.noticeEnabled = false;
            }


            // The stored name falls back to the account. Example: userName "" and account "abc"
            // save the user as "abc". The same fallback is applied to loginMessageInfo below.
            if (!TextUtils.isEmpty(info.getUserName())) {
                UserManager.getInstance().saveUser(info.getUserName(),
                        info.getPassword(), info.getUserCode());
            } else {
                UserManager.getInstance().saveUser(info.getAccount(),
                        info.getPassword(), info.getUserCode());
            }

            AppConfig.account = info.getAccount();
            AppConfig.userCode = info.getUserCode();
            AppConfig.uid = info.getUid();
            // The bind flag also uses 0 for bound, so 0 sets isBindPhone true.
            AppConfig.isBindPhone = info.getBindPhoneFlag() == 0;
            AppConfig.boundPhoneNumber = info.getMobileNum();
            AppConfig.signKey = info.getSignKey();
            // PointManager gets this.activity, which is the Activity most recently stored by init,
            // reInit, login or pay.
            PointManager.getInstance().setActivity(activity);
            LoginMessageInfo loginMessageInfo = new LoginMessageInfo();
            loginMessageInfo.setUserCode(info.getUserCode());
            if (TextUtils.isEmpty(info.getUserName())) {
                loginMessageInfo.setUserName(info.getAccount());
            } else {
                loginMessageInfo.setUserName(info.getUserName());
            }
            loginMessageInfo.setLoginToken(info.getLoginToken());

            // Both flags are set before the message is posted, and the message is handled later on
            // the main looper, so the game's success callback already sees loggedIn true.
            loggedIn = true;
            AppConfig.loggingIn = false;
            sendMessage(MSG_LOGIN_SUCCESS, loginMessageInfo);


            //今日头条
            if (AppConfig.teaEnabled){
                TeaAgent.setUserUniqueID(info.getUserCode());
                Logger.info("今日头条  --> AppLog.setUserUniqueID  -->  "+info.getUserCode());
                // Register types 1 to 6 map to event names. Type 0 means no registration happened
                // and sends nothing. Example: 3 sends one_key_register. Any value above 6 leaves
                // eventName empty, and the empty check skips the call.
                int type = info.getRegisterType();
                if (type != 0){
                    String eventName = "";
                    switch (type){
                        case 1:
                            eventName = "phone_register";
                            break;
                        case 2:
                            eventName = "account_register";
                            break;
                        case 3:
                            eventName = "one_key_register";
                            break;
                        case 4:
                            eventName = "phone_verification_code_register";
                            break;
                        case 5:
                            eventName = "fast_game_register";
                            break;
                        case 6:
                            eventName = "fuse_register";
                            break;
                    }
                    if (!TextUtils.isEmpty(eventName)) {
                        EventUtils.setRegister(eventName, true);
                    }
                }

                // The login type comes from the first entry of the saved switch-user list. Types
                // other than the three cases log nothing.
                List<LoginUser> list = SharedPreUtil.loadSwitchUsers();
                if (list != null && list.size() > 0){
                    LoginUser tempUser = list.get(0);
                    if (tempUser != null) {
                        LoginUser.LoginType loginType = tempUser.getType();
                        switch (loginType){
                            case FAST_LOGIN:
                                EventUtils.setLogin(FAST_LOGIN_TYPE, true);
                                Logger.info("今日头条  --> 登录  EventUtils.setLogin  -->  fast_login");
                                break;
                            case ACCOUNT_PWD:
                                EventUtils.setLogin(ACCOUNT_LOGIN_TYPE, true);
                                Logger.info("今日头条  --> 登录  EventUtils.setLogin  -->  account_login");
                                break;
                            case PHONE_CODE:
                                EventUtils.setLogin(PHONE_LOGIN_TYPE, true);
                                Logger.info("今日头条  --> 登录  EventUtils.setLogin  -->  phone_login");
                                break;
                        }
                    }
                }

            }
            // gdtEnabled is set only in onCreate. The same type-to-name mapping is reported as a
            // REGISTER action carrying REGISTER_METHOD.
            if (AppConfig.gdtEnabled){
                int type = info.getRegisterType();
                if (type != 0){
                    String eventName = "";
                    switch (type){
                        case 1:
                            eventName = "phone_register";
                            break;
                        case 2:
                            eventName = "account_register";
                            break;
                        case 3:
                            eventName = "one_key_register";
                            break;
                        case 4:
                            eventName = "phone_verification_code_register";
                            break;
                        case 5:
                            eventName = "fast_game_register";
                            break;
                        case 6:
                            eventName = "fuse_register";
                            break;
                    }
                    if (!TextUtils.isEmpty(eventName)) {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("REGISTER_METHOD", eventName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GDTAction.logAction("REGISTER", params);
                    }
                }
            }

        }
    }

    /**
     * Both are created in onCreate. onStart and onStop dereference them, so calling either before
     * onCreate throws NullPointerException.
     */
    private ShakeSensorEventListener shakeListener;
    private static SensorManager sensorManager;

    /**
     * The sensor fields are always created. GDTAction is initialized, logs START_APP and sets
     * gdtEnabled only when both the UserActionSetId and AppSecretKey values are non-empty.
     */
    public void onCreate(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
        shakeListener = new ShakeSensorEventListener();
        String actionSetId = CommonUtils.getMetaData(activity,"UserActionSetId");
        if (!TextUtils.isEmpty(actionSetId)){
            String appSecretKey = CommonUtils.getMetaData(activity, "AppSecretKey");
            if (!TextUtils.isEmpty(appSecretKey)){
                GDTAction.init(activity, actionSetId, appSecretKey);
                GDTAction.logAction("START_APP");
                AppConfig.gdtEnabled = true;
            }
        }
    }

    public void onStart(Activity activity) {
        // Registers the shake listener for the default accelerometer at UI rate. It is paired with
        // the unregister call in onStop.
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Pauses PointManager unless hideFloatConfirmed is set, then dismisses both floating windows
     * kept by Dialogs.
     */
    public void onRestart(Activity activity) {
        if (!Dialogs.hideFloatConfirmed) {
            PointManager.getInstance().pause();
        }
        Dialogs.dismissFloatMenu();
        Dialogs.dismissHideFloat();
    }

    /**
     * Stops PointManager for this activity and removes the shake listener registered in onStart.
     */
    public void onStop(Activity activity) {
        PointManager.getInstance().stopAt(activity);
        sensorManager.unregisterListener(shakeListener);
    }

    /**
     * PointManager resumes only after a login has completed. The Vungle and TeaAgent calls run
     * only when their AppConfig flags are on.
     */
    public void onResume(Activity activity) {
        if (AppConfig.vungleEnabled) {
            VunglePub.getInstance().onResume();
        }
        if (loggedIn) {
            PointManager.getInstance().resume();
        }
        //今日头条
        if (AppConfig.teaEnabled) {
            TeaAgent.onResume(activity);
        }
    }

    /**
     * Mirrors onResume and also dismisses the floating menu and the hide-float window whenever the
     * activity pauses.
     */
    public void onPause(Activity activity) {
        if (AppConfig.vungleEnabled) {
            VunglePub.getInstance().onPause();
        }
        if (!Dialogs.hideFloatConfirmed) {
            PointManager.getInstance().pause();
        }
        Dialogs.dismissFloatMenu();
        Dialogs.dismissHideFloat();

        //今日头条
        if (AppConfig.teaEnabled) {
            TeaAgent.onPause(activity);
        }
    }

    /**
     * Only clears the Vungle event listeners, and only when Vungle is enabled.
     */
    public void onDestroy(Activity activity) {
        if (AppConfig.vungleEnabled) {
            VunglePub.getInstance().clearEventListeners();
        }
    }

    public void onNewIntent(Intent intent) {

    }

    /**
     * Request codes 16 to 20 map to share channels. Example: 18 fires shareCallback with WeChat
     * and reports the channel label. Any other code does nothing. resultCode and data are not
     * read, so the callback fires for a cancelled share too.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!TextUtils.isEmpty(shareContent)) {
            String shareType = "";
            switch (requestCode) {
                case 16:
                    shareType = "QQ";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.QQ);
                    }
                    break;
                case 17:
                    shareType = "QQ空间";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.QQZone);
                    }
                    break;
                case 18:
                    shareType = "微信好友";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.WeChat);
                    }
                    break;
                case 19:
                    shareType = "微信朋友圈";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.Moments);
                    }
                    break;
                case 20:
                    shareType = "新浪微博";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.WeiBo);
                    }
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(shareType)) {
                String uid = UserManager.getInstance().getUser().getUid();

                // Every signed request in this class uses signKey followed by appKey as the
                // signing key.
                String params = RequestUtil.signParams(RequestParams.shareParams(activity, shareType, shareContent, uid), AppConfig.signKey + AppConfig.appKey);

                Subscription s = ApiClient.getInstance().reportShare(params, uid, new LoadingSubscriber<>(false, activity, new ShareRecordCallback(this)));

                CompositeSubscription cs = new CompositeSubscription();
                cs.add(s);
            }
        }
    }


    public void onWindowFocusChanged(boolean hasFocus) {

    }


    /**
     * Joins the non-empty parts of text and title with a comma. Example: "hi" and "T" give "hi,T",
     * and a null text with "T" gives "T". The user's uid is sent signed, and ShareCallback
     * receives the activity, the shareType and the joined builder.
     */
    public void shareByType(Activity activity, String text, String title, int shareType) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("," + text);
            } else {
                builder.append(text);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("," + title);
            } else {
                builder.append(title);
            }
        }
        String uid = UserManager.getInstance().getUser().getUid();
        String params = RequestUtil.signParams(RequestParams.userOnlyParams(activity, uid), AppConfig.signKey + AppConfig.appKey);
        Subscription s = ApiClient.getInstance().requestShareResources(params, uid, new LoadingSubscriber<>(true, activity,
                new ShareCallback(this, activity, shareType, builder)));
        CompositeSubscription cs = new CompositeSubscription();
        cs.add(s);


    }

    //-----------------------UnityAds↓------------------------------------
    private IUnityAdsListener unityListener = new UnityAdsListenerAdapter(this);


    /**
     * Initializes UnityAds only once, guarded by isInitialized. The final false argument turns off
     * test mode.
     */
    public void initUnityAds(Activity activity, String gameId) {
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(activity, gameId, unityListener, false);
            UnityAds.setListener(unityListener);

        }
    }

    /**
     * A null listener keeps the previously stored one. When the placement is not ready, its state
     * is written as text, for example NO_FILL, and handed to UnityErrorRunnable on the UI thread.
     * Nothing is posted when activity is null.
     */
    public void showUnityAd(final Activity activity, final String placementId, OnUnityAdsListener listener) {
        if (listener != null) {
            unityAdsListener = listener;
        }
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(activity, placementId);
        } else {
            final StringBuilder stringBuilder = new StringBuilder();
            UnityAds.PlacementState state = UnityAds.getPlacementState(placementId);
            switch (state) {
                case READY:
                    stringBuilder.append("当前广告位状态：READY");
                    break;
                case NO_FILL:
                    stringBuilder.append("当前广告位状态：NO_FILL");
                    break;
                case WAITING:
                    stringBuilder.append("当前广告位状态：WAITING");
                    break;
                case DISABLED:
                    stringBuilder.append("当前广告位状态：DISABLED");
                    break;
                case NOT_AVAILABLE:
                    stringBuilder.append("当前广告位状态：NOT_AVAILABLE");
                    break;
                default:
                    stringBuilder.append("广告还未准备好，请稍后再试");
                    break;
            }
            if (activity != null) {
                activity.runOnUiThread(new UnityErrorRunnable(this, placementId, stringBuilder));
            }
        }
    }

    //---------------------Vungle↓-------------------------
    VunglePub vunglePub = null;
    OnVungleAdListener vungleListener = null;
    /**
     * Created once per instance. AdEventRelay receives this instance.
     */
    VungleAdEventListener vungleEventListener = new AdEventRelay(this);


    /**
     * The listener is replaced on every call, even when Vungle is already initialized. init runs
     * only until VunglePub reports that it is initialized.
     */
    public void initVungle(Activity activity, String appId, String[] placements, OnVungleAdListener listener) {
        if (vunglePub == null) {
            vunglePub = VunglePub.getInstance();
        }
        vungleListener = listener;
        if (!vunglePub.isInitialized()) {
            vunglePub.init(activity, appId, placements, new VungleInitCallback(this, activity, placements));
        }

    }

    /**
     * Plays with a null config and returns true when the placement is playable. Otherwise it
     * starts a load and returns false, so the caller must try again later.
     */
    public boolean playVungleAd(Activity activity, String placement) {
        if (vunglePub == null) {
            vunglePub = VunglePub.getInstance();
        }
        if (vunglePub.isAdPlayable(placement)) {
            vunglePub.playAd(placement, null);
            return true;
        } else {
            Logger.info("isAdPlayable    false");
            vunglePub.loadAd(placement);
            return false;
        }
    }

    /**
     * Fetches VunglePub lazily, like the other Vungle methods, so this works before initVungle.
     */
    public boolean isVungleAdPlayable(String placement) {
        if (vunglePub == null) {
            vunglePub = VunglePub.getInstance();
        }
        return vunglePub.isAdPlayable(placement);
    }

    /**
     * Starts a load without checking whether the ad is already playable.
     */
    public void loadVungleAd(String placement) {
        if (vunglePub == null) {
            vunglePub = VunglePub.getInstance();
        }
        vunglePub.loadAd(placement);
    }

    //-------------------支付结果轮询↓-----------------

    IPaymentCallback paymentCallback;

    /**
     * Does nothing unless both activity and paymentCallback are set. Each call makes a new Handler
     * on the activity's main looper and posts a DelayedSdkTask after 3000 ms.
     */
    public void scheduleCallback() {
        if (activity != null && paymentCallback != null) {
            Handler handler = new Handler(activity.getMainLooper());
            handler.postDelayed(new DelayedSdkTask(this), 3 * 1000);
        }
    }

    /**
     * Returns without a request when no orderId is stored or activity is null. The signed order
     * query is handled by PayResponseHandler, which receives delayTime.
     */
    void queryPayResult(boolean needLoading, final long delayTime) {
        if ((TextUtils.isEmpty(AppConfig.orderId)) || activity == null) {
            return;
        }
        String uid = UserManager.getInstance().getUser().getUid();
        String params = RequestUtil.signParams(RequestParams.orderParamsNoContext(uid, AppConfig.orderId), AppConfig.signKey + AppConfig.appKey);
        Subscription s = ApiClient.getInstance().queryOrder(params, uid, new LoadingSubscriber<>(
                needLoading, activity, new PayResponseHandler(this, delayTime)));

        CompositeSubscription cs = new CompositeSubscription();
        cs.add(s);
    }

    public void setPaymentCallback(IPaymentCallback callback) {
        paymentCallback = callback;
    }


    /**
     * Debug true sets HIDE_SWITCH_ACCOUNT false, and debug false hides it.
     */
    public void setDebugMode(boolean debug) {
        AppConfig.HIDE_SWITCH_ACCOUNT = !debug;
    }


    /**
     * 设置分享回调，获取分享设置
     *
     * @param activity
     * @param shareCallback
     */
    public void fetchShareConfig(Activity activity, IShareCallback shareCallback) {
        // Only the first non-null callback is stored. Example: fetching with A and then with B
        // keeps A.
        if (this.shareCallback == null && shareCallback != null) {
            this.shareCallback = shareCallback;
        }
        String uid = UserManager.getInstance().getUser().getUid();
        String param = RequestUtil.signParams(RequestParams.defaultParams(), AppConfig.signKey + AppConfig.appKey);

        Subscription s = ApiClient.getInstance().requestShareConfig(param, uid, new LoadingSubscriber<>(true, activity, new ShareResponseHandler(this, activity)));

        CompositeSubscription cs = new CompositeSubscription();
        cs.add(s);
    }

    void wechatShare(Activity activity, String domain, String img) {
        // The image is loaded first, then LoadImageCallback receives the activity and the domain.
        ApiClient.getInstance().loadImage(activity, img, new LoadImageCallback(this, activity, domain));
    }


    /**
     * Scans the installed packages and compares names without regard to case. Returns false for a
     * null activity or an empty name. On Android 11 and later, package visibility rules can hide
     * packages from getInstalledPackages.
     */
    public boolean isPackageInstalled(Activity activity, String packagename) {
        boolean found = false;
        if (activity == null || TextUtils.isEmpty(packagename)) {
            return found;
        }
        PackageManager pm = activity.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equalsIgnoreCase(packagename)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Requests the game config with signed basicParams, and the result goes to PublicPicHandler.
     */
    public void fetchGameConfig(Activity activity) {
        String uid = UserManager.getInstance().getUser().getUid();
        String param = RequestUtil.signParams(RequestParams.basicParams(), AppConfig.signKey + AppConfig.appKey);

        Subscription s = ApiClient.getInstance().requestGameConfig(param, uid, new LoadingSubscriber<>(true, activity, new PublicPicHandler(this, activity)));

        CompositeSubscription cs = new CompositeSubscription();
        cs.add(s);
    }

    /**
     * The host Activity must forward its permission results here. This is the only method in this
     * class that passes them on to PermissionUtils for the requests made in init and reInit.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

}
