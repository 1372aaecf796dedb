package com.EldaLio.module.user.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.EldaLio.module.point.PlayerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserCenterTest extends PlayerTest {

    @Test
    public void accountPageShowsTheAccountAndItsStatesAndSwitchAccountLogsOut() {
        addPlayer("player01", "secret123", "13800000001");
        BaseAccountActivity center = openUserCenter("player01", "secret123");
        assertEquals("用户中心", text(center, "l_account_base_title"));

        click(center, "l_user_center_account");
        assertEquals("用户信息", text(center, "l_account_base_title"));
        assertEquals("当前账号:player01", text(center, "l_account_base_account_name"));
        click(center, "l_user_info_account_id");
        assertEquals("用户ID复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the phone is bound: only "unbind" is offered
        assertEquals(View.GONE, view(center, "l_user_info_bind_phone").getVisibility());
        assertEquals(View.VISIBLE, view(center, "l_user_info_unbind_phone").getVisibility());
        // no real name yet: the verification form is open
        click(center, "l_user_info_real_name_verify");
        assertEquals("实名制认证", text(center, "l_account_base_title"));
        assertEquals(View.VISIBLE, view(center, "l_real_name_ensure").getVisibility());

        click(center, "l_account_base_back");
        click(center, "l_account_base_back");
        assertEquals("用户中心", text(center, "l_account_base_title"));
        click(center, "l_user_center_switch_account");
        assertEquals("onLogout: logout", game.shown().toString());
        assertTrue(center.isFinishing());
    }
}
