/*
 * Copies the user ID of one account row to the clipboard when that row's copy button is tapped,
 * shows a short toast and closes the row's swipe menu. The adapter, list parent, row position and
 * row holder are captured when the row is bound. The ID is read from the adapter's list at click
 * time using that position.
 */
package com.EldaLio.module.login.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
    final ForgetAccountAdapter adapter;
    final ViewGroup parent;
    final int position;
    final ForgetAccountAdapter.ForgetAccountHolder holder;

    CopyClickListener(ForgetAccountAdapter adapter, ViewGroup parent, int position, ForgetAccountAdapter.ForgetAccountHolder holder) {
        this.adapter = adapter;
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) parent.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text",adapter.items.get(position).getUserId());
        cm.setPrimaryClip(clipData);
        Toast.makeText(parent.getContext(),"用户ID复制成功",Toast.LENGTH_SHORT).show();
        holder.swipeMenuLayout.closeMenu();
    }
}
