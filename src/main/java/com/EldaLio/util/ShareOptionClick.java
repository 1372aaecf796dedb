/*
 * Click handler created once for each of the five share options. It finds which option was tapped
 * by its id, calls the matching ShareListener method, then clears shareView and closes the sheet.
 */
package com.EldaLio.util;

import android.app.Dialog;
import android.view.View;

final class ShareOptionClick implements View.OnClickListener {
    final View view;
    final Dialogs.ShareListener listener;
    final Dialog dialog;

    ShareOptionClick(View view, Dialogs.ShareListener listener, Dialog dialog) {
        this.view = view;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name through ResourceUtils on every click, using the stored view's
        // context. An id matching none of the five calls no listener method but still closes the
        // sheet.
        int viewId = v.getId();
        if (viewId == ResourceUtils.getResId(view.getContext(), "id_share_to_qq", "id")) {
            if (listener != null) {
                listener.shareToQq();
            }
        } else if (viewId == ResourceUtils.getResId(view.getContext(), "id_share_to_qqZone", "id")) {
            if (listener != null) {
                listener.shareToQqZone();
            }
        } else if (viewId == ResourceUtils.getResId(view.getContext(), "id_share_to_weChat", "id")) {
            if (listener != null) {
                listener.shareToWeChat();
            }
        } else if (viewId == ResourceUtils.getResId(view.getContext(), "id_share_to_moments", "id")) {
            if (listener != null) {
                listener.shareToMoments();
            }
        } else if (viewId == ResourceUtils.getResId(view.getContext(), "id_share_to_weiBo", "id")) {
            if (listener != null) {
                listener.shareToWeiBo();
            }
        }

        // Clearing shareView here, as well as in ShareDismiss, makes showShare rebuild even if it
        // is called before the dismiss listener runs.
        if (Dialogs.shareView != null) {
            Dialogs.shareView = null;
        }
        dialog.dismiss();
    }
}
