package com.EldaLio.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.EldaLio.GameTest;
import com.sellelor.sbkbtb.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InitUpdateTest extends GameTest {

    private Dialog updateNotice(String status) {
        server.setUpdate(status, "发现新版本 1.1");
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(game, "btn_init");
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        return latestDialog();
    }

    @Test
    public void optionalUpdateDeclinedStillEndsInInitSuccess() {
        Dialog confirm = updateNotice("1");
        assertEquals("发现新版本 1.1", ((TextView) view(confirm, "l_dialog_tip_message")).getText().toString());
        assertEquals("", game.shown().toString());

        view(confirm, "l_dialog_tip_cancel").performClick();
        waitFor(() -> game.shown().length() > 0);
        assertEquals("initSuccess: success", game.shown().toString());
    }

    @Test
    public void forcedUpdateOffersOnlyTheUpdateAndInitDoesNotEnd() {
        Dialog tip = updateNotice("2");
        assertEquals("发现新版本 1.1", ((TextView) view(tip, "l_dialog_tip_two_message")).getText().toString());
        assertEquals("立即更新", ((TextView) view(tip, "l_dialog_tip_two_ensure")).getText().toString());
        assertFalse(shadowOf(tip).isCancelable());
        assertEquals("", game.shown().toString());
    }

    @Test
    public void updateNoticeWithoutTextEndsInInitSuccess() {
        server.setUpdate("1", "");
        assertEquals("initSuccess: success", startGame().shown().toString());
    }

    @Test
    public void updateAnswerWithoutStatusOrTextEndsInInitSuccess() {
        server.setUpdate(null, "发现新版本 1.1");
        assertEquals("initSuccess: success", startGame().shown().toString());
        server.setUpdate("1", null);
        assertEquals("initSuccess: success", startGame().shown().toString());
    }
}
