package com.EldaLio.module.user.adapter;

import android.view.View;

import com.EldaLio.data.entity.GiftBag;

class GiftBagOperateClickListener implements View.OnClickListener {

    final GiftBagItemAdapter adapter;
    final GiftBag item;

    GiftBagOperateClickListener(GiftBagItemAdapter a, GiftBag item) {
        this.adapter = a;
        this.item = item;
    }

    @Override
    public void onClick(View target) {
        if (adapter.listener != null) {
            adapter.listener.onOperateGiftBagClick(item);
        }
    }
}
