package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class ForgetPasswordTest extends LoginJobTest {

    @Test
    public void passwordResetBySmsThenLoginWithTheNewOne() {
        String uid = addAccount("player03", "oldpass1", "13800000003");
        Activity page = accountPage();
        click(page, "k_frg_login_account_pwd_forget_password");
        Activity findBack = next(page);
        click(findBack, "l_frg_find_back_password_layout");

        type(findBack, "phoneET", "13800000003");
        click(findBack, "verifyTv");
        waitFor(() -> server.lastSmsCode("13800000003") != null && toast() != null);
        assertEquals("验证码已发送", toast());
        assertTrue(text(findBack, "verifyTv").startsWith("发送中("));

        type(findBack, "verifyET", server.lastSmsCode("13800000003"));
        type(findBack, "passwordET", "newpass1");
        type(findBack, "againPasswordET", "newpass1");
        click(findBack, "forgetPasswordBtn");
        waitFor(() -> "密码重置成功".equals(toast()));
        assertTrue(findBack.getFragmentManager().findFragmentByTag("findBack").isVisible());
        pressBack(findBack);
        assertTrue(findBack.isFinishing());

        typeRecord(page, "k_frg_login_account_pwd_account_input", "player03");
        type(page, "k_frg_login_account_pwd_password_input", "newpass1");
        click(page, "k_frg_login_account_pwd_login");
        waitForLogin();
        assertLoggedIn("player03", uid);
    }
}
