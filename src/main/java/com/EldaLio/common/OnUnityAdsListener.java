/*
 * Callbacks the game implements for Unity Ads events, each keyed by placement id; errors also
 * carry a message.
 */
package com.EldaLio.common;

public interface OnUnityAdsListener {
	public void onUnityAdsError(String placementId, String message);
	public void onUnityAdsStart(String placementId);
	public void onUnityAdsCompleted(String placementId);
	public void onUnityAdsSkipped(String placementId);

}
