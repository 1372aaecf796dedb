/*
 * Shows one of two login pages, chosen by the intent's "showPage" extra, and decides what the back
 * key does. onCreate registers the activity in ActivityStack and in a static reference. It reads
 * the page number and optional prefill text, then attaches the matching fragment to the content
 * frame; onDestroy undoes both registrations. On the back key, getCanGoBack first checks which
 * tagged fragment is visible. If that does not finish the activity, the key pops the stack of
 * whichever fragment last registered itself through setFragment.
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
import com.EldaLio.module.login.fragment.AccountLoginFragment;
import com.EldaLio.module.login.fragment.PhoneLoginFragment;
import com.EldaLio.module.point.PointManager;
import com.EldaLio.util.ActivityStack;
import com.EldaLio.util.ResourceUtils;

public class AccountPhoneActivity extends BaseActivity implements OnBackListener {

    public static final String SHOW_PAGE = "showPage";
    public static final String PASS_TEXT = "pass_text";
    /**
     * Set only through setFragment; while it is null, a back key that getCanGoBack does not handle
     * goes to the base class.
     */
    private BackListenerFragment backBaseFragment;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
     * tearing down an older instance keeps a newer one's reference.
     */
    public static Activity mAccountPhoneActivity;

    @Override
    public int getContentViewId() {
        // The layout is looked up by resource name at runtime instead of through a generated
        // constant.
        return ResourceUtils.getResId(this, "l_activity_login_base", "layout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);

        mAccountPhoneActivity = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which falls to the default branch and
            // leaves the frame empty.
            int mShowPage = bundle.getInt(SHOW_PAGE);
            String mPassText = bundle.getString(PASS_TEXT);
            int frameId = ResourceUtils.getResId(this, "contentFrame", "id");

            // Example: showPage 3 with pass_text "abc" adds an AccountLoginFragment whose
            // arguments hold use_account_name="abc". showPage 2 adds a PhoneLoginFragment carrying
            // use_mobile_num instead.
            switch (mShowPage) {
                //账号密码登陆
                case 3:

                    AccountLoginFragment accountLoginFragment = new AccountLoginFragment();

                    // With null or empty text no arguments are set at all, so the fragment
                    // receives no argument bundle rather than an empty one.
                    if (!TextUtils.isEmpty(mPassText)) {
                        Bundle data = new Bundle();
                        data.putString("use_account_name", mPassText);
                        accountLoginFragment.setArguments(data);
                    }
                    addFragmentToActivity(getFragmentManager(), accountLoginFragment, frameId);

                    break;

                //手机号登陆
                case 2:

                    PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
                    if (!TextUtils.isEmpty(mPassText)) {
                        Bundle data = new Bundle();
                        data.putString("use_mobile_num", mPassText);
                        phoneLoginFragment.setArguments(data);
                    }
                    addFragmentToActivity(getFragmentManager(), phoneLoginFragment, frameId);

                    break;
                default:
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
        // Guards against clearing a reference that a newer instance has already replaced.
        if (mAccountPhoneActivity == this) {
            mAccountPhoneActivity = null;
        }
    }

    /**
     * Returns true only when kPhoneLogin or kAccountPwdLogin is visible and none of
     * kPhonePwdLogin, kAccountRegister or kPhoneCodeLogin is; the first group is checked first and
     * wins. It returns false when no tagged fragment is visible.
     */
    public boolean getCanGoBack(){
        boolean flag = false;
        if (whenFragmentIsShowing("kPhonePwdLogin") ||
                whenFragmentIsShowing("kAccountRegister") ||
                whenFragmentIsShowing("kPhoneCodeLogin")){

            flag = false;

        } else if (whenFragmentIsShowing("kPhoneLogin")){

            flag = true;

        } else if (whenFragmentIsShowing("kAccountPwdLogin")){

            flag = true;
        }
        return flag;
    }

    /**
     * A fragment counts only when it is found under the tag and is currently visible; an empty tag
     * yields false without a lookup.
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
        // The order matters: a top-level page finishes the activity, a registered fragment pops
        // its own stack, and only then does the base class see the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            if (getCanGoBack()){
                finish();
                return true;
            }

            if (backBaseFragment != null){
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
