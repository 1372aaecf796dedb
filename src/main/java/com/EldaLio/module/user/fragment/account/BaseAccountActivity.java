/*
 * Hosts the account screens in one activity. onCreate reads the "showingType" extra and places one
 * starting fragment into the host layout: user center, user info, pay, customer service,
 * find-back, bind phone, protocol, gift bag or change account. setFragment stores the fragment
 * that back handling later pops. The back key, back button and close button each use that stored
 * fragment and fragment tags to choose between popping, asking to cancel a payment and finishing.
 * Height changes for the soft keyboard are produced step by step on a new thread by helper
 * sources, and the results are observed on the main thread.
 */
package com.EldaLio.module.user.fragment.account;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.config.AppConfig;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.BaseActivity;
import com.EldaLio.module.OnBackListener;
import com.EldaLio.module.login.fragment.ProtocolFragment;
import com.EldaLio.module.pay.view.PayFragment;
import com.EldaLio.module.user.fragment.customerservice.CustomerServiceFragment;
import com.EldaLio.module.user.fragment.giftBag.GiftBagFragment;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ResourceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseAccountActivity extends BaseActivity implements OnBackListener {

    RelativeLayout baseAccountLayout;
    private TextView titleView;
    LinearLayout accountNameLayout;
    private TextView accountNameView;
    private TextView changeAccountView;
    private TextView versionView;
    private FrameLayout backView;
    private FrameLayout closeView;
    private RelativeLayout hostParentLayout;
    /**
     * True only when the activity opened straight into bind-phone (type 5). Then the back key
     * finishes the activity from that screen instead of popping.
     */
    private boolean bindPhoneShown;
    /**
     * True only when the activity opened straight into change-account (type 8). It plays the same
     * role for the "bindAccount" tag.
     */
    private boolean bindAccountShown;
    /**
     * Fragment that back handling pops. It is set through setFragment and cleared after each pop,
     * so it may be null.
     */
    BackListenerFragment currentFragment;
    /**
     * Layout height saved by adjustForKeyboard before growing. ShrinkHeightAnimator reads it as
     * the value to shrink back toward.
     */
    int originalHeight;
    /**
     * Set by adjustForKeyboard when it grows the layout. restoreLayoutHeight does nothing while it
     * is null, and clears it itself when it restores directly.
     */
    ViewGroup.LayoutParams layoutParams = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because hosted fragments such as CustomerServiceFragment call
        // setTitle and setBackVisible, which use them.
        initViews();
        Intent intent = getIntent();
        // A missing extra gives 0, the user center. A value outside 0 to 8 matches no case and
        // adds no fragment, leaving the host empty.
        int showingType = intent.getIntExtra("showingType", 0);
        int fragmentHostLayoutId = ResourceUtils.getIdRes(this, "l_account_base_fragment_host");
        FragmentManager manager = getFragmentManager();

        switch (showingType) {
            case 0:
                UserCenterFragment userCenterFragment = new UserCenterFragment();
                addFragmentToAccountActivity(manager, userCenterFragment, fragmentHostLayoutId);
                break;
            case 1:
                UserInfoFragment userInfoFragment = new UserInfoFragment();
                addFragmentToAccountActivity(manager, userInfoFragment, fragmentHostLayoutId);
                break;
            case 2:
                PayFragment payFragment = new PayFragment();
                addFragmentToAccountActivity(manager, payFragment, fragmentHostLayoutId);
                break;
            case 3:
                CustomerServiceFragment customerServiceFragment = new CustomerServiceFragment();
                addFragmentToAccountActivity(manager, customerServiceFragment, fragmentHostLayoutId);
                break;
            case 4:
                FindBackFragment findBackFragment = new FindBackFragment();
                addFragmentToAccountActivity(manager, findBackFragment, fragmentHostLayoutId);
                break;
            // Opened directly, bind-phone gets shouldShowBack false. The flag set below lets the
            // back key finish the activity rather than pop.
            case 5:
                BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("shouldShowBack", false);
                bindPhoneFragment.setArguments(bundle);
                addFragmentToAccountActivity(manager, bindPhoneFragment, fragmentHostLayoutId);
                bindPhoneShown = true;
                break;
            case 6:
                ProtocolFragment protocolFragment = new ProtocolFragment();
                // The protocol type is passed through from the starting intent, defaulting to 0
                // when absent.
                int protocol_type = getIntent().getIntExtra("protocol_Type", 0);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("protocol_Type", protocol_type);
                protocolFragment.setArguments(bundle1);
                addFragmentToAccountActivity(manager, protocolFragment, fragmentHostLayoutId);
                break;
            case 7:
                GiftBagFragment giftBagFragment = new GiftBagFragment();
                addFragmentToAccountActivity(manager, giftBagFragment, fragmentHostLayoutId);
                break;
            // Same pattern as bind-phone: back hidden, and bindAccountShown makes the back key
            // close the activity from this screen.
            case 8:
                ChangeAccountFragment changeAccountFragment = new ChangeAccountFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("shouldShowBack", false);
                changeAccountFragment.setArguments(bundle2);
                addFragmentToAccountActivity(manager, changeAccountFragment, fragmentHostLayoutId);
                bindAccountShown = true;
                break;

        }
        // Registers this activity with the SDK manager singleton after the first fragment is
        // placed.
        OkGameSdkManager.getInstance().setAccountActivity(this);
    }

    @Override
    public int getContentViewId() {
        return ResourceUtils.getLayoutId(this, "l_activity_account_base");
    }

    /**
     * Each view is found by a resource name resolved at runtime. The change-account entry gets a
     * click listener only when AppConfig.canBindAccount is set; otherwise it is removed from the
     * layout.
     */
    private void initViews() {
        accountNameLayout = findViewById(ResourceUtils.getIdRes(this, "l_account_base_account_name_layout"));
        hostParentLayout = findViewById(ResourceUtils.getIdRes(this, "id_host_parent_layout"));
        baseAccountLayout = findViewById(ResourceUtils.getIdRes(this, "id_base_account"));
        titleView = findViewById(ResourceUtils.getIdRes(this, "l_account_base_title"));
        accountNameView = findViewById(ResourceUtils.getIdRes(this, "l_account_base_account_name"));
        versionView = findViewById(ResourceUtils.getIdRes(this, "l_account_base_version"));
        backView = findViewById(ResourceUtils.getIdRes(this, "l_account_base_back"));
        closeView = findViewById(ResourceUtils.getIdRes(this, "l_account_base_close"));
        accountNameView.setText("当前账号:" + AppConfig.account);
        versionView.setText("v3.4");
        changeAccountView = findViewById(ResourceUtils.getIdRes(this, "l_account_base_change_account"));
        if (AppConfig.canBindAccount) {
            changeAccountView.setOnClickListener(new ChangeAccountClickListener(this));
        } else {
            changeAccountView.setVisibility(View.GONE);
        }
        backView.setOnClickListener(new BackClickListener(this));
        closeView.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Finishes directly, without calling releasePayResources as the close button and back key do.
     */
    public void close() {
        BaseAccountActivity.this.finish();
    }

    // Whether the back key should close the activity for the fragment now shown.
    public boolean hasVisibleFragment() {
        // Tags are tested in this order and the first visible one decides. payView and payWeb give
        // false, so the back key reaches the cancel-payment prompt; bindPhone and bindAccount
        // follow their opened-directly flags; the rest give true. No visible tagged fragment also
        // gives false. Example: opened with type 0, with bindPhone now visible, the result is
        // false, so back pops the stored fragment instead of closing.
        boolean isVisible = false;
        if (isFragmentVisible("payView")) {
            isVisible = false;
        }else if (isFragmentVisible("customService")) {
            isVisible = true;
        }else if (isFragmentVisible("findBack")) {
            isVisible = true;
        } else if (isFragmentVisible("payWeb")) {
            isVisible = false;
        } else if (isFragmentVisible("unionInfo")) {
            isVisible = true;
        } else if (isFragmentVisible("protocol")) {
            isVisible = true;
        } else if (isFragmentVisible("bindPhone")) {
            isVisible = bindPhoneShown;
        } else if (isFragmentVisible("bindAccount")) {
            isVisible = bindAccountShown;
        }else if (isFragmentVisible("userCenter") || isFragmentVisible("giftBag")) {
            isVisible = true;
        }
        return isVisible;
    }

    /**
     * A tag with no fragment counts as not visible, since findFragmentByTag returns null for it.
     */
    private boolean isFragmentVisible(String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            if (fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Keep
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: screens that close release pay resources and finish, a visible payment screen
        // opens the cancel prompt, and otherwise the stored fragment pops once. After finishing,
        // handled stays false, so the superclass also sees the key, as do other keys and a back
        // press with nothing to pop.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasVisibleFragment()) {
                releasePayResources();
                BaseAccountActivity.this.finish();
            } else {
                FragmentManager fragmentManager = getFragmentManager();
                Fragment webFragment = fragmentManager.findFragmentByTag("payWeb");
                Fragment nativeFragment = fragmentManager.findFragmentByTag("payView");
                // && binds tighter than ||, so this is true when either payment fragment is
                // visible.
                if (webFragment != null && webFragment.isVisible() || nativeFragment != null && nativeFragment.isVisible()) {
                    handled = true;
                    confirmCancelPay();
                } else if (currentFragment != null) {
                    handled = true;
                    currentFragment.popStack();
                    // Cleared so a second back press does not pop the same fragment again.
                    currentFragment = null;
                }
            }
        }
        if (!handled) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    /**
     * Shows a confirm dialog; the activity finishes only if the user confirms, through
     * PayCancelCallback.
     */
    final void confirmCancelPay() {
        Dialogs.showTip(this, "是否取消支付？", new PayCancelCallback(this));
    }

    /**
     * Acts only while AppConfig.isPaying is set, asking the SDK manager to schedule its callback
     * before the activity goes away.
     */
    final void releasePayResources() {
        if (AppConfig.isPaying) {
            OkGameSdkManager.getInstance().scheduleCallback();
        }
    }

    @Override
    public void setFragment(BackListenerFragment fragment) {
        currentFragment = fragment;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A null or empty name falls back to AppConfig.account, since TextUtils.isEmpty treats null as
     * empty. The change-account entry is hidden again when binding is not allowed, but this method
     * never shows it.
     */
    public void setAccountName(String name) {
        if (!TextUtils.isEmpty(name)) {
            accountNameView.setText("当前账号:" + name);
        } else {
            accountNameView.setText("当前账号:" + AppConfig.account);
        }
        if (!AppConfig.canBindAccount) {
            changeAccountView.setVisibility(View.GONE);
        }
    }

    /**
     * Passing true does not show the row: after about 120 ms on a new thread, AccountNameHider
     * hides it on the main thread. Passing false hides it at once, and showAccountNameLayout is
     * what makes it visible.
     */
    public void setAccountNameVisible(boolean visible) {
        if (visible) {
            Observable.create(new DelayOnSubscribe(this))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AccountNameHider(this));
        } else {
            accountNameLayout.setVisibility(View.GONE);
        }
    }

    public void showAccountNameLayout() {
        accountNameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when the keyboard is taller than the host parent. Example: keyboard 800 and host
     * parent 600 give diff 200, so the target is the current height plus 200 and the step is 200 /
     * 5 = 40. Math.max keeps the step at least 1 when diff is under 5. A second call before a
     * restore overwrites originalHeight with the layout height at that moment.
     */
    public void adjustForKeyboard(int keyboardHeight) {
        if (keyboardHeight > 0) {
            int hostParentHeight = hostParentLayout.getMeasuredHeight();
            if (keyboardHeight > hostParentHeight) {
                int baseAccountHeight = baseAccountLayout.getMeasuredHeight();
                layoutParams = baseAccountLayout.getLayoutParams();
                originalHeight = layoutParams.height;
                int diff = keyboardHeight - hostParentHeight;
                int screenHeight = CommonUtils.getScreenHeight(this);
                Observable.create(new GrowHeightAnimator(this, baseAccountHeight + diff, screenHeight, Math.max(1, diff / 5)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new KeyboardHeightSubscriber(this));
            }
        }
    }

    public void restoreLayoutHeight() {
        if (layoutParams != null) {
            int currentHeight = layoutParams.height;
            if (currentHeight > originalHeight) {
                // Example: current 1000 and original 800 give a step of 40, and
                // ShrinkHeightAnimator emits 960, 920, 880 and 840 before completing.
                Observable.create(new ShrinkHeightAnimator(this, currentHeight, Math.max(1, (currentHeight - originalHeight) / 5)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LayoutHeightSubscriber(this));
            } else {
                // No growth to undo, so the saved height is put back at once and the state is
                // cleared.
                layoutParams.height = originalHeight;
                baseAccountLayout.setLayoutParams(layoutParams);
                layoutParams = null;
            }
        }
    }

    public void setBackVisible(boolean visible) {
        if (visible) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
    }
}
