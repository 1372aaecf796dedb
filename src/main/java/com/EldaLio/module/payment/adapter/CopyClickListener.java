/*
 * Forwards a tap on a record's copy button to the adapter's listener with the position captured at
 * bind time. It then closes that row's swipe menu whether or not a listener is set.
 */
package com.EldaLio.module.payment.adapter;

import android.view.View;

class CopyClickListener implements View.OnClickListener {

    final PayRecordAdapter adapter;
    final int position;
    final PayRecordAdapter.ViewHolder holder;
    CopyClickListener(PayRecordAdapter adapter,int position,PayRecordAdapter.ViewHolder holder){
        this.adapter  = adapter;
        this.position= position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onCopyClick(position);
        }
        holder.swipeMenuLayout.closeMenu();
    }
}
