/*
 * Hosts the account-switch page when the intent's "showPage" extra is 1, and records the instance
 * in ActivityStack and a static field. Back-key handling swallows the key while the switch page is
 * on top. Otherwise it pops the stack of the fragment that registered through setFragment, or
 * falls to the base class. Visibility is tested by looking up fragments by tag in the fragment
 * manager.
 */
package com.EldaLio.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.BaseActivity;
import com.EldaLio.module.OnBackListener;
import com.EldaLio.module.login.fragment.AccountSwitchFragment;
import com.EldaLio.module.point.PointManager;
import com.EldaLio.util.ActivityStack;
import com.EldaLio.util.ResourceUtils;

public class SwitchAccountActivity extends BaseActivity implements OnBackListener {

    public static final String SHOW_PAGE = "showPage";
    private BackListenerFragment backBaseFragment;

    /**
     * Set in onCreate and set back to null in onDestroy.
     */
    public static Activity mSwitchActivity;

    @Override
    public int getContentViewId() {
        return ResourceUtils.getResId(this, "l_activity_login_base", "layout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        mSwitchActivity = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key reads as 0, and the switch has no default, so any value other than 1
            // leaves the content frame empty.
            int mShowPage = bundle.getInt(SHOW_PAGE);
            switch (mShowPage) {
                case 1: {
                    AccountSwitchFragment accountSwitchFragment = new AccountSwitchFragment();
                    addFragmentToActivity(getFragmentManager(), accountSwitchFragment, ResourceUtils.getResId(this, "contentFrame", "id"));
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PointManager.getInstance().reportPageResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        if (mSwitchActivity != null) {
            mSwitchActivity = null;
        }
    }

    // True while the account switch page is on top; the back key is then swallowed
    public boolean isAccountSwitchShowing() {
        boolean flag = false;
        // A visible kLoginFirst fragment overrides the switch page. In that case this returns
        // false and the back key goes on to the popStack path.
        if (!whenFragmentIsShowing("kLoginFirst")) {
            if (whenFragmentIsShowing("loginAccountSwitch")) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns true only for a non-empty tag whose fragment exists and is visible.
     */
    private boolean whenFragmentIsShowing(String tag) {
        boolean isShowing = false;
        if (!TextUtils.isEmpty(tag)) {
            android.app.Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                isShowing = true;
            }
        }
        return isShowing;
    }

    @Keep
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks run in order: a visible switch page consumes the key outright, then a registered
        // fragment pops its stack, and the base class sees the key last.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            if (isAccountSwitchShowing()) {
                return true;
            }

            if (backBaseFragment != null) {
                backBaseFragment.popStack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setFragment(BackListenerFragment fragment) {
        this.backBaseFragment = fragment;
    }

}
