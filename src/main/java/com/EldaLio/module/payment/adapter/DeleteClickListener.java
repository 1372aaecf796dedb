/*
 * Forwards a tap on a card's delete button to the adapter's listener with the position captured at
 * bind time. It then closes that row's swipe menu whether or not a listener is set.
 */
package com.EldaLio.module.payment.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final  UnionCardAdapter adapter;
    final int position;
    final UnionCardAdapter.ViewHolder holder;

    DeleteClickListener(UnionCardAdapter adapter,int position,UnionCardAdapter.ViewHolder holder){
        this.adapter  = adapter;
        this.position= position;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onDelete(position);
        }
        holder.swipeMenuLayout.closeMenu();
    }
}
