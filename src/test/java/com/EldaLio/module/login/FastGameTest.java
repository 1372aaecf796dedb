package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class FastGameTest extends LoginJobTest {

    @Test
    public void fastGameLogsInWithTheDevicesGuestAccount() {
        Activity first = firstPage();
        click(first, "k_frg_login_first_fast_game");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("快速游戏", ((android.widget.TextView) view(latestDialog(), "l_dialog_tip_cancel")).getText().toString());

        clickDialog("l_dialog_tip_cancel");
        waitForLogin();

        assertLoggedIn("游客10000001", "10000001");
        assertEquals("游客10000001 , 欢迎回来 ", toast());
        assertTrue(first.isFinishing());
    }
}
