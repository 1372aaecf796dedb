package com.EldaLio.module.user.fragment.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.EldaLio.module.point.PlayerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RealNameTest extends PlayerTest {

    @Test
    public void verifyThenThePageShowsTheVerifiedState() {
        BaseAccountActivity center = openUserInfo("player01", "secret123");
        click(center, "l_user_info_real_name_verify");
        type(center, "l_real_name_input_name", "张三");
        type(center, "l_real_name_input_id", "110101199001011234");
        click(center, "l_real_name_ensure");
        waitFor(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户信息", text(center, "l_account_base_title"));

        click(center, "l_user_info_real_name_verify");
        waitFor(() -> "张三".equals(text(center, "l_real_name_input_name")));
        assertEquals("110101199001011234", text(center, "l_real_name_input_id"));
        assertEquals(View.GONE, view(center, "l_real_name_ensure").getVisibility());
        assertEquals("您已实名认证成功，如需修改，请联系客服", text(center, "l_real_name_tip"));
    }
}
