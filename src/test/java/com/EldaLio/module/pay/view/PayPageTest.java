package com.EldaLio.module.pay.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.EldaLio.GameTest;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;

import org.junit.Test;

/** 收银台选择支付宝、微信、网页支付：向替身取支付页地址并在 WebView 中打开 */
public class PayPageTest extends GameTest {

    private void payWith(int row, String channel) {
        login("player01", "secret123");
        click(game, "btn_pay");
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        BaseAccountActivity cashier = next(game);
        ListView channels = (ListView) view(cashier, "typeLV");
        channels.performItemClick(null, row, row);
        waitFor(() -> cashier.getFragmentManager().findFragmentByTag("payWeb") != null);

        String orderId = server.lastOrderId();
        assertEquals("支付中心", text(cashier, "l_account_base_title"));
        assertEquals(server.getUrl() + "pay/page?channel=" + channel + "&orderId=" + orderId,
                shadowOf((WebView) view(cashier, "webview")).getLastLoadedUrl());
    }

    @Test
    public void alipayLoadsItsPayPage() {
        payWith(0, "alipay");
    }

    @Test
    public void wechatLoadsItsPayPage() {
        payWith(1, "wechat");
    }

    @Test
    public void webPayLoadsItsPayPage() {
        payWith(3, "web");
    }
}
