package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class SwitchAccountTest extends LoginJobTest {

    @Test
    public void afterLogoutTheSavedAccountEntersTheGameFromTheSwitchPage() {
        Activity page = loginAfterLogout("player01", "secret123");

        assertTrue(page instanceof SwitchAccountActivity);
        assertEquals("player01", text(page, "l_view_switch_input"));
        click(page, "k_frg_login_account_switch_enter_game");
        waitForLogin();

        assertLoggedIn("player01", "10000001");
        assertEquals("player01 , 欢迎回来 ", toast());
        assertTrue(page.isFinishing());
    }
}
