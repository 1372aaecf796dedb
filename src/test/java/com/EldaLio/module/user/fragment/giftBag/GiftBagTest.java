package com.EldaLio.module.user.fragment.giftBag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.EldaLio.module.point.FloatView;
import com.EldaLio.module.point.PlayerTest;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.wight.PullToRefresh.RefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GiftBagTest extends PlayerTest {

    private static ListAdapter rows(BaseAccountActivity center, String list) {
        return ((HeaderViewListAdapter) ((ListView) view(center, list)).getAdapter()).getWrappedAdapter();
    }

    /** Picks row {@code position} in the server-or-role list dialog shown last. */
    private static void pick(int position) {
        ListView list = (ListView) view(latestDialog(), "k_dialog_server_or_role_listView");
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0)
                .getText().toString();
    }

    @Test
    public void listDetailReceiveWithServerAndRoleMyGiftBagsAndCopyTheCode() {
        FloatView floatView = loginWithFloat("player01", "secret123");
        click(game, "btn_role");   // the game reports the player's role, so the server knows it
        waitFor(() -> server.lastRequest("role/report") != null);
        tap(floatView);
        BaseAccountActivity center = next(game);
        click(center, "l_user_center_gift_bag");
        assertEquals("领取礼包", text(center, "l_account_base_title"));
        waitFor(() -> rows(center, "k_frg_gift_bag_receiveGiftBag_listView").getCount() == 3);

        // scrolled to the bottom, the next page is empty: the three stay listed
        RefreshListView gifts = (RefreshListView) view(center, "k_frg_gift_bag_receiveGiftBag_listView");
        gifts.setSelection(gifts.getCount() - 1);
        idle();
        gifts.onScrollStateChanged(gifts, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Dialog loading = latestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("10", server.lastRequest("gift/list").get("length"));
        assertEquals(View.VISIBLE, gifts.getVisibility());
        assertEquals(View.GONE, view(center, "k_frg_gift_bag_receiveGiftBag_noData").getVisibility());
        assertEquals(3, rows(center, "k_frg_gift_bag_receiveGiftBag_listView").getCount());

        rows(center, "k_frg_gift_bag_receiveGiftBag_listView").getView(0, null, gifts).performClick();
        idle();
        assertEquals("礼包详情", text(center, "l_account_base_title"));
        waitFor(() -> "新手礼包".equals(text(center, "k_item_gift_bag_detail_name")));
        assertEquals("100%", text(center, "k_item_gift_bag_detail_leaveCount"));
        assertEquals(3, ((ListView) view(center, "k_item_gift_bag_detail_listView")).getAdapter().getCount());

        click(center, "k_item_gift_bag_detail_operate");
        Dialog select = latestDialog();
        view(select, "k_dialog_gift_bag_select_sever_rl").performClick();
        idle();
        pick(0);
        Dialog rolesLoading = latestDialog();
        assertEquals("一区 龙腾四海", text(select, "k_dialog_gift_bag_select_server"));
        waitFor(() -> server.lastRequest("gift/roles") != null);
        waitFor(() -> !rolesLoading.isShowing());   // the roles answer is handled: the role row lists them
        view(select, "k_dialog_gift_bag_select_role_rl").performClick();
        waitFor(() -> latestDialog() != select);
        pick(0);
        assertEquals("勇者", text(select, "k_dialog_gift_bag_select_role"));
        view(select, "k_dialog_gift_bag_select_ensure").performClick();
        waitFor(() -> view(center, "k_item_gift_bag_detail_showCode_ll").getVisibility() == View.VISIBLE);

        String code = text(center, "k_item_gift_bag_detail_code");
        assertTrue(code.startsWith("OK101"));
        assertEquals("r1", server.lastRequest("gift/receive").get("roleId"));
        assertEquals("已领取", text(center, "k_item_gift_bag_detail_operate"));
        click(center, "k_item_gift_bag_detail_copy");
        assertEquals("礼包码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clipboard(center));

        click(center, "l_account_base_back");
        click(center, "l_frg_gift_bag_my_gift_bag");
        assertEquals("我的礼包", text(center, "l_account_base_title"));
        waitFor(() -> rows(center, "k_frg_gift_bag_my_gift_bag_listView").getCount() == 1);
        ListView mine = (ListView) view(center, "k_frg_gift_bag_my_gift_bag_listView");
        View row = rows(center, "k_frg_gift_bag_my_gift_bag_listView").getView(0, null, mine);
        assertEquals("新手礼包", ((TextView) row.findViewById(id("k_item_my_gift_bag_name"))).getText().toString());
        ShadowToast.reset();
        row.findViewById(id("k_item_my_gift_bag_operate")).performClick();
        assertEquals("礼包码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clipboard(center));
    }

    @Test
    public void aGiftBagWhoseDetailHasNoSummaryStillShowsIt() {
        server.addGift("104", "周末礼包");   // its detail comes without a summary
        tap(loginWithFloat("player01", "secret123"));
        BaseAccountActivity center = next(game);
        click(center, "l_user_center_gift_bag");
        waitFor(() -> rows(center, "k_frg_gift_bag_receiveGiftBag_listView").getCount() == 4);

        ListView gifts = (ListView) view(center, "k_frg_gift_bag_receiveGiftBag_listView");
        ShadowToast.reset();
        rows(center, "k_frg_gift_bag_receiveGiftBag_listView").getView(3, null, gifts).performClick();
        idle();
        waitFor(() -> "周末礼包".equals(text(center, "k_item_gift_bag_detail_name")));
        assertEquals("100%", text(center, "k_item_gift_bag_detail_leaveCount"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static String text(Dialog dialog, String name) {
        return ((TextView) view(dialog, name)).getText().toString();
    }
}
