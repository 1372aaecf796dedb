/*
 * Turns the gift-bag request result into view calls. Network errors and a response code of 1 go to
 * getGiftBagFailed with the message, a missing or empty list goes there as "noData", and a
 * non-empty list goes to showGiftBagData.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.data.entity.GiftBag;
import com.EldaLio.data.entity.GiftBagResponse;
import com.EldaLio.util.Logger;
import com.google.gson.Gson;

import java.util.List;

class GiftBagCallback implements ResultCallback<String> {
    final GiftBagShowPresenter presenter;

    GiftBagCallback(GiftBagShowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.getGiftBagFailed(errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        GiftBagResponse giftBagResponse = gson.fromJson(response, GiftBagResponse.class);
        // Only code 1 counts as failure; every other code is treated as success and the list is
        // checked.
        if (giftBagResponse.getCode() == 1) {
            presenter.view.getGiftBagFailed(giftBagResponse.getMessage());
        } else {
            List<GiftBag> giftBags = giftBagResponse.getGiftBags();
            if (giftBags != null && giftBags.size() > 0) {
                presenter.view.showGiftBagData(giftBags);
            } else {
                presenter.view.getGiftBagFailed("noData");
            }
        }
        // The raw response is logged after the view is updated, on both the failure and success
        // branches.
        Logger.info("获取礼包数据  ------->    " + response);
    }
}
