package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.EldaLio.common.Lgame;
import com.EldaLio.module.point.FloatView;
import com.EldaLio.module.point.FloatViewService;
import com.EldaLio.module.point.PlayerTest;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.sellelor.sbkbtb.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


public class LgameCallsTest extends PlayerTest {

    @Test
    public void agentParamsAndVersionComeFromTheManifestAndTheSdk() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("1001", Lgame.getAgent(game));
        assertEquals("demoAppSecretKey", Lgame.getFuseAgent(game, "AppSecretKey"));
        assertEquals("", Lgame.getFuseAgent(game, ""));
        assertEquals("请传入要获取的参数名", ShadowToast.getTextOfLatestToast());
        assertEquals("3.4", Lgame.getVersion());
    }

    @Test
    public void aGameWhoseManifestHasNoMetaDataGetsEmptyAgentParams() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = null;
        game = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("", Lgame.getAgent(game));
        assertEquals("", Lgame.getFuseAgent(game, "AppSecretKey"));
    }

    @Test
    public void closeChangeAccountHidesSwitchAccountInTheUserCenter() {
        Lgame.closeChangeAccount(false);
        try {
            BaseAccountActivity center = openUserCenter("player01", "secret123");
            assertEquals(View.INVISIBLE, view(center, "l_user_center_switch_account").getVisibility());
        } finally {
            Lgame.closeChangeAccount(true);
        }
    }

    @Test
    public void aShakeShowsTheHiddenFloatAfterTheGameWasStoppedAndStartedAgain() throws Exception {
        Sensor accelerometer = accelerometer();
        FloatView floatView = loginWithFloat("player01", "secret123");
        // the player drops the float on the hide zone and confirms
        view(dropOnHideZone(floatView), "l_dialog_hide_float_ensure").performClick();
        idle();

        // the game goes to the background (the host destroys the stopped float service) and comes back
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(game);
        host.callActivityOnStop(game);
        floatService.destroy();
        floatService = Robolectric.buildService(FloatViewService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FloatViewService.class),
                floatService.get().onBind(new Intent()));
        host.callActivityOnRestart(game);
        host.callActivityOnStart(game);
        host.callActivityOnResume(game);
        floatService.create();
        idle();
        FloatView again = floatView();
        waitFor(() -> again.getVisibility() == View.GONE);

        shake(accelerometer);
        assertEquals(View.VISIBLE, again.getVisibility());
    }
}
