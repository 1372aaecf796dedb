package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class SwitchAccountTest extends LoginJobTest {

    @Test
    public void afterLogoutTheSavedAccountEntersTheGameFromTheSwitchPage() throws IOException {
        Activity page = loginAfterLogout("player01", "secret123");

        assertTrue(page instanceof SwitchAccountActivity);
        assertEquals("player01", text(page, "l_view_switch_input"));
        click(page, "k_frg_login_account_switch_enter_game");
        waitForLogin();

        assertLoggedIn("player01", "10000001");
        assertEquals("player01 , 欢迎回来 ", toast());
        assertTrue(page.isFinishing());

        // the saved-account files were cut short (a write stopped half-way): the next login shows the login page
        for (String name : new String[]{"SwitchUsers", "User"}) {
            File saved = new File(page.getFilesDir(), name);
            byte[] content = Files.readAllBytes(saved.toPath());
            Files.write(saved.toPath(), Arrays.copyOf(content, content.length / 2));
        }
        click(game, "btn_logout");
        click(game, "btn_login");
        Activity again = next(game);
        pass(2500);
        assertTrue(again instanceof LoginActivity);
        assertTrue(view(again, "k_frg_login_first_account_login").isShown());
    }
}
