package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OtherAccountTest extends LoginJobTest {

    @Test
    public void otherAccountOpensTheFirstPageWhereTheRecordsCanBeCleared() {
        Activity page = loginAfterLogout("player01", "secret123");
        String before = game.shown().toString();
        click(page, "k_frg_login_account_switch_login_other_account");
        pass(2500);
        assertTrue(page.getFragmentManager().findFragmentByTag("kLoginFirst").getView().isShown());
        assertEquals(before, game.shown().toString());
        assertEquals(View.VISIBLE, view(page, "k_frg_login_first_back").getVisibility());
        assertTrue(pressBack(page));
        assertNull(page.getFragmentManager().findFragmentByTag("kLoginFirst"));

        click(page, "k_frg_login_account_switch_login_other_account");
        click(page, "k_frg_login_first_account_login");
        Activity account = next(page);
        view(account, "l_view_record_drop_down").performClick();
        idle();
        assertEquals("player01", text(popupRow(0), "item_record"));
        popupRow(0).performClick();
        idle();
        assertEquals("player01", text(account, "l_view_record_input"));
        assertEquals("secret123", text(account, "k_frg_login_account_pwd_password_input"));

        view(account, "l_view_record_drop_down").performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(id("popup_clear_record")).performClick();
        idle();
        view(account, "l_view_record_drop_down").performClick();
        idle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    private static String text(View parent, String name) {
        return ((TextView) parent.findViewById(id(name))).getText().toString();
    }
}
