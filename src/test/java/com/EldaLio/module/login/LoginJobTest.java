package com.EldaLio.module.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.EldaLio.GameTest;
import com.EldaLio.util.HashUtil;
import com.sellelor.sbkbtb.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The login jobs' common steps: the SDK's first login page opened as the game opens it, its account and phone pages,
 * the texts a player reads (toasts, the game's listener), the back key and time passing on the main looper.
 * Each class runs in its own JVM, as a game gets a fresh process: the SDK keeps saved accounts in static state.
 */
public abstract class LoginJobTest extends GameTest {

    /** Init, then Lgame.login as the game does; returns the SDK Activity that opened. */
    protected Activity firstPage() {
        startGame();
        click(game, "btn_login");
        return next(game);
    }

    protected Activity accountPage() {
        Activity first = firstPage();
        click(first, "k_frg_login_first_account_login");
        return next(first);
    }

    protected Activity phonePage() {
        Activity first = firstPage();
        click(first, "k_frg_login_first_phone_login");
        return next(first);
    }

    /** Logs a player in with account + password, then opens the login again as the game does while logged in. */
    protected Activity loginAgain(String account, String password) {
        login(account, password);
        click(game, "btn_login");
        return next(game);
    }

    /** Logs a player in with account + password, logs out, then opens the login again as the game does. */
    protected Activity loginAfterLogout(String account, String password) {
        login(account, password);
        click(game, "btn_logout");
        click(game, "btn_login");
        return next(game);
    }

    /** Rows of the latest popup list (the record drop-downs), as its ListView makes them. */
    protected static View popupRow(int position) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(id("popup_recycler"));
        return list.getAdapter().getView(position, null, list);
    }

    /** Types into the input of a record widget (AccountPopupEditText / PhonePopupEditText). */
    protected static void typeRecord(Activity page, String widget, String text) {
        ((TextView) view(page, widget).findViewById(id("l_view_record_input"))).setText(text);
    }

    protected String addAccount(String name, String password, String phone) {
        return server.addAccount(name, HashUtil.hash(password + MainActivity.APP_KEY + password), phone);
    }

    /** Text of the latest toast, a plain one or one in the SDK's own toast view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(id("l_toast_text"))).getText().toString();
    }

    protected static void clickDialog(String name) {
        view(latestDialog(), name).performClick();
        idle();
    }

    protected static boolean pressBack(Activity activity) {
        boolean handled = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        return handled;
    }

    /** Lets time pass on the main looper (timers, delayed messages). */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    protected void waitForLogin() {
        waitFor(() -> game.shown().toString().startsWith("loginSuccess"));
    }

    /** The game's LoginListener got the LoginMessageInfo: UserName, UserCode and a LoginToken. */
    protected void assertLoggedIn(String userName, String userCode) {
        String shown = game.shown().toString();
        assertTrue(shown, shown.matches("loginSuccess: " + userName + " " + userCode + " [A-Za-z0-9]{32}"));
    }
}
