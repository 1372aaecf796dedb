package com.EldaLio.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.sellelor.sbkbtb.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void initShowsWelcomeOverlayOnTheGameWindow() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        int logo = activity.getResources().getIdentifier("logoImg", "id", activity.getPackageName());
        assertNull(decor.findViewById(logo));

        Lgame.setWelcome(true);
        Lgame.init(activity, MainActivity.APP_ID, MainActivity.APP_KEY, (InitListener) activity);

        assertNotNull(decor.findViewById(logo));
    }
}
