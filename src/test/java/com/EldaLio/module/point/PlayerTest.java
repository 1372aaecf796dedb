package com.EldaLio.module.point;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.EldaLio.GameTest;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.HashUtil;
import com.sellelor.sbkbtb.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;


/**
 * Base of the user-area tests: a player logged in through the first login page, the float button the SDK then puts
 * over the game, and the user center the player opens by tapping it.
 */
public abstract class PlayerTest extends GameTest {

    /**
     * Has the stand-in know a player with this phone bound before the game starts (an account named by its phone is
     * a phone-registered one); login() then finds this account first under the name.
     */
    protected void addPlayer(String account, String password, String phone) {
        server.addAccount(account, HashUtil.hash(password + MainActivity.APP_KEY + password), phone);
    }

    /** Logs in and returns the float button shown over the game. */
    protected FloatView loginWithFloat(String account, String password) {
        login(account, password);
        assertNotNull(PointManager.getInstance().service);
        return floatView();
    }

    /** The float button on the game's window, null when there is none. */
    protected FloatView floatView() {
        return floatView(game);
    }

    /** A finger on the float button at screen point x, y. */
    protected static void touch(FloatView floatView, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        floatView.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    /** An accelerometer on the device, for the SDK's shake listener. */
    protected static Sensor accelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        return accelerometer;
    }

    /** The player shakes the device. */
    protected static void shake(Sensor accelerometer) throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, 9}).build());
        Thread.sleep(150);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{60, 60, 60}).build());
        idle();
    }

    /** The player drags the float onto the hide zone and lets go; returns the dialog that asks. */
    protected static Dialog dropOnHideZone(FloatView floatView) {
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floatView, MotionEvent.ACTION_MOVE, 140, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(floatView, MotionEvent.ACTION_MOVE, 150, 50);
        touch(floatView, MotionEvent.ACTION_UP, 150, 50);
        return latestDialog();
    }

    protected static void tap(FloatView floatView) {
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floatView, MotionEvent.ACTION_UP, 10, 10);
    }

    /** Logs in, taps the float button and returns the user center it opens. */
    protected BaseAccountActivity openUserCenter(String account, String password) {
        tap(loginWithFloat(account, password));
        return next(game);
    }

    /** Logs in and opens the user center's account page. */
    protected BaseAccountActivity openUserInfo(String account, String password) {
        BaseAccountActivity center = openUserCenter(account, password);
        click(center, "l_user_center_account");
        return center;
    }
}
