/*
 * Click handler set on the operate text of an operable GiftBagItemAdapter row. It hands that row's
 * GiftBag to the adapter's listener, which is read at click time; when none is set, the click does
 * nothing.
 */
package com.EldaLio.module.user.adapter;

import android.view.View;

import com.EldaLio.data.entity.GiftBag;

class GiftBagOperateClickListener implements View.OnClickListener {

    final GiftBagItemAdapter adapter;
    final GiftBag item;

    GiftBagOperateClickListener(GiftBagItemAdapter adapter, GiftBag item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View target) {
        if (adapter.listener != null) {
            adapter.listener.onOperateGiftBagClick(item);
        }
    }
}
