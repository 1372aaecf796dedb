/*
 * Click handler bound to the check text of one GiftBagInfoAdapter row. On click it hands that
 * row's GiftBagInfo to the adapter's listener, and does nothing when no listener is set.
 */
package com.EldaLio.module.user.adapter;

import android.view.View;

import com.EldaLio.data.entity.GiftBagInfo;

class GiftBagClickListener implements View.OnClickListener {

    final GiftBagInfoAdapter adapter;
    final GiftBagInfo giftBag;

    GiftBagClickListener(GiftBagInfoAdapter adapter, GiftBagInfo giftBag) {
        this.adapter = adapter;
        this.giftBag = giftBag;
    }

    @Override
    public void onClick(View target) {
        // The listener is read when the click happens, not when the row is bound, so one set later
        // by setListener still receives clicks.
        if (adapter.listener != null) {
            adapter.listener.onGiftBagClick(giftBag);
        }
    }
}
