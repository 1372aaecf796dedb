package com.EldaLio.module.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.EldaLio.GameTest;
import com.EldaLio.common.Lgame;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayOrderTest extends GameTest {

    @Test
    public void missingFieldShowsTipAndSendsNothing() {
        login("player01", "secret123");
        PaymentInfo info = game.paymentInfo();
        info.setLevel("");
        Lgame.payment(game, info);
        idle();

        Dialog tip = latestDialog();
        assertTrue(tip.isShowing());
        assertEquals("角色等级 ：Level 没传，如获取不到请传入默认值 0",
                ((TextView) view(tip, "l_dialog_tip_two_message")).getText().toString());
        assertNull(server.lastRequest("pay/order"));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void validPaymentOpensCashierWithTheOrder() {
        login("player01", "secret123");
        click(game, "btn_pay");
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);

        assertEquals("gem_60", server.lastRequest("pay/order").get("goodsCode"));
        BaseAccountActivity cashier = next(game);
        assertEquals("充值", text(cashier, "l_account_base_title"));
        assertEquals("¥6.00", text(cashier, "amountTV"));
        assertEquals("商品 gem_60", text(cashier, "productNameTV"));
        ListView channels = (ListView) view(cashier, "typeLV");
        assertEquals(4, channels.getAdapter().getCount());
        String[] names = {"支付宝", "微信支付", "银联支付", "网页支付"};
        for (int i = 0; i < names.length; i++) {
            TextView title = (TextView) channels.getAdapter().getView(i, null, channels).findViewById(id("title"));
            assertEquals(names[i], title.getText().toString());
        }
    }

    @Test
    public void noEnabledChannelOpensCashierWithNoneToPick() {
        server.setChannelStatus(0);   // the game has every pay channel switched off
        login("player01", "secret123");
        click(game, "btn_pay");
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);

        BaseAccountActivity cashier = next(game);
        assertEquals("¥6.00", text(cashier, "amountTV"));
        assertEquals(0, ((ListView) view(cashier, "typeLV")).getAdapter().getCount());
        click(cashier, "PayBtn");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }
}
