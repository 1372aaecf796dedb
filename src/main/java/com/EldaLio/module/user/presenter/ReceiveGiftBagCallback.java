/*
 * Reports a gift-claim reply to the view of GiftBagPresenter after logging it.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.data.entity.GiftBagResult;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;
import com.google.gson.Gson;

class ReceiveGiftBagCallback implements ResultCallback<String> {
    final GiftBagPresenter presenter;

    ReceiveGiftBagCallback(GiftBagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.getGiftBagFail(message);
        Logger.info("领取礼包失败  ---> " + message);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("领取礼包成功  ---> " + response);
        GiftBagResult main = new Gson().fromJson(response, GiftBagResult.class);
        // Unlike the other GiftBagPresenter callbacks, no code check happens here. Code, data and
        // message all go to getGiftBagSuccess, so the view branches on code.
        int code = main.getCode();
        presenter.view.getGiftBagSuccess(code, main.getData(), main.getMessage());
    }
}
