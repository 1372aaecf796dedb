package com.EldaLio.module.pay.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.EldaLio.GameTest;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 银联支付：绑定银行卡、列出、解绑、选卡支付 */
public class UnionCardTest extends GameTest {
    private BaseAccountActivity cashier;
    private ListView cards;

    /** 登录、下单，在收银台选银联支付，绑定一张卡（储蓄卡或信用卡），回到银行卡列表 */
    private void addCard(String number, boolean credit) {
        login("player01", "secret123");
        click(game, "btn_pay");
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        cashier = next(game);
        ((ListView) view(cashier, "typeLV")).performItemClick(null, 2, 2);
        waitFor(() -> server.lastRequest("pay/cards") != null);
        idle();
        assertEquals("银行卡", text(cashier, "l_account_base_title"));

        click(cashier, "addCardRlLayout");
        assertEquals("验证银行卡信息", text(cashier, "l_account_base_title"));
        type(cashier, "unioncardET", number);
        type(cashier, "userNameET", "张三");
        type(cashier, "idcardET", "110101199001011234");
        type(cashier, "timeET", "12/30");
        type(cashier, "phoneET", "13800138000");
        if (credit) {
            ((RadioGroup) view(cashier, "typeRG")).getChildAt(1).performClick();
        }
        click(cashier, "AddBtn");
        waitFor(() -> "银行卡绑定成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(() -> view(cashier, "unionInfoLV") != null && ((ListView) view(cashier, "unionInfoLV")).getCount() == 1);
        cards = (ListView) view(cashier, "unionInfoLV");
        assertEquals(View.VISIBLE, cards.getVisibility());
    }

    private View row() {
        return cards.getAdapter().getView(0, null, cards);
    }

    @Test
    public void addedCardIsListedAndCanBeDeleted() {
        addCard("6222020200112233", true);
        View row = row();
        assertEquals("信用卡", ((TextView) row.findViewById(id("unionNameTV"))).getText().toString());
        assertEquals("****    ****    ****    2233", ((TextView) row.findViewById(id("unionNumberTV"))).getText().toString());
        assertEquals("2", server.lastRequest("pay/addCard").get("type"));

        row.findViewById(id("deleteUnionInfo")).performClick();
        waitFor(() -> cards.getCount() == 0);
        assertEquals("银行卡已解绑", ShadowToast.getTextOfLatestToast());
        assertEquals("6222020200112233", server.lastRequest("pay/deleteCard").get("card"));
    }

    @Test
    public void chosenCardOpensItsPayPage() {
        addCard("6222020200445566", false);
        row().findViewById(id("union_item_layout")).performClick();
        waitFor(() -> cashier.getFragmentManager().findFragmentByTag("payWeb") != null);
        idle();

        String uid = server.lastRequest("pay/order").get("userCode");
        assertEquals("支付中心", text(cashier, "l_account_base_title"));
        assertEquals(server.getUrl() + "Api/Pay/UnionPayNative/userCode/" + uid + "/card/6222020200445566/orderId/"
                + server.lastOrderId(), shadowOf((WebView) view(cashier, "webview")).getLastLoadedUrl());
        assertEquals(server.lastOrderId(), ((WebPayFragment) cashier.getFragmentManager().findFragmentByTag("payWeb")).orderId);
    }
}
