package com.EldaLio.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.hardware.Sensor;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.Dialogs;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class FloatButtonTest extends PlayerTest {

    @Test
    public void shownAfterLoginAndDraggedItSnapsToTheEdge() {
        FloatView floatView = loginWithFloat("player01", "secret123");
        assertEquals(View.VISIBLE, floatView.getVisibility());

        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floatView, MotionEvent.ACTION_MOVE, 210, 300);
        assertEquals(200, floatView.layoutParams.x);
        touch(floatView, MotionEvent.ACTION_UP, 210, 300);

        waitFor(() -> floatView.layoutParams.x >= floatView.screenWidth - floatView.iconWidth);
        assertTrue(floatView.onRight);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void droppedOnTheHideZoneItAsksAndHidesAndAShakeShowsItAgain() throws Exception {
        Sensor accelerometer = accelerometer();
        FloatView floatView = loginWithFloat("player01", "secret123");

        Dialog ask = dropOnHideZone(floatView);
        assertTrue(ask.isShowing());
        view(ask, "l_dialog_hide_float_ensure").performClick();
        waitFor(() -> floatView.getVisibility() == View.GONE);
        assertFalse(ask.isShowing());

        shake(accelerometer);
        assertEquals(View.VISIBLE, floatView.getVisibility());

        // shown again, a tap opens the user center and asks nothing
        tap(floatView);
        assertFalse(Dialogs.isHideFloatShowing());
        assertEquals(BaseAccountActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGamesLifecycleHidesAndShowsIt() {
        FloatView floatView = loginWithFloat("player01", "secret123");
        Instrumentation host = InstrumentationRegistry.getInstrumentation();

        host.callActivityOnPause(game);
        waitFor(() -> floatView.getVisibility() == View.GONE);
        host.callActivityOnResume(game);
        idle();
        assertEquals(View.VISIBLE, floatView.getVisibility());

        host.callActivityOnPause(game);
        host.callActivityOnStop(game);
        assertEquals(FloatViewService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        floatService.destroy();
        assertNull(floatView());

        host.callActivityOnRestart(game);
        host.callActivityOnStart(game);
        host.callActivityOnResume(game);
        assertEquals(FloatViewService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getComponent().getClassName());
    }
}
