/*
 * Base activity that sets up a full-screen, untitled, transparent window around the layout chosen
 * by getContentViewId. It keeps a CompositeSubscription from onCreate until onDestroy, and passes
 * resume and pause to two third-party SDKs when AppConfig allows them. Its helpers add or replace
 * fragments in a container. Selected fragment types get fixed tags so other code can find them by
 * tag. None of these transactions is put on the back stack. Permission results are forwarded to
 * PermissionUtils.
 */
package com.EldaLio.module;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.EldaLio.config.AppConfig;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Logger;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.module.login.fragment.AccountLoginFragment;
import com.EldaLio.module.login.fragment.AccountSwitchFragment;
import com.EldaLio.module.login.fragment.LoginFirstFragment;
import com.EldaLio.module.login.fragment.PhoneLoginFragment;
import com.EldaLio.module.login.fragment.ProtocolFragment;
import com.EldaLio.module.pay.view.PayFragment;
import com.EldaLio.module.pay.view.UnionInfoFragment;
import com.EldaLio.module.user.fragment.account.BindPhoneFragment;
import com.EldaLio.module.user.fragment.account.ChangeAccountFragment;
import com.EldaLio.module.user.fragment.account.FindBackFragment;
import com.EldaLio.module.user.fragment.account.UserCenterFragment;
import com.EldaLio.module.user.fragment.customerservice.CustomerServiceFragment;
import com.EldaLio.module.user.fragment.giftBag.GiftBagFragment;
import com.ss.android.common.applog.TeaAgent;
import com.vungle.publisher.VunglePub;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends FragmentActivity {

    protected CompositeSubscription mSubscription = null;
    private boolean canback = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // This must come before setContentView, because Android rejects window features
            // requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏显示
        // getContentViewId is called here, inside super.onCreate of subclasses, so it must not
        // rely on fields a subclass sets later in its own onCreate.
        setContentView(getContentViewId());
        // Only the decor view's background is cleared, so the window shows through wherever the
        // layout draws nothing.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        initData();
            // This is created last, so code reached from setContentView or initData must not use
            // mSubscription yet; onDestroy clears it.
            mSubscription = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each SDK gets a resume call only when its flag is on; onPause checks the same flags, so
        // the calls stay paired.
        if(AppConfig.teaEnabled) {
            TeaAgent.onResume(this);
        }
        if(AppConfig.vungleEnabled){
            VunglePub.getInstance().onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
	    Logger.debug("onPause");
        // Passing 0,0 turns off the window animation for the transition away from this activity.
        overridePendingTransition(0,0);
        if(AppConfig.teaEnabled) {
            TeaAgent.onPause(this);
        }
        if(AppConfig.vungleEnabled){
            VunglePub.getInstance().onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public abstract int getContentViewId();

    /**
     * 初始化页面数据
     */
    private void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
	    mSubscription.clear();
    }

    /**
     * 添加fragment
     */
    public void addFragmentToActivity(FragmentManager fragmentManager,
                             Fragment fragment, int frameId) {
        CommonUtils.requireNonNull(fragmentManager);
        CommonUtils.requireNonNull(fragment);

        FragmentTransaction ft = fragmentManager.beginTransaction();

            // The first matching instanceof branch picks the tag for findFragmentByTag; other
            // types are added untagged, and with no back-stack entry, back does not undo the add.
            if (fragment instanceof LoginFirstFragment){
                ft.add(frameId,fragment, "login");
            } else if (fragment instanceof UnionInfoFragment) {
                ft.add(frameId,fragment, "unionInfo");
            } else if (fragment instanceof AccountSwitchFragment){
                ft.add(frameId,fragment, "loginAccountSwitch");
            } else if (fragment instanceof PhoneLoginFragment){
                ft.add(frameId,fragment, "kPhoneLogin");
            } else if (fragment instanceof AccountLoginFragment){
                ft.add(frameId,fragment, "kAccountPwdLogin");
            } else {
                ft.add(frameId,fragment);
            }


        // commit runs asynchronously, and calling it after onSaveInstanceState throws
        // IllegalStateException.
        ft.commit();
    }


    /**
     * 替换fragment
     */
    public void replaceFragmentToActivity(FragmentManager fragmentManager,
                                          Fragment fragment, int frameId) {
        CommonUtils.requireNonNull(fragmentManager);
        CommonUtils.requireNonNull(fragment);

        final FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes the fragments already in the frame before adding this one, with no tag
        // and no back-stack entry.
        ft.replace(frameId, fragment);
        ft.commit();
    }

    /**
     * 添加fragment
     */
    public void addFragmentToAccountActivity (FragmentManager fragmentManager,
                                             Fragment fragment, int frameId){
        CommonUtils.requireNonNull(fragmentManager);
        CommonUtils.requireNonNull(fragment);
        // A zero or negative id selects the account host container, found by resource name; for
        // example, passing 0 resolves l_account_base_fragment_host.
        if (frameId <= 0) {
            frameId = ResourceUtils.getIdRes(this, "l_account_base_fragment_host");
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment instanceof UserCenterFragment) {
            ft.add(frameId, fragment, "userCenter");
        } else if (fragment instanceof PayFragment) {
            ft.add(frameId,fragment, "payView");
        } else if (fragment instanceof CustomerServiceFragment) {
            ft.add(frameId, fragment, "customService");
        } else if (fragment instanceof FindBackFragment) {
            ft.add(frameId, fragment, "findBack");
        } else if (fragment instanceof BindPhoneFragment) {
            ft.add(frameId, fragment, "bindPhone");
        } else if (fragment instanceof ProtocolFragment) {
            ft.add(frameId, fragment, "protocol");
        } else if (fragment instanceof GiftBagFragment) {
            ft.add(frameId, fragment, "giftBag");
        } else if (fragment instanceof ChangeAccountFragment) {
            ft.add(frameId, fragment, "bindAccount");
        } else {
            ft.add(frameId,fragment);
        }
        ft.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework's own handling, results go to PermissionUtils, so subclasses that
        // don't override this share that handling.
        PermissionUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }
}
