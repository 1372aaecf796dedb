package com.sellelor.sbkbtb;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EldaLio.GameTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: mvn -q test -Dtest=DemoLauncher
 * Starts the platform-server stand-in, launches the example game under Robolectric (the host), presses init then
 * login, and prints what each screen shows. (Its name does not end in Test, so plain `mvn test` skips it.)
 */
public class DemoLauncher extends GameTest {

    @Test
    public void launch() {
        System.out.println("[demo] platform-server stand-in on " + server.getUrl());
        MainActivity game = startGame();
        show("example game after init", game);
        click(game, "btn_login");
        Activity screen = game;
        for (int i = 0; i < 3; i++) {
            Activity started = next(screen);
            if (started == null) {
                break;
            }
            screen = started;
        }
        show("after login is pressed", screen);
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[demo] dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("[demo] last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void show(String title, Activity activity) {
        System.out.println("[demo] == " + title + ": " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "  ");
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println("[demo] " + indent + v.getClass().getSimpleName() + " " + name + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
