package com.EldaLio.module.user.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.EldaLio.module.point.PlayerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhoneTest extends PlayerTest {

    /** Asks for an SMS code on the page shown and types it in. */
    private void smsCode(BaseAccountActivity center, String phone) {
        click(center, "verifyTv");
        waitFor(() -> server.lastSmsCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(center, "verifyET", server.lastSmsCode(phone));
    }

    @Test
    public void bindPhoneWithSmsCode() {
        BaseAccountActivity center = openUserInfo("player01", "secret123");
        click(center, "l_user_info_bind_phone");
        assertEquals("绑定手机", text(center, "l_account_base_title"));
        type(center, "phoneET", "13800000005");
        smsCode(center, "13800000005");
        click(center, "bindPhoneBtn");
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("13800000005", server.lastRequest("user/bindMobile").get("mobile"));
        assertEquals("用户信息", text(center, "l_account_base_title"));
        assertEquals(View.GONE, view(center, "l_user_info_bind_phone").getVisibility());
        assertEquals(View.VISIBLE, view(center, "l_user_info_unbind_phone").getVisibility());
    }

    @Test
    public void unbindPhoneThenItAsksToBindAPhoneAgain() {
        addPlayer("player01", "secret123", "13800000001");
        BaseAccountActivity center = openUserInfo("player01", "secret123");
        click(center, "l_user_info_unbind_phone");
        assertEquals("解绑手机", text(center, "l_account_base_title"));
        assertEquals("13800000001", text(center, "phoneET"));
        smsCode(center, "13800000001");
        click(center, "unbindingPhoneBtn");
        waitFor(() -> "手机号 13800000001 已解绑".equals(ShadowToast.getTextOfLatestToast()));

        Dialog ask = latestDialog();
        assertTrue(ask.isShowing());
        assertEquals("为了您的账号安全，请尽快绑定您的手机，一旦丢失，概不负责。",
                ((TextView) view(ask, "l_dialog_tip_message")).getText().toString());
        view(ask, "l_dialog_tip_ensure").performClick();
        idle();
        assertEquals("绑定手机", text(center, "l_account_base_title"));
    }
}
