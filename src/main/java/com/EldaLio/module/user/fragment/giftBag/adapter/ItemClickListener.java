/*
 * Click handler for a gift bag row's operate view. It reads the adapter's listener at click time
 * and passes it the row's gift, and does nothing while no listener is set.
 */
package com.EldaLio.module.user.fragment.giftBag.adapter;

import android.view.View;

import com.EldaLio.data.entity.GiftBag;

class ItemClickListener implements View.OnClickListener {
    final GiftBagAdapter adapter;
    final GiftBag gift;

    ItemClickListener(GiftBagAdapter adapter, GiftBag gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View it) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.gift);
        }
    }
}
