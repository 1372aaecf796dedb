package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;

public class PhoneCodeLoginTest extends LoginJobTest {

    @Test
    public void smsCodeLogsInANewPhone() {
        Activity page = phonePage();
        typeRecord(page, "k_frg_phone_login_phone_num", "13800000001");
        click(page, "k_frg_phone_login_fetch_code");
        waitFor(() -> view(page, "k_frg_login_phone_code_phone_num") != null);

        assertEquals("验证码已发送", toast());
        assertEquals("13800000001", text(page, "k_frg_login_phone_code_phone_num"));
        assertEquals("发送中(59)", text(page, "k_frg_login_phone_code_fetch_code"));
        pass(1000);
        assertEquals("发送中(58)", text(page, "k_frg_login_phone_code_fetch_code"));
        assertFalse(view(page, "k_frg_login_phone_code_fetch_code").isClickable());

        // back to the phone page and a new code: only the open code page still listens for the SMS
        click(page, "k_frg_login_phone_code_back");
        typeRecord(page, "k_frg_phone_login_phone_num", "13800000001");
        click(page, "k_frg_phone_login_fetch_code");
        waitFor(() -> view(page, "k_frg_login_phone_code_phone_num") != null);
        assertEquals(1, shadowOf(page.getContentResolver()).getContentObservers(Uri.parse("content://sms/")).size());

        type(page, "k_frg_login_phone_code_input", server.lastSmsCode("13800000001"));
        click(page, "k_frg_login_phone_code_login");
        waitForLogin();

        assertLoggedIn("13800000001", "10000001");
        assertEquals("13800000001 , 欢迎回来 ", toast());
    }
}
