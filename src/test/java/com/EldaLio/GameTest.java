package com.EldaLio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.EldaLio.module.point.FloatView;
import com.EldaLio.module.point.FloatViewService;
import com.EldaLio.util.HashUtil;
import com.sellelor.sbkbtb.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/**
 * Base of the job tests: the platform-server stand-in on the port the manifest's okServer names, the example game
 * started under Robolectric, and a bounded wait that idles the main looper until an answer has arrived.
 * Surefire gives each test class its own JVM (the SDK keeps its state in singletons, as on a device).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected static final int PORT = Integer.getInteger("platform.port", 18723);
    protected PlatformServer server;
    /** The float service, created as the host would when the SDK starts it. */
    protected static ServiceController<FloatViewService> floatService;
    private static boolean floatCreated;
    protected MainActivity game;

    @Before
    public void startServer() throws Exception {
        server = PlatformServer.start(PORT);
        if (PORT != 18723) {
            // another port than the manifest's okServer: point this run's settings at it
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData
                    .putString("okServer", server.getUrl());
        }
        server.reset();
        server.registerGame(MainActivity.APP_ID, MainActivity.APP_KEY);
        // the player has granted what the SDK asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_SMS);
        floatService = Robolectric.buildService(FloatViewService.class);
        floatCreated = false;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FloatViewService.class),
                floatService.get().onBind(new Intent()));
    }

    /** Starts the example game and presses its init button until the SDK reports back. */
    protected MainActivity startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(game, "btn_init");
        waitFor(() -> game.shown().toString().startsWith("initSuccess") || game.shown().toString().startsWith("fail"));
        return game;
    }

    /**
     * Starts the game and logs a player in with account + password, as a player does from the first login page;
     * the stand-in knows the account beforehand. Returns when the game's LoginListener has heard of it.
     */
    protected MainActivity login(String account, String password) {
        server.addAccount(account, HashUtil.hash(password + MainActivity.APP_KEY + password), "");
        startGame();
        click(game, "btn_login");
        Activity first = next(game);
        click(first, "k_frg_login_first_account_login");
        Activity page = next(first);
        View form = page.getWindow().getDecorView();
        ((TextView) form.findViewById(id("k_frg_login_account_pwd_account_input")).findViewById(id("l_view_record_input")))
                .setText(account);
        ((TextView) form.findViewById(id("k_frg_login_account_pwd_password_input"))).setText(password);
        click(page, "k_frg_login_account_pwd_login");
        waitFor(() -> game.shown().toString().startsWith("loginSuccess"));
        return game;
    }

    /** The float button on the game's window, null when there is none. */
    protected static FloatView floatView(Activity game) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews()) {
            if (view instanceof FloatView) {
                return (FloatView) view;
            }
        }
        return null;
    }

    protected static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    protected static View view(Activity activity, String name) {
        return activity.findViewById(id(name));
    }

    protected static View view(Dialog dialog, String name) {
        return dialog.findViewById(id(name));
    }

    protected static void click(Activity activity, String name) {
        view(activity, name).performClick();
        idle();
    }

    protected static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    protected static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Starts, as the host would, the Activity that {@code from} started last; null when none. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started != null && FloatViewService.class.getName().equals(started.getComponent().getClassName())
                && !floatCreated) {
            floatCreated = true;
            floatService.create();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for an answer", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
