package com.EldaLio.module.user.fragment.customerservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.EldaLio.module.point.PlayerTest;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CustomerServiceTest extends PlayerTest {

    /** Taps a row, checks the tip it asks with, confirms and returns the Intent started. */
    private static Intent confirm(BaseAccountActivity center, String row, String tip) {
        click(center, row);
        Dialog dialog = latestDialog();
        assertEquals(tip, ((TextView) view(dialog, "l_dialog_tip_message")).getText().toString());
        view(dialog, "l_dialog_tip_ensure").performClick();
        idle();
        return shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void callQqAndQqGroupRowsStartTheMatchingIntents() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BaseAccountActivity center = openUserCenter("player01", "secret123");
        click(center, "l_user_center_custom_service");
        assertEquals("客服", text(center, "l_account_base_title"));

        Intent call = confirm(center, "l_frg_custom_service_phone_layout", "拨打客服电话");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-0000", call.getDataString());

        Intent qq = confirm(center, "l_frg_custom_service_qq_layout", "联系QQ客服");
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000", qq.getDataString());

        Intent group = confirm(center, "l_frg_custom_service_qqGroup_layout", "加入QQ群");
        assertEquals(Intent.ACTION_VIEW, group.getAction());
        assertEquals("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=100000000&card_type=group&source=qrcode",
                group.getDataString());
    }
}
