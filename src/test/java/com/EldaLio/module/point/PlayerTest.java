package com.EldaLio.module.point;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.EldaLio.GameTest;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.HashUtil;
import com.sellelor.sbkbtb.MainActivity;


/**
 * Base of the user-area tests: a player logged in through the first login page, the float button the SDK then puts
 * over the game, and the user center the player opens by tapping it.
 */
public abstract class PlayerTest extends GameTest {

    /**
     * Has the stand-in know a player with this phone bound before the game starts (an account named by its phone is
     * a phone-registered one); login() then finds this account first under the name.
     */
    protected void addPlayer(String account, String password, String phone) {
        server.addAccount(account, HashUtil.hash(password + MainActivity.APP_KEY + password), phone);
    }

    /** Logs in and returns the float button shown over the game. */
    protected FloatView loginWithFloat(String account, String password) {
        login(account, password);
        assertNotNull(PointManager.getInstance().service);
        return floatView();
    }

    /** The float button on the game's window, null when there is none. */
    protected FloatView floatView() {
        return floatView(game);
    }

    /** A finger on the float button at screen point x, y. */
    protected static void touch(FloatView floatView, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        floatView.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    protected static void tap(FloatView floatView) {
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floatView, MotionEvent.ACTION_UP, 10, 10);
    }

    /** Logs in, taps the float button and returns the user center it opens. */
    protected BaseAccountActivity openUserCenter(String account, String password) {
        tap(loginWithFloat(account, password));
        return next(game);
    }

    /** Logs in and opens the user center's account page. */
    protected BaseAccountActivity openUserInfo(String account, String password) {
        BaseAccountActivity center = openUserCenter(account, password);
        click(center, "l_user_center_account");
        return center;
    }
}
