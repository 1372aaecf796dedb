package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.EldaLio.GameTest;
import com.EldaLio.common.Lgame;
import com.EldaLio.module.login.SwitchAccountActivity;

import org.junit.Test;

public class LogoutTest extends GameTest {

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
