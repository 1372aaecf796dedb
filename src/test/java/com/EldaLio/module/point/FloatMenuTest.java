package com.EldaLio.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.EldaLio.module.user.fragment.account.BaseAccountActivity;

import org.junit.Test;

/** Long-pressing the float button opens its menu; the exit entry logs out, so it has a class of its own. */
public class FloatMenuTest extends PlayerTest {

    @Test
    public void itsMenuEntriesOpenWhatTheyName() {
        FloatView floatView = loginWithFloat("player01", "secret123");
        floatView.getChildAt(0).performLongClick();
        idle();
        Dialog menu = latestDialog();
        assertTrue(menu.isShowing());
        assertEquals("当前账号: player01", ((TextView) view(menu, "l_float_menu_tv_account")).getText().toString());

        String[][] entries = {{"l_float_menu_img_account", "用户信息"}, {"l_float_menu_img_gift_bag", "领取礼包"},
                {"l_float_menu_img_custom_service", "客服"}};
        for (String[] entry : entries) {
            view(menu, entry[0]).performClick();
            idle();
            BaseAccountActivity page = next(game);
            assertEquals(entry[1], text(page, "l_account_base_title"));
        }
        view(menu, "l_float_menu_close").performClick();
        idle();
        assertFalse(menu.isShowing());

        floatView.getChildAt(0).performLongClick();
        idle();
        view(latestDialog(), "l_float_menu_img_exit").performClick();
        idle();
        assertEquals("onLogout: logout", game.shown().toString());
        assertFalse(latestDialog().isShowing());
    }
}
