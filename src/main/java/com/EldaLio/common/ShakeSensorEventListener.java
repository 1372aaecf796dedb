/*
 * Accelerometer listener that detects a shake and asks the SDK to show the floating point.
 * Readings are taken at most once every 100 ms. The change from the previous reading is turned
 * into a speed, and a speed above shakeThreshold posts the show-float message.
 */
package com.EldaLio.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.EldaLio.bridge.OkGameSdkManager;

public class ShakeSensorEventListener implements SensorEventListener {

	static final int UPDATE_INTERVAL = 100;

	long mLastUpdateTime;
	float mLastX;
	float mLastY;
	float mLastZ;
	public int shakeThreshold = 3500;

	@Override
	public void onSensorChanged(SensorEvent event) {

		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			long currentTime = System.currentTimeMillis();
			long timeInterval = currentTime - mLastUpdateTime;
			// A reading less than UPDATE_INTERVAL after the last one is dropped and does not move
			// the baseline. On the first event the stored time is 0, so the interval is huge and
			// the speed comes out near zero.
			if (timeInterval < UPDATE_INTERVAL)
				return;
			mLastUpdateTime = currentTime;
			float x = event.values[SensorManager.DATA_X];
			float y = event.values[SensorManager.DATA_Y];
			float z = event.values[SensorManager.DATA_Z];
			float deltaX = x - mLastX;
			float deltaY = y - mLastY;
			float deltaZ = z - mLastZ;
			mLastX = x;
			mLastY = y;
			mLastZ = z;
			// Speed is the size of the change per millisecond times 10000: a change of 0.05 over
			// 100 ms gives 5, far under the default 3500, while a change of 40 over 100 ms gives
			// 4000 and triggers.
			float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
					* deltaZ)
					/ timeInterval * 10000);
			if (speed > shakeThreshold) {

				// show the floating point
				OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_SHOW_FLOAT);

			}
			break;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
