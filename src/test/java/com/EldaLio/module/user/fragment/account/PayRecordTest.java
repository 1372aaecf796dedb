package com.EldaLio.module.user.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.EldaLio.data.entity.PayChannelItem;
import com.EldaLio.module.point.FloatView;
import com.EldaLio.module.point.PlayerTest;
import com.EldaLio.wight.PullToRefresh.RefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PayRecordTest extends PlayerTest {

    /** The game's pay button, pressed as often as asked; each press creates an order (left unpaid). */
    private void pay(int times) {
        for (int i = 0; i < times; i++) {
            click(game, "btn_pay");
            waitFor(() -> shadowOf(game).getNextStartedActivity() != null);
        }
    }

    private static ListAdapter records(RefreshListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void drag(RefreshListView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
        idle();
    }

    @Test
    public void recordsLoadMoreOnScrollRefreshOnPullAndCopyAnOrderNumber() {
        FloatView floatView = loginWithFloat("player01", "secret123");
        pay(12);
        tap(floatView);
        BaseAccountActivity center = next(game);
        click(center, "l_user_center_account");
        click(center, "l_user_info_recharge_record");
        assertEquals("充值记录", text(center, "l_account_base_title"));
        RefreshListView list = (RefreshListView) view(center, "payRecordListView");
        waitFor(() -> records(list).getCount() == 10);

        // scrolled to the bottom, the list loads 5 more
        list.setSelection(list.getCount() - 1);
        idle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> records(list).getCount() == 12);

        // pulled down at the top, it loads again and shows the new orders
        pay(2);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(list, MotionEvent.ACTION_DOWN, 10);
        for (int y = 40; y <= 400; y += 60) {
            drag(list, MotionEvent.ACTION_MOVE, y);
        }
        drag(list, MotionEvent.ACTION_UP, 400);
        waitFor(() -> records(list).getCount() == 14);

        String newest = ((PayChannelItem) records(list).getItem(0)).getOrderId();
        assertEquals(server.lastOrderId(), newest);
        records(list).getView(0, null, list).findViewById(id("copyOrderId")).performClick();
        assertEquals("订单号复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(newest, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // one order more than the list shows: the next load lists it too
        pay(1);
        list.setSelection(list.getCount() - 1);
        idle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> records(list).getCount() == 15);
    }
}
