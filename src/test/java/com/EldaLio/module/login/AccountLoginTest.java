package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountLoginTest extends LoginJobTest {

    @Test
    public void accountAndPasswordLogIn() {
        login("player01", "secret123");

        assertLoggedIn("player01", "10000001");
        assertEquals("player01 , 欢迎回来 ", toast());
    }

    @Test
    public void aPlayerWhoRefusedStorageForGoodStillLogsIn() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addAccount("player01", "secret123", "");
        Activity page = accountPage();
        typeRecord(page, "k_frg_login_account_pwd_account_input", "player01");
        type(page, "k_frg_login_account_pwd_password_input", "secret123");
        click(page, "k_frg_login_account_pwd_login");
        waitFor(() -> shadowOf(page).getLastRequestedPermission() != null);

        // the system refuses at once and asks the app not to explain again
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        waitForLogin();

        assertLoggedIn("player01", "10000001");
    }
}
