package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.EldaLio.common.LApplication;
import com.EldaLio.util.SharedPreUtil;

import org.junit.Test;

public class BindAccountPromptTest extends LoginJobTest {

    @Test
    public void fastGameOffersBindPhoneThenEveryTenthGuestLoginOffersBindAccount() {
        Activity first = firstPage();
        click(first, "k_frg_login_first_fast_game");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        clickDialog("l_dialog_tip_ensure");
        waitForLogin();
        assertLoggedIn("游客10000001", "10000001");
        Activity bindPhone = next(first);
        assertEquals(5, bindPhone.getIntent().getIntExtra("showingType", 0));
        assertTrue(bindPhone.getFragmentManager().findFragmentByTag("bindPhone").isVisible());
        bindPhone.finish();

        click(game, "btn_logout");
        click(game, "btn_login");
        Activity page = next(game);
        assertEquals("游客10000001", text(page, "l_view_switch_input"));
        // nine fast logins before: the tenth asks to bind
        SharedPreUtil.putInt(LApplication.getAppContext(), "loginCount", 9);
        click(page, "k_frg_login_account_switch_enter_game");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("绑定账号", ((TextView) view(latestDialog(), "l_dialog_tip_cancel")).getText().toString());

        String before = game.shown().toString();
        clickDialog("l_dialog_tip_cancel");
        waitFor(() -> !game.shown().toString().equals(before));
        assertLoggedIn("游客10000001", "10000001");
        Activity bindAccount = next(page);
        assertEquals(8, bindAccount.getIntent().getIntExtra("showingType", 0));
        assertTrue(bindAccount.getFragmentManager().findFragmentByTag("bindAccount").isVisible());
    }
}
