package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

public class DeleteSavedAccountTest extends LoginJobTest {

    @Test
    public void deletingTheLastSavedAccountLeavesTheFirstPage() {
        Activity page = loginAfterLogout("player01", "secret123");
        String before = game.shown().toString();
        view(page, "l_view_switch_drop_down").performClick();
        idle();
        popupRow(0).findViewById(id("item_delete")).performClick();
        idle();
        assertTrue(((TextView) view(latestDialog(), "l_dialog_tip_message")).getText().toString().contains("player01"));
        clickDialog("l_dialog_tip_ensure");

        pass(2500);
        assertTrue(page.getFragmentManager().findFragmentByTag("kLoginFirst").getView().isShown());
        assertEquals(before, game.shown().toString());
        click(game, "btn_login");
        Activity again = next(game);
        pass(2500);
        assertTrue(again instanceof LoginActivity);
        assertTrue(view(again, "k_frg_login_first_account_login").isShown());
        assertEquals(before, game.shown().toString());
    }
}
