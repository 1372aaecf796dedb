package com.EldaLio.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

/** Rules of the login pages that need no saved account: the code's own checks, the stand-in's refusal, links, back. */
public class LoginPagesTest extends LoginJobTest {

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        Activity page = accountPage();
        typeRecord(page, "k_frg_login_account_pwd_account_input", "player01");
        click(page, "k_frg_login_account_pwd_login");

        assertEquals("请输入密码", toast());
        assertNull(server.lastRequest("sdk/login"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void wrongPasswordIsAnsweredByTheServerAndShown() {
        addAccount("player01", "secret123", "");
        Activity page = accountPage();
        typeRecord(page, "k_frg_login_account_pwd_account_input", "player01");
        type(page, "k_frg_login_account_pwd_password_input", "secret999");
        click(page, "k_frg_login_account_pwd_login");
        waitFor(() -> toast() != null);

        assertEquals("密码错误", toast());
        assertFalse(page.isFinishing());
        assertTrue(game.shown().toString().startsWith("initSuccess"));
    }

    @Test
    public void tipLinksOpenTheProtocolPages() {
        Activity page = accountPage();
        click(page, "k_frg_login_account_pwd_register");

        Activity agreement = clickLink(page, "k_account_register_tip", "服务协议");
        assertEquals("服务协议", text(agreement, "l_account_base_title"));
        assertEquals(server.getUrl() + "files/agreement.html",
                shadowOf((WebView) view(agreement, "k_frg_protocol_web_view")).getLastLoadedUrl());

        Activity privacy = clickLink(page, "k_account_register_tip", "隐私声明");
        assertEquals("隐私声明", text(privacy, "l_account_base_title"));
        assertEquals(server.getUrl() + "files/privacy.html",
                shadowOf((WebView) view(privacy, "k_frg_protocol_web_view")).getLastLoadedUrl());
        assertTrue(privacy.getFragmentManager().findFragmentByTag("protocol").isVisible());
    }

    @Test
    public void backKeysFollowTheActivities() {
        Activity first = firstPage();
        assertTrue(pressBack(first));
        assertFalse(first.isFinishing());

        click(first, "k_frg_login_first_account_login");
        Activity page = next(first);
        click(page, "k_frg_login_account_pwd_register");
        assertTrue(pressBack(page));
        assertNull(page.getFragmentManager().findFragmentByTag("kAccountRegister"));
        assertFalse(page.isFinishing());

        assertTrue(pressBack(page));
        assertTrue(page.isFinishing());
    }

    private static Activity clickLink(Activity page, String tipView, String link) {
        TextView tip = (TextView) view(page, tipView);
        Spanned text = (Spanned) tip.getText();
        int at = text.toString().indexOf(link);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tip);
        idle();
        return next(page);
    }
}
