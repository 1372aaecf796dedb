package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.stream.Stream;

public class AccountLoginTest extends LoginJobTest {

    @Test
    public void accountAndPasswordLogIn() throws IOException {
        login("player01", "secret123");

        assertLoggedIn("player01", "10000001");
        assertEquals("player01 , 欢迎回来 ", toast());
        // the saved account stays with the app: no file on the shared storage shows the password, plain or Base64
        try (Stream<Path> shared = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            for (Path file : (Iterable<Path>) shared.filter(Files::isRegularFile)::iterator) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
                assertFalse(file.toString(), text.contains("secret123"));
                try {
                    assertFalse(file.toString(), new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8)
                            .contains("secret123"));
                } catch (IllegalArgumentException notBase64) {
                    // not a Base64 text
                }
            }
        }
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
