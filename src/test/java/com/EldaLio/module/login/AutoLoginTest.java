package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.EldaLio.wight.AutoLoginDialog;

import org.junit.Test;

public class AutoLoginTest extends LoginJobTest {

    @Test
    public void theDialogCountsDownToLoginWithTheSavedAccountOrSwitchesAccount() {
        Activity first = loginAgain("player01", "secret123");
        String before = game.shown().toString();
        pass(200);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof AutoLoginDialog && dialog.isShowing());
        assertEquals("账号 player01 登录中...", ((TextView) view(dialog, "k_dialog_auto_login_account")).getText().toString());
        pass(1700);
        assertEquals(before, game.shown().toString());
        pass(300);
        waitFor(() -> !game.shown().toString().equals(before));
        assertLoggedIn("player01", "10000001");
        assertEquals("player01 , 欢迎回来 ", toast());
        assertTrue(first.isFinishing());

        click(game, "btn_login");
        Activity second = next(game);
        pass(200);
        clickDialog("k_dialog_auto_login_switch_account");
        assertTrue(second.isFinishing());
        Activity page = next(second);
        assertTrue(page instanceof SwitchAccountActivity);
        assertEquals("player01", text(page, "l_view_switch_input"));
        assertTrue(pressBack(page));
        assertFalse(page.isFinishing());
    }
}
