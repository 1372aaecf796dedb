package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.EldaLio.GameTest;
import com.EldaLio.common.Lgame;
import com.EldaLio.module.login.SwitchAccountActivity;
import com.EldaLio.module.point.FloatView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class LogoutTest extends GameTest {

    /** The float ball in the game's window (the float service is created when the SDK started it). */
    static FloatView floatView(Activity game) {
        for (int i = 0; i < 2; i++) {
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews()) {
                if (v instanceof FloatView) {
                    return (FloatView) v;
                }
            }
            floatService.create();
            idle();
        }
        return null;
    }

    @Test
    public void logoutClearsTheUserHidesTheFloatAndNextLoginShowsTheSwitchPage() {
        login("player01", "secret123");
        assertEquals(View.VISIBLE, floatView(game).getVisibility());

        click(game, "btn_logout");
        waitFor(() -> floatView(game).getVisibility() == View.GONE);
        assertEquals("onLogout: logout", game.shown().toString());
        assertFalse(Lgame.getLoginState());

        click(game, "btn_login");
        assertEquals(SwitchAccountActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
