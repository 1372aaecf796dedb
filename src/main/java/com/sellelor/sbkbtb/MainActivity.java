package com.sellelor.sbkbtb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.IPaymentCallback;
import com.EldaLio.common.IShareCallback;
import com.EldaLio.common.InitListener;
import com.EldaLio.common.Lgame;
import com.EldaLio.common.LoginListener;
import com.EldaLio.common.LoginMessageInfo;
import com.EldaLio.common.OnUnityAdsListener;
import com.EldaLio.common.OnVungleAdListener;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.common.UserApiListenerInfo;

/**
 * 示例游戏：把生命周期交给 Lgame，每个按钮调用一个 Lgame 接口，并显示 SDK 回调的结果
 */
public class MainActivity extends Activity implements View.OnClickListener, InitListener, LoginListener,
        ExitListener, IPaymentCallback, IShareCallback, OnUnityAdsListener, OnVungleAdListener {
    public static final String APP_ID = "1001";
    public static final String APP_KEY = "OkGameDemoAppKey20171001";
    private static final String[] BUTTONS = {"btn_init", "btn_login", "btn_logout", "btn_pay", "btn_role",
            "btn_role_out", "btn_exit", "btn_share", "btn_wx", "btn_unity_init", "btn_unity_show",
            "btn_vungle_init", "btn_vungle_play"};
    private TextView result;
    private LoginMessageInfo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_main", "layout", getPackageName()));
        result = findViewById(getResources().getIdentifier("result", "id", getPackageName()));
        for (String name : BUTTONS) {
            findViewById(getResources().getIdentifier(name, "id", getPackageName())).setOnClickListener(this);
        }
        Lgame.onCreate(this);
        Lgame.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object code) {
                user = null;
                show("onLogout: " + code);
            }
        });
        Lgame.setPaymentCallback(this);
    }

    @Override
    public void onClick(View v) {
        String name = getResources().getResourceEntryName(v.getId());
        if ("btn_init".equals(name)) {
            Lgame.init(this, APP_ID, APP_KEY, this);
        } else if ("btn_login".equals(name)) {
            Lgame.login(this, this);
        } else if ("btn_logout".equals(name)) {
            Lgame.logout(this);
        } else if ("btn_pay".equals(name)) {
            Lgame.payment(this, paymentInfo());
        } else if ("btn_role".equals(name)) {
            Lgame.setExtraData(this, roleInfo("enterServer"));
        } else if ("btn_role_out".equals(name)) {
            Lgame.roleOut();
        } else if ("btn_exit".equals(name)) {
            Lgame.exit(this, this);
        } else if ("btn_share".equals(name)) {
            Lgame.share(this, this);
        } else if ("btn_wx".equals(name)) {
            Lgame.wxPublicAccount(this);
        } else if ("btn_unity_init".equals(name)) {
            Lgame.initUnityAds(this, "unity-game-1001");
        } else if ("btn_unity_show".equals(name)) {
            Lgame.showUnityAdsByPlacementId(this, "rewardedVideo", this);
        } else if ("btn_vungle_init".equals(name)) {
            Lgame.initVungle(this, "vungle-app-1001", new String[]{"DEFAULT-1001"}, this);
        } else if ("btn_vungle_play".equals(name)) {
            show("playAd: " + Lgame.playAd(this, "DEFAULT-1001"));
        }
    }

    public PaymentInfo paymentInfo() {
        PaymentInfo info = new PaymentInfo();
        info.setUserCode(user == null ? "" : user.getUserCode());
        info.setBillNo("bill" + System.currentTimeMillis());
        info.setProductId("gem_60");
        info.setExtraInfo("60 钻石");
        info.setServerId("1");
        info.setServerName("一区");
        info.setRoleId("r1");
        info.setRoleName("勇者");
        info.setLevel("10");
        info.setVip("1");
        info.setBalance("0");
        info.setCurrency("钻石");
        info.setPartyName("无");
        return info;
    }

    public ExtraDataInfo roleInfo(String scene) {
        ExtraDataInfo info = new ExtraDataInfo();
        info.setScene_Id(scene);
        info.setUserCode(user == null ? "" : user.getUserCode());
        info.setRoleId("r1");
        info.setRoleName("勇者");
        info.setServerId("1");
        info.setServerName("一区");
        info.setLevel("10");
        info.setVip("1");
        info.setCurrency("钻石");
        info.setBalance("0");
        info.setPower("100");
        info.setProcessId("1");
        info.setRoleTime(String.valueOf(System.currentTimeMillis() / 1000));
        return info;
    }

    public void show(String text) {
        result.setText(text);
    }

    public CharSequence shown() {
        return result.getText();
    }

    @Override
    public void initSuccess(String s) {
        show("initSuccess: " + s);
    }

    @Override
    public void fail(String s) {
        show("fail: " + s);
    }

    @Override
    public void loginSuccess(Object o) {
        user = (LoginMessageInfo) o;
        show("loginSuccess: " + user.getUserName() + " " + user.getUserCode() + " " + user.getLoginToken());
    }

    @Override
    public void ExitSuccess(String s) {
        show("ExitSuccess: " + s);
    }

    @Override
    public void paySuccess(String orderId) {
        show("paySuccess: " + orderId);
    }

    @Override
    public void shared(Type type) {
        show("shared: " + type);
    }

    @Override
    public void onUnityAdsError(String placementId, String message) {
        show("onUnityAdsError: " + placementId + " " + message);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        show("onUnityAdsStart: " + placementId);
    }

    @Override
    public void onUnityAdsCompleted(String placementId) {
        show("onUnityAdsCompleted: " + placementId);
    }

    @Override
    public void onUnityAdsSkipped(String placementId) {
        show("onUnityAdsSkipped: " + placementId);
    }

    @Override
    public void onAdStart(String placementId) {
        show("onAdStart: " + placementId);
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        show("onAdEnd: " + placementId + " " + wasSuccessfulView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Lgame.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Lgame.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Lgame.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Lgame.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Lgame.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Lgame.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Lgame.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Lgame.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lgame.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Lgame.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
