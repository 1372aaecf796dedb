package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.EldaLio.common.LApplication;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.SharedPreUtil;

import org.junit.Test;

public class BindPhonePromptTest extends LoginJobTest {

    @Test
    public void everyTenthLoginOfAnAccountWithoutPhoneOffersTheBindPhonePage() {
        Activity page = loginAfterLogout("player01", "secret123");
        // nine logins with this account before: the tenth asks to bind a phone
        SharedPreUtil.putInt(LApplication.getAppContext(), "AccountLoginCount", 9);
        click(page, "k_frg_login_account_switch_enter_game");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("绑定手机", ((TextView) view(latestDialog(), "l_dialog_tip_ensure")).getText().toString());

        clickDialog("l_dialog_tip_ensure");
        waitForLogin();
        assertLoggedIn("player01", "10000001");
        Activity center = next(page);
        assertTrue(center instanceof BaseAccountActivity);
        assertEquals(5, center.getIntent().getIntExtra("showingType", 0));
        assertTrue(center.getFragmentManager().findFragmentByTag("bindPhone").isVisible());
    }
}
