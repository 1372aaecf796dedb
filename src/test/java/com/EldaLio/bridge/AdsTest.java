package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.EldaLio.GameTest;
import com.EldaLio.common.Lgame;
import com.EldaLio.common.OnUnityAdsListener;
import com.EldaLio.common.OnVungleAdListener;
import com.EldaLio.user.UserManager;
import com.qq.gdt.action.GDTAction;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.EventUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends GameTest {

    private final List<String> heard = new ArrayList<>();

    @Test
    public void unityAdPlaysOnlyOnceInitialisedAndReportsStartAndCompletion() {
        login("player01", "secret123");
        OnUnityAdsListener listener = new OnUnityAdsListener() {
            public void onUnityAdsError(String placementId, String message) {
                heard.add("error " + placementId + " " + message);
            }

            public void onUnityAdsStart(String placementId) {
                heard.add("start " + placementId);
            }

            public void onUnityAdsCompleted(String placementId) {
                heard.add("completed " + placementId);
            }

            public void onUnityAdsSkipped(String placementId) {
                heard.add("skipped " + placementId);
            }
        };
        Lgame.showUnityAdsByPlacementId(game, "rewardedVideo", listener);
        idle();
        assertEquals("[error rewardedVideo 当前广告位状态：NOT_AVAILABLE]", heard.toString());

        click(game, "btn_unity_init");
        heard.clear();
        Lgame.showUnityAdsByPlacementId(game, "rewardedVideo", listener);
        waitFor(() -> heard.size() == 2);
        assertEquals("[start rewardedVideo, completed rewardedVideo]", heard.toString());
    }

    @Test
    public void vungleAdIsPreloadedAtInitPlayedAndLoadedAgain() {
        login("player01", "secret123");
        assertFalse(Lgame.playAd(game, "DEFAULT-1001"));
        Lgame.initVungle(game, "vungle-app-1001", new String[]{"DEFAULT-1001"}, new OnVungleAdListener() {
            public void onAdStart(String placementId) {
                heard.add("start " + placementId);
            }

            public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                heard.add("end " + placementId + " " + wasSuccessfulView);
            }
        });
        waitFor(() -> Lgame.isAdPlayable(game, "DEFAULT-1001"));

        assertTrue(Lgame.playAd(game, "DEFAULT-1001"));
        waitFor(() -> heard.size() == 2);
        assertEquals("[start DEFAULT-1001, end DEFAULT-1001 true]", heard.toString());
        waitFor(() -> Lgame.isAdPlayable(game, "DEFAULT-1001"));
        assertFalse(Lgame.isAdPlayable(game, "BONUS-1001"));
        Lgame.loadAd(game, "BONUS-1001");
        assertTrue(Lgame.isAdPlayable(game, "BONUS-1001"));

        // the game goes to the background and comes back: the SDK still relays the ad's events
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(game);
        host.callActivityOnStop(game);
        host.callActivityOnRestart(game);
        host.callActivityOnStart(game);
        host.callActivityOnResume(game);
        heard.clear();
        assertTrue(Lgame.playAd(game, "DEFAULT-1001"));
        waitFor(() -> heard.size() == 2);
        assertEquals("[start DEFAULT-1001, end DEFAULT-1001 true]", heard.toString());
        waitFor(() -> Lgame.isAdPlayable(game, "DEFAULT-1001"));
    }

    @Test
    public void analyticsHearInitLoginLevelAndOrderWhenSwitchedOn() {
        server.setToutiao(true);
        login("player01", "secret123");

        assertEquals(1001, TeaAgent.config.aid);
        assertEquals(UserManager.getInstance().getUser().getUid(), TeaAgent.userUniqueId);
        assertEquals("login:account_login:true", EventUtils.lastEvent);
        assertEquals("START_APP", GDTAction.lastAction);

        Lgame.setExtraData(game, game.roleInfo("levelUp"));
        waitFor(() -> "updateLevel:10".equals(EventUtils.lastEvent));
        click(game, "btn_pay");
        waitFor(() -> "COMPLETE_ORDER".equals(GDTAction.lastAction));
    }
}
