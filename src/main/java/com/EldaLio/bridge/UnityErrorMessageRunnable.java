/*
 * Builds a fixed label for a Unity Ads error code, appends the raw message and reports the result
 * to the game's listener with placement id "0". The adapter posts it to the UI thread; nothing is
 * reported when no listener is set.
 */
package com.EldaLio.bridge;

import com.unity3d.ads.UnityAds;

class UnityErrorMessageRunnable implements Runnable {
    final UnityAdsListenerAdapter adapter;
    final UnityAds.UnityAdsError error;
    final String message;

    UnityErrorMessageRunnable(UnityAdsListenerAdapter adapter, UnityAds.UnityAdsError error, String message) {
        this.adapter = adapter;
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
		StringBuilder builder = new StringBuilder();
		switch (this.error) {
		case SHOW_ERROR:
			builder.append("显示出错");
			break;
		case DEVICE_ID_ERROR:
			builder.append("设备ID出错");
			break;
		case FILE_IO_ERROR:
			builder.append("文件IO出错");
			break;
		case AD_BLOCKER_DETECTED:
			builder.append("广告拦截检测");
			break;
		case INIT_SANITY_CHECK_FAIL:
			builder.append("广告未初始化检查失败");
			break;
		case VIDEO_PLAYER_ERROR:
			builder.append("视频播放出错");
			break;
		case INVALID_ARGUMENT:
			builder.append("无效参数");
			break;
		case INITIALIZE_FAILED:
			builder.append("广告初始化失败");
			break;
		case NOT_INITIALIZED:
			builder.append("广告未初始化成功");
			break;
		case INTERNAL_ERROR:
			builder.append("内部错误");
			break;
		// A code with no case uses the raw message as its label, so the message then appears
		// twice, as in "msg  --->  msg".
		default:
			builder.append(this.message);
			break;
		}
		builder.append("  --->  " + this.message);
		if (this.adapter.sdk.unityAdsListener != null) {
			// The placement id is the literal "0" because the error event carries no placement.
			this.adapter.sdk.unityAdsListener.onUnityAdsError("0",
					builder.toString());
		}
    }
}
