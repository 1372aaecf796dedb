package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.EldaLio.GameTest;
import com.EldaLio.wight.ExitDialog;

import org.junit.Test;

public class ExitTest extends GameTest {

    private Dialog openExitDialog() {
        login("player01", "secret123");
        assertEquals(View.VISIBLE, floatView(game).getVisibility());
        click(game, "btn_exit");
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        assertEquals(game.getResources().getIdentifier("OkGame_Dialog_theme", "style", game.getPackageName()),
                ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        return dialog;
    }

    @Test
    public void exitEndsInExitSuccess() {
        Dialog dialog = openExitDialog();
        view(dialog, "dialog_exit").performClick();
        idle();
        assertEquals("ExitSuccess: exit", game.shown().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void cancelEndsInFailAndShowsTheFloatAgain() {
        Dialog dialog = openExitDialog();
        waitFor(() -> floatView(game).getVisibility() == View.GONE);
        view(dialog, "dialog_cancel").performClick();
        idle();
        assertEquals("fail: fail", game.shown().toString());
        assertEquals(View.VISIBLE, floatView(game).getVisibility());
    }
}
