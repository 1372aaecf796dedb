package com.EldaLio.module.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.ListView;

import com.EldaLio.GameTest;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 微信支付页跳转到微信后关闭收银台：3 秒后查单，之后按代码的间隔再查，替身记为已付后下一次查询回调游戏 */
public class PayPollTest extends GameTest {
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    private String orderId;

    /** 下单，选微信支付，WebView 打开替身的支付页并跟随其跳转（weixin://），然后玩家关闭收银台 */
    private void payWithWechatAndClose() throws Exception {
        login("player01", "secret123");
        click(game, "btn_pay");
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        BaseAccountActivity cashier = next(game);
        ((ListView) view(cashier, "typeLV")).performItemClick(null, 1, 1);
        waitFor(() -> cashier.getFragmentManager().findFragmentByTag("payWeb") != null);
        orderId = server.lastOrderId();

        WebView web = (WebView) view(cashier, "webview");
        String page;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        Matcher redirect = Pattern.compile("location.href='([^']*)'").matcher(page);
        assertTrue(redirect.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect.group(1)));
        assertTrue(shadowOf(cashier).getNextStartedActivity().getDataString().startsWith("weixin://"));
        main.idleFor(Duration.ofSeconds(2));

        click(cashier, "l_account_base_close");
        assertTrue(cashier.isFinishing());
    }

    /** 时钟走 millis：早半秒时未查单，到点查一次本订单，并等到应答处理完（下一次已排定在约 next 毫秒后；0 为已回调游戏） */
    private void pollAfter(long millis, long next) {
        Map<String, String> before = server.lastRequest("pay/query");
        main.idleFor(Duration.ofMillis(millis - 500));
        assertSame(before, server.lastRequest("pay/query"));
        main.idleFor(Duration.ofMillis(500));
        waitFor(() -> server.lastRequest("pay/query") != before);
        assertEquals(orderId, server.lastRequest("pay/query").get("orderId"));
        waitFor(() -> next == 0 ? game.shown().toString().startsWith("paySuccess")
                : main.getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() > next - 500);
    }

    private void noMorePolls() throws InterruptedException {
        Map<String, String> before = server.lastRequest("pay/query");
        main.idleFor(Duration.ofMinutes(5));
        Thread.sleep(500);
        idle();
        assertSame(before, server.lastRequest("pay/query"));
    }

    @Test
    public void unpaidOrderIsPolledThenPollingStopsWithoutCallback() throws Exception {
        payWithWechatAndClose();
        pollAfter(3000, 5000);
        pollAfter(5000, 30000);
        pollAfter(30000, 30000);
        noMorePolls();
        assertTrue(game.shown().toString().startsWith("loginSuccess"));
    }

    @Test
    public void orderMarkedPaidIsReportedAtTheNextPoll() throws Exception {
        payWithWechatAndClose();
        pollAfter(3000, 5000);
        assertTrue(game.shown().toString().startsWith("loginSuccess"));
        server.markPaid(orderId);
        pollAfter(5000, 0);
        assertEquals("paySuccess: " + orderId, game.shown().toString());
        noMorePolls();
    }
}
