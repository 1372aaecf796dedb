package com.EldaLio.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.EldaLio.GameTest;
import com.EldaLio.common.InitListener;
import com.EldaLio.common.Lgame;
import com.EldaLio.module.login.LoginActivity;
import com.EldaLio.wight.WebDialog;
import com.sellelor.sbkbtb.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class InitTest extends GameTest {

    private final List<String> heard = new ArrayList<>();

    private void init() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Lgame.init(game, MainActivity.APP_ID, MainActivity.APP_KEY, new InitListener() {
            @Override
            public void initSuccess(String s) {
                heard.add("initSuccess: " + s);
            }

            @Override
            public void fail(String s) {
                heard.add("fail: " + s);
            }
        });
    }

    @Test
    public void initSucceedsOnceAndLetsLoginProceed() {
        init();
        waitFor(() -> !heard.isEmpty());
        idle();

        assertEquals("[initSuccess: success]", heard.toString());
        assertEquals(MainActivity.APP_ID, server.lastRequest("sdk/init").get("gid"));
        click(game, "btn_login");
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    /** The SDK reads the device ids once a process: this name has JUnit run it first in the class's JVM. */
    @Test
    public void deviceIdsThePlatformRefusesAreSentEmpty() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setReadPhoneStatePermission(false);
        try {
            startGame();
        } finally {
            shadowOf(phone).setReadPhoneStatePermission(true);
        }

        assertEquals("initSuccess: success", game.shown().toString());
        assertEquals("", server.lastRequest("sdk/init").get("imei"));
        assertEquals("", server.lastRequest("sdk/init").get("imei2"));
    }

    @Test
    public void errorAnswerEndsInFailWithItsMessage() {
        server.failNext("sdk/init", 5, "游戏已停止运营");
        startGame();

        assertEquals("fail: 游戏已停止运营", game.shown().toString());
    }

    @Test
    public void popupNoticeShowsAndClosedEndsInInitSuccessOnce() {
        server.setPopup(0, "<p>停服维护公告</p>");
        init();
        waitFor(() -> latestDialog() instanceof WebDialog);

        Dialog popup = latestDialog();
        assertTrue(popup.isShowing());
        assertEquals("公告", ((TextView) view(popup, "l_dialog_web_title")).getText().toString());
        assertTrue(heard.isEmpty());
        view(popup, "l_dialog_web_close").performClick();
        waitFor(() -> !heard.isEmpty());
        idle();

        assertEquals("[initSuccess: success]", heard.toString());
        assertTrue(!popup.isShowing());
    }
}
