package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.EldaLio.GameTest;
import com.EldaLio.common.ExtraDataInfo;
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
        ExtraDataInfo noRoleId = game.roleInfo("levelUp");
        noRoleId.setRoleId("");
        Lgame.setExtraData(game, noRoleId);
        idle();
        Dialog tip = latestDialog();
        assertTrue(tip.isShowing());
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
        assertFalse(tip.isShowing());

        // logged in again, the next missing field gets its own tip
        click(game, "btn_login");
        click(next(game), "k_frg_login_account_switch_enter_game");
        waitFor(() -> game.shown().toString().startsWith("loginSuccess"));
        ExtraDataInfo noVip = game.roleInfo("levelUp");
        noVip.setVip("");
        Lgame.setExtraData(game, noVip);
        idle();
        assertEquals("vip等级 ：Vip 没传，如获取不到请传入默认值 0",
                ((TextView) view(latestDialog(), "l_dialog_tip_two_message")).getText().toString());
    }
}
