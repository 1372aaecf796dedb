/*
 * Main-looper handler that turns SDK messages into listener calls and login-state changes, so work
 * posted from other threads reaches the game on the UI thread. Each case reads msg.obj as the type
 * its sender used. Listener calls sit in their own try blocks, so a failing game callback is
 * swallowed, and an outer catch prints anything else. Login failure and logout both reset the
 * logged-in flag and clear stored user data before notifying the game.
 */
package com.EldaLio.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.point.PointManager;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.user.OnLineUser;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ToastHelper;

class SdkHandler extends Handler{
    final OkGameSdkManager sdk;

	SdkHandler(OkGameSdkManager sdk, Looper mainLooper) {

		super(mainLooper);
        this.sdk = sdk;
	}
	@Override
	public void handleMessage(Message msg) {
		try{
		switch(msg.what){
			case OkGameSdkManager.MSG_INIT_SUCCESS:
				try {
					OkGameSdkManager.initListener.initSuccess((String)msg.obj);
				} catch (Exception e) {
				}
				break;
			case OkGameSdkManager.MSG_INIT_FAIL:
				try {
					OkGameSdkManager.initListener.fail((String)msg.obj);
				} catch (Exception e) {
				}
				break;
			case OkGameSdkManager.MSG_LOGIN_SUCCESS:
				try {
					OkGameSdkManager.loginListener.loginSuccess(msg.obj);
				} catch (Exception e) {
				}
				break;
			case OkGameSdkManager.MSG_LOGIN_FAIL:
				try {
					// State is reset before the game's listener runs, so the listener already sees
					// a logged-out SDK.
					OkGameSdkManager.loggedIn = false;
					UserManager.getInstance().cleanUser();
					OnLineUser.getInstance().resetAlreadySave();
					OkGameSdkManager.loginListener.fail((String)msg.obj);
				} catch (Exception e) {
				}
				break;
			case OkGameSdkManager.MSG_LOGOUT:
				// logout
				try {
					AppConfig.isSwitchAccount = true;
					OkGameSdkManager.loggedIn = false;
					sdk.autoLogin = true;
					UserManager.getInstance().cleanUser();
					PointManager.getInstance().hideFloat();
					OnLineUser.getInstance().resetAlreadySave();
					OkGameSdkManager.userApiListener.onLogout(msg.obj);
				} catch (Exception e) {
				}
				break;
			case OkGameSdkManager.MSG_SHOW_FLOAT:
				// show the floating point
				if (OkGameSdkManager.loggedIn && (sdk.dialog == null || !sdk.dialog.isShowing())
						&& !Dialogs.isHideFloatShowing()) {
					AppConfig.floatPointShown = true;
					PointManager.getInstance().showFloat();
					Dialogs.hideFloatConfirmed = false;
				}
				break;
			case OkGameSdkManager.MSG_FORCE_LOGOUT:
				// forced logout with a notice
				PointManager.getInstance().hideFloat();
				Dialogs.dismissDialogs();
				if (sdk.forceLogoutListener != null) {
					sdk.forceLogoutListener.onForceLogout();
				}
				String notice = (String) msg.obj;
				ToastHelper.showToast(sdk.activity, notice);
				// Queues a regular logout message instead of doing the logout inline, so the
				// logout branch runs on a later pass through the looper with "logout" as msg.obj;
				// loggedIn is already false by then.
				sdk.sendMessage(OkGameSdkManager.MSG_LOGOUT, "logout");
				OkGameSdkManager.loggedIn = false;
				break;
			case OkGameSdkManager.MSG_LOGIN_RESULT:
				// The type check drops a payload that is null or not a LoginResponse instead of
				// passing it on.
				if (msg.obj instanceof LoginResponse) {
					sdk.handleLoginResult((LoginResponse) msg.obj);
				}
				break;
			case OkGameSdkManager.MSG_LOGOUT_RESULT:
				sdk.handleLogoutResult((String) msg.obj);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
		
}
