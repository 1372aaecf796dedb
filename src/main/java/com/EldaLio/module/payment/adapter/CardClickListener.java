/*
 * Forwards a tap on a card row to the adapter's listener with the position captured at bind time,
 * or does nothing if no listener is set.
 */
package com.EldaLio.module.payment.adapter;

import android.view.View;

class CardClickListener implements View.OnClickListener {
    final UnionCardAdapter adapter;
    final int position;
    CardClickListener(UnionCardAdapter adapter,int position){
        this.adapter  = adapter;
        this.position= position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onCardClick(position);
        }
    }
}
