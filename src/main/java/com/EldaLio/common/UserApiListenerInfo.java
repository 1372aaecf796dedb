/*
 * Base listener for logout events; onLogout does nothing unless a subclass overrides it.
 */
package com.EldaLio.common;

public class UserApiListenerInfo {
	public void onLogout(Object code) {
	}

}
