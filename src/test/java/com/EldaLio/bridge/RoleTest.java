package com.EldaLio.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.EldaLio.GameTest;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.Lgame;
import com.EldaLio.user.OnLineUser;

import org.junit.Test;

public class RoleTest extends GameTest {

    @Test
    public void aMissingFieldShowsItsTipAndNothingIsReported() {
        login("player01", "secret123");
        ExtraDataInfo info = game.roleInfo("createRole");
        info.setRoleName("");
        Lgame.setExtraData(game, info);
        idle();
        Dialog tip = latestDialog();
        assertTrue(tip.isShowing());
        assertEquals("角色名 :RoleName  没传，请传入该值",
                ((TextView) view(tip, "l_dialog_tip_two_message")).getText().toString());
        assertNull(server.lastRequest("role/report"));
    }

    @Test
    public void roleOutResetsTheOnlineSave() {
        login("player01", "secret123");
        click(game, "btn_role");
        waitFor(() -> server.lastRequest("role/report") != null);
        assertTrue(OnLineUser.getInstance().isAlreadySave());
        click(game, "btn_role_out");
        assertFalse(OnLineUser.getInstance().isAlreadySave());
    }
}
