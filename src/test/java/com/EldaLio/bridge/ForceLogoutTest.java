package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.EldaLio.GameTest;
import com.EldaLio.common.Lgame;
import com.EldaLio.module.point.FloatView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForceLogoutTest extends GameTest {

    @Test
    public void aCode3AnswerClosesTheSdkScreensAndLogsThePlayerOut() {
        login("player01", "secret123");
        FloatView floatView = floatView(game);
        floatView.getChildAt(0).performLongClick();
        idle();
        Dialog menu = latestDialog();
        assertTrue(menu.isShowing());
        server.forceLogoutNext("gift/list", "您的账号已在其他设备登录");
        view(menu, "l_float_menu_img_gift_bag").performClick();
        idle();
        Activity giftBag = next(game);

        waitFor(() -> game.shown().toString().startsWith("onLogout"));
        assertEquals("onLogout: logout", game.shown().toString());
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
        assertTrue(giftBag.isFinishing());
        waitFor(() -> floatView.getVisibility() == View.GONE);
        assertFalse(Lgame.getLoginState());
    }
}
