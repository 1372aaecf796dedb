package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class PhonePasswordLoginTest extends LoginJobTest {

    @Test
    public void phoneAndPasswordLogIn() {
        String uid = addAccount("player02", "secret123", "13800000002");
        Activity page = phonePage();
        click(page, "k_frg_phone_login_use_pwd");
        typeRecord(page, "k_frg_login_phone_pwd_phone_input", "13800000002");
        type(page, "k_frg_login_phone_pwd_password_input", "secret123");
        click(page, "k_frg_login_phone_pwd_login");
        waitForLogin();

        assertLoggedIn("player02", uid);
        assertEquals("player02 , 欢迎回来 ", toast());
    }
}
