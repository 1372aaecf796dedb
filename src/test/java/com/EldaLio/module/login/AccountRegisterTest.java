package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.EldaLio.util.HashUtil;
import com.sellelor.sbkbtb.MainActivity;

import org.junit.Test;

import java.io.File;

public class AccountRegisterTest extends LoginJobTest {

    @Test
    public void registerWithThePrefilledPasswordAndAnEditedNameLogsIn() {
        Activity page = accountPage();
        click(page, "k_frg_login_account_pwd_register");
        assertTrue(text(page, "k_account_register_account_name").matches("ok\\d{14}"));
        String password = text(page, "k_account_register_psw");
        assertTrue(password.matches("\\d{10}"));

        type(page, "k_account_register_account_name", "newplayer7");
        click(page, "k_account_register_now");
        waitForLogin();

        assertLoggedIn("newplayer7", "10000001");
        assertEquals(HashUtil.hash(password + MainActivity.APP_KEY + password), server.lastRequest("sdk/oneKey").get("password"));
        assertEquals("newplayer7 , 欢迎回来 ", toast());
    }

    @Test
    public void registerWhileTheSdkFolderCannotBeMadeStillLogsIn() throws Exception {
        Activity page = accountPage();
        click(page, "k_frg_login_account_pwd_register");
        // the SDK's folder on storage, where the register screenshot goes, cannot be made: a file holds its name
        assertTrue(new File(Environment.getExternalStorageDirectory(), game.getPackageName()).createNewFile());

        type(page, "k_account_register_account_name", "newplayer8");
        click(page, "k_account_register_now");
        waitForLogin();

        assertLoggedIn("newplayer8", "10000001");
    }
}
