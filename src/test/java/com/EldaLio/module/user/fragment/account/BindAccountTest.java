package com.EldaLio.module.user.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.widget.TextView;

import com.EldaLio.module.point.PlayerTest;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.SharedPreUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BindAccountTest extends PlayerTest {

    /** A phone player unbinds the phone, takes the offer to bind an account and confirms the name; returns the center. */
    private BaseAccountActivity bindAfterUnbinding(String account) {
        addPlayer("13800000001", "secret123", "13800000001");
        BaseAccountActivity center = openUserInfo("13800000001", "secret123");
        click(center, "l_user_info_unbind_phone");
        click(center, "verifyTv");
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        type(center, "verifyET", server.lastSmsCode("13800000001"));
        click(center, "unbindingPhoneBtn");
        waitFor(() -> "手机号 13800000001 已解绑".equals(ShadowToast.getTextOfLatestToast()));

        Dialog ask = latestDialog();
        assertEquals("为了您的账号安全，请尽快绑定您的账号。一旦丢失，概不负责。",
                ((TextView) view(ask, "l_dialog_tip_message")).getText().toString());
        view(ask, "l_dialog_tip_ensure").performClick();
        idle();
        assertEquals("绑定账号", text(center, "l_account_base_title"));

        type(center, "l_frg_change_account_input", account);
        type(center, "l_frg_change_account_pwd_once_input", "newpass1");
        type(center, "l_frg_change_account_pwd_twice_input", "newpass1");
        click(center, "l_real_name_ensure");
        Dialog once = latestDialog();
        assertEquals("此账号只可绑定一次，绑定后不可修改", ((TextView) view(once, "l_dialog_tip_message")).getText().toString());
        view(once, "l_dialog_tip_ensure").performClick();
        return center;
    }

    @Test
    public void phonePlayerWhoUnbindsThePhoneBindsAnAccount() {
        BaseAccountActivity center = bindAfterUnbinding("hero2024");
        waitFor(center::isFinishing);

        assertEquals("hero2024", server.lastRequest("user/bindAccount").get("userName"));
        assertEquals("hero2024", UserManager.getInstance().getUser().getUserName());
    }

    @Test
    public void theBindHoldsWhenTheUserCenterIsGoneBeforeTheAnswer() {
        BaseAccountActivity center = bindAfterUnbinding("hero2025");
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(center);
        host.callActivityOnStop(center);
        host.callActivityOnDestroy(center);

        waitFor(() -> "hero2025".equals(UserManager.getInstance().getUser().getUserName()));
        assertEquals("手机号 13800000001 已解绑", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPreUtil.loadSwitchUsers().stream().anyMatch(u -> "hero2025".equals(u.getName())));
    }
}
