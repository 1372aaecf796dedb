/*
 * Handles the gift-detail reply for GiftBagPresenter. Errors and raw replies are logged, and data
 * reaches loadGiftBagDetailByIdSuccess only when the code is 0.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.data.entity.GiftBagDetailResult;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;
import com.google.gson.Gson;

class GiftBagDetailCallback implements ResultCallback<String> {
    final GiftBagPresenter presenter;

    GiftBagDetailCallback(GiftBagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.loadGiftBagDetailByIdFail(message);
        Logger.info("礼包信息接口参数获取失败  ------>" + message);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("礼包信息接口参数获取成功   ------> " + response);
        GiftBagDetailResult main = new Gson().fromJson(response, GiftBagDetailResult.class);
        // A non-zero code is reported with a fixed failure text instead of the server message.
        // Transport errors, by contrast, pass their own message through.
        if (main.getCode() == 0) {
            presenter.view.loadGiftBagDetailByIdSuccess(main.getData());
        } else {
            presenter.view.loadGiftBagDetailByIdFail("获取礼包详情失败");
        }
    }
}
