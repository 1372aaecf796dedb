/*
 * Singleton facade the game calls for initialisation, exit and logout hooks and lifecycle events,
 * most of which are empty. initWithActivity sends a signed token-login request, and its result
 * flows through SdkLoginCallback into the SDK handler. getInstance expects the main thread. logout
 * calls the stored listener directly, so setUserApiListener has to run first.
 */
package com.EldaLio.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.common.InitListener;
import com.EldaLio.data.entity.PayInfo;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.util.ToastHelper;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SdkManager {
	
	private  static SdkManager instance = null;
	Context context;
	ExitListener exitListener;
	
	private static UserApiListenerInfo userApiListener;
	public SdkManager(){}

	public static SdkManager getInstance() {
		// Calling off the main thread only prints a stack trace; execution continues and the
		// instance is still returned.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				throw new Exception("The SDK must use in the main thread");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (instance == null) {
			// Double-checked creation, locking on the OkGameSdkManager class object rather than on
			// this class.
			synchronized (OkGameSdkManager.class) {// 同步锁多线程中使用
				if (instance == null) {
					instance = new SdkManager();
				}
			}

		}
		return instance;
	}


	public boolean isAvailable() {
		return (true);
	}
	
    /**
     * The context is cast to Activity for the toast, so a non-Activity context throws
     * ClassCastException; initListener is never called here.
     */
    public void init(Context context,InitListener initListener) {
    
    	this.context=context;
    	ToastHelper.showToast((Activity) context, "初始化成功");
    }

	public void initWithActivity(Activity activity) {
		  // Sends a record with uid and token both "1" and with an empty user name and extra.
		  sendRecord(activity, "1", "1", "", "");

		
	}

	
	
	  public void onConfigured(Context application, PayInfo payInfo)
	  {
	  }

	public  void setExitListener(Activity activity,ExitListener exitListener){
		this.exitListener=exitListener;

	}
	/**
	 * Static and reads the static listener, so it throws NullPointerException if
	 * setUserApiListener was never called.
	 */
	public static void logout(Activity activity){
		userApiListener.onLogout("exit");
	}
	
	public static void setUserApiListener(UserApiListenerInfo listener){
		userApiListener = listener;
	}
	
	
	public static void submitExtraData(Context activity,ExtraDataInfo extraDataInfo){
	}
	
	public static void onResume(Activity activity){
	}

	public static void onPause(Activity activity){
	}

	public static void onStop(Activity activity){
	}

	public static void onDestroy(Activity activity){

	}
	public static void onRestart(Activity activity){
	}
	
	public static void onNewIntent(Intent intent){
	}
	public static void onActivityResult(Activity activity,int requestCode,int resultCode,Intent intent){
	}

	private void sendRecord(Context context, String uid,
			String token, String userName, String extra) {

		CompositeSubscription mCompositeSubscription = new CompositeSubscription();

		HashMap<String, Object> postParams = RequestParams
				.tokenParams(context, uid, token, userName,
						extra);
		// The parameters are signed with a key made by joining the two config parts, and
		// tokenLogin receives the signed string.
		String params = RequestUtil.signParams(postParams, AppConfig.sendRecordKeyPrefix
				+ AppConfig.sendRecordKeySuffix);
		Subscription subscription = ApiClient
				.getInstance()
				.tokenLogin(
						params,
						new LoadingSubscriber(
                                true, context, 
                                new SdkLoginCallback(
                                        this, context
                                )
                        )
				);

		mCompositeSubscription.add(subscription);

	}
	
}
