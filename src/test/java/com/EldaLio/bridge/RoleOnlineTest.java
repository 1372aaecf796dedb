package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.EldaLio.GameTest;
import com.EldaLio.common.Lgame;
import com.EldaLio.config.AppConfig;
import com.EldaLio.user.OnLineUser;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

/** Role report on entering a server, then the online-time report, also after an exit (a class of its own: it ends logged out). */
public class RoleOnlineTest extends GameTest {

    @Test
    public void enterServerReportsTheRoleAndTheOnlineTimeUntilTheServerSendsThePlayerOffline() {
        login("player01", "secret123");
        click(game, "btn_role");
        waitFor(() -> server.lastRequest("role/report") != null);
        Map<String, String> report = server.lastRequest("role/report");
        assertEquals("enterServer", report.get("sceneId"));
        assertEquals("勇者", report.get("roleName"));
        // the online report runs every AppConfig.onlineReportMinutes (from the init answer): run its tick now
        assertEquals(5, AppConfig.onlineReportMinutes);
        assertTrue(OnLineUser.getInstance().isAlreadySave());
        // the player leaves by the exit dialog, the process lives on: the game is opened again and signs in by itself
        click(game, "btn_exit");
        view(latestDialog(), "dialog_exit").performClick();
        idle();
        startGame();
        click(game, "btn_login");
        next(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitFor(() -> game.shown().toString().startsWith("loginSuccess"));
        click(game, "btn_role");
        assertTrue(OnLineUser.getInstance().isAlreadySave());
        server.goOfflineNext();
        OnLineUser.getInstance().sendOnLineTime();
        waitFor(() -> game.shown().toString().startsWith("onLogout"));
        assertEquals("r1", server.lastRequest("user/online").get("roleId"));
        assertFalse(Lgame.getLoginState());
    }
}
