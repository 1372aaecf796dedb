/*
 * Reads the phone's device identifiers once per process and caches them in a singleton. It tries a
 * per-SIM-slot lookup by reflection for slots 0 and 1, and falls back to TelephonyManager's single
 * identifier.
 */
package com.EldaLio.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class DeviceIdentifier {
	private static DeviceIdentifier instance = null;
	private String deviceId;
	private String deviceId2;

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceId2() {
		return deviceId2;
	}


	private DeviceIdentifier() {
	}

	public static synchronized DeviceIdentifier getInstance(Context context) {
		if (instance == null) {
			DeviceIdentifier identifier = new DeviceIdentifier();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			identifier.deviceId = tm.getDeviceId();
			identifier.deviceId2 = null;
			// If either slot lookup fails, both fields take the single-slot getDeviceId() value,
			// so deviceId and deviceId2 are then equal.
			try {
				identifier.deviceId = readTelephonyId(context,"getDeviceId", 0);
				identifier.deviceId2 = readTelephonyId(context,"getDeviceId", 1);
			} catch (DeviceIdException e) {
				identifier.deviceId = tm.getDeviceId();
				identifier.deviceId2 = tm.getDeviceId();
			}
			instance = identifier;
		}
		return instance;
	}

	private static String readTelephonyId(Context context, String methodName, int slotId) throws DeviceIdException{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Resolves the public method of this name that takes one int on the runtime
			// TelephonyManager class; any failure to find or invoke it becomes a DeviceIdException
			// carrying the method name, and a null result is returned as null.
			Method method = Class.forName(tm.getClass().getName()).getMethod(methodName, int.class);
			Object result = method.invoke(tm, slotId);
			return result != null ? result.toString() : null;
		} catch (Exception e) {
			throw new DeviceIdException(methodName);
		}
	}

	private  static class DeviceIdException extends Exception {
		private static final long serialVersionUID = -996812356902545308L;
		public DeviceIdException(String message) {
			super(message);
		}
	}
}
