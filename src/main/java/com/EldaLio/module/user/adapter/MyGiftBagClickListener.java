/*
 * Click handler for the operate text of one MyGiftBagAdapter row. It passes that row's MyGiftBag
 * to the adapter's listener, which is looked up at click time; with no listener set, the click is
 * ignored.
 */
package com.EldaLio.module.user.adapter;

import android.view.View;

import com.EldaLio.data.entity.MyGiftBag;

class MyGiftBagClickListener implements View.OnClickListener {

    final MyGiftBagAdapter adapter;
    final MyGiftBag giftBag;

    MyGiftBagClickListener(MyGiftBagAdapter adapter, MyGiftBag giftBag) {
        this.adapter = adapter;
        this.giftBag = giftBag;
    }

    @Override
    public void onClick(View target) {
        if (adapter.listener != null) {
            adapter.listener.onOperateGiftBagClick(giftBag);
        }
    }
}
