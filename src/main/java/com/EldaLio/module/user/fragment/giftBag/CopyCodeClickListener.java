/*
 * Copies a gift bag code to the system clipboard when its view is clicked. It then shows a toast
 * on the fragment's activity to confirm the copy.
 */
package com.EldaLio.module.user.fragment.giftBag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.EldaLio.util.ToastHelper;

class CopyCodeClickListener implements View.OnClickListener {
    final String code;
    final GiftBagDetailFragment fragment;

    CopyCodeClickListener(GiftBagDetailFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        ((ClipboardManager) this.fragment.getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", this.code));
        ToastHelper.showToast(this.fragment.getActivity(), "礼包码复制成功");
    }
}
