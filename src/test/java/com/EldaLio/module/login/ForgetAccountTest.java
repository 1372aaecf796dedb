package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class ForgetAccountTest extends LoginJobTest {

    @Test
    public void theAccountsOfThisDeviceAreListedAndAUserIdCopied() {
        Activity page = loginAfterLogout("player01", "secret123");
        click(page, "k_frg_login_account_switch_login_other_account");
        click(page, "k_frg_login_first_account_login");
        Activity account = next(page);
        click(account, "k_frg_login_account_pwd_forget_password");
        Activity findBack = next(account);
        click(findBack, "l_frg_find_back_account_layout");

        ListView list = (ListView) view(findBack, "l_frg_forget_account_listView");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("10000001", text(row, "l_item_forget_account_user_id"));
        assertEquals("player01", text(row, "l_item_forget_account_name"));

        row.findViewById(id("l_item_forget_account_copy")).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) findBack.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("用户ID复制成功", toast());
    }

    private static String text(View row, String name) {
        return ((TextView) row.findViewById(id(name))).getText().toString();
    }
}
