package com.EldaLio.module.user.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.EldaLio.module.point.PlayerTest;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.HashUtil;
import com.sellelor.sbkbtb.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends PlayerTest {

    private BaseAccountActivity passwordPage(String oldPassword) {
        BaseAccountActivity center = openUserInfo("player01", "secret123");
        click(center, "l_user_info_change_pwd");
        assertEquals(View.INVISIBLE, view(center, "l_frg_base_change_pwd_phone").getVisibility());
        click(center, "l_frg_base_change_pwd_password");
        assertEquals("密码改密", text(center, "l_account_base_title"));
        type(center, "oldPasswordET", oldPassword);
        type(center, "newPasswordET", "newpass1");
        type(center, "againPasswordET", "newpass1");
        return center;
    }

    @Test
    public void changeWithTheOldPassword() {
        BaseAccountActivity center = passwordPage("secret123");
        click(center, "pwdchangesPwdBtn");
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(HashUtil.hash("newpass1" + MainActivity.APP_KEY + "newpass1"),
                server.lastRequest("user/changePassword").get("passwordNew"));
        assertEquals("newpass1", UserManager.getInstance().getUser().getPwd());
        assertEquals("修改密码", text(center, "l_account_base_title"));
    }

    @Test
    public void changeByPhoneSmsCode() {
        addPlayer("player01", "secret123", "13800000001");
        BaseAccountActivity center = openUserInfo("player01", "secret123");
        click(center, "l_user_info_change_pwd");
        click(center, "l_frg_base_change_pwd_phone");
        assertEquals("手机改密", text(center, "l_account_base_title"));
        assertEquals("13800000001", text(center, "phoneET"));
        click(center, "verifyTv");
        waitFor(() -> server.lastSmsCode("13800000001") != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        type(center, "verifyET", server.lastSmsCode("13800000001"));
        type(center, "passwordET", "newpass1");
        type(center, "againpasswordET", "newpass1");
        click(center, "changesUserPasswordBtn");
        waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(HashUtil.hash("newpass1" + MainActivity.APP_KEY + "newpass1"),
                server.lastRequest("sdk/resetPassword").get("password"));
        assertEquals("修改密码", text(center, "l_account_base_title"));
    }

    @Test
    public void emptyOldPasswordIsRefusedBeforeAnyRequest() {
        BaseAccountActivity center = passwordPage("");
        click(center, "pwdchangesPwdBtn");

        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("user/changePassword"));
    }

    @Test
    public void wrongOldPasswordIsAnsweredByTheServerAndShown() {
        BaseAccountActivity center = passwordPage("wrongpass");
        click(center, "pwdchangesPwdBtn");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("密码改密", text(center, "l_account_base_title"));
    }
}
