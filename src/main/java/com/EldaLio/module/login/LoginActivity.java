/*
 * Hosts the first login page: onCreate always attaches a LoginFirstFragment to the content frame
 * and records the live instance in ActivityStack and a static field. While that first page is
 * visible under the tag "login", the back key is consumed and does nothing. Otherwise it pops the
 * stack of the fragment registered via setFragment, or goes to default handling when none has
 * registered.
 */
package com.EldaLio.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.KeyEvent;

import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.BaseActivity;
import com.EldaLio.module.OnBackListener;
import com.EldaLio.module.login.fragment.LoginFirstFragment;
import com.EldaLio.module.point.PointManager;
import com.EldaLio.util.ActivityStack;
import com.EldaLio.util.ResourceUtils;

public class LoginActivity extends BaseActivity implements OnBackListener {

    private BackListenerFragment backBaseFragment;
    public static Activity mLoginActivity;

    @Override
    public int getContentViewId() {
        return ResourceUtils.getResId(this, "l_activity_login_base", "layout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);

        // Cleared in onDestroy only if it still refers to this instance.
        mLoginActivity = LoginActivity.this;

        LoginFirstFragment loginFirstFragment = new LoginFirstFragment();
        addFragmentToActivity(getFragmentManager(), loginFirstFragment, ResourceUtils.getResId(this, "contentFrame", "id"));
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
        if (mLoginActivity == this) {
            mLoginActivity = null;
        }
    }
    /**
     * Returns the fragment tagged "login" only while it is visible, else null.
     */
    public android.app.Fragment getVisibleFragment() {
        android.app.Fragment fragment = getFragmentManager().findFragmentByTag("login");
        if(fragment!=null && fragment.isVisible()){
            return fragment;
        }
        return null;
    }

    @Keep
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // A null result fails instanceof, so a hidden or missing first page lets the key reach
            // the popStack path. When the first page is showing, back is swallowed, so the key
            // cannot leave this page.
            if (getVisibleFragment() instanceof LoginFirstFragment){
                return true;
            }

            // A null field means no fragment has called setFragment yet, so the base class handles
            // the key.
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
