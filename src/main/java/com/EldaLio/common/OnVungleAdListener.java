/*
 * Game-side callbacks for a Vungle ad's start and end; the end reports view and click outcomes.
 */
package com.EldaLio.common;

public interface OnVungleAdListener {
	public void onAdStart(String placementId);
	
	public void onAdEnd(String placementId, boolean wasSuccessfulView,
			boolean wasCallToActionClicked);
}
