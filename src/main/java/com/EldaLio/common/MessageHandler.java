/*
 * Handler that sets a fragment's title from the string payload of message 2457; it holds the
 * fragment only weakly, so a queued message does not keep it alive.
 */
package com.EldaLio.common;

import android.os.Handler;
import android.os.Message;

import com.EldaLio.module.TitledFragment;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {

	private WeakReference<TitledFragment> weakReference;

	public MessageHandler(TitledFragment fragment) {
		weakReference = new WeakReference<TitledFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// set-title message
		case 2457:
			TitledFragment fragment = weakReference.get();

			// Skips the update when the fragment has been collected or the message carries no
			// text.
			if (null != fragment && null != msg.obj) {
				fragment.setTitle((String) msg.obj);
			}
			break;
		}

	}
}
