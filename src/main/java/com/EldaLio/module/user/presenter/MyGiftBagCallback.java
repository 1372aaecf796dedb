/*
 * Reports the user's gift list to the view of MyGiftBagPresenter, logging each reply and error
 * first.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.data.entity.MyGiftBagResult;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;
import com.google.gson.Gson;

class MyGiftBagCallback implements ResultCallback<String> {
    final MyGiftBagPresenter presenter;

    MyGiftBagCallback(MyGiftBagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.loadMyGiftBagFail(message);
        Logger.info("我的礼包列表失败 " + message);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("我的礼包列表成功 " + response);
        MyGiftBagResult main = new Gson().fromJson(response, MyGiftBagResult.class);
        // Code 0 delivers the data. Any other code forwards the server's own message as a failure,
        // the same path transport errors take.
        if (main.getCode() == 0) {
            presenter.view.loadMyGiftBagSuccess(main.getData());
        } else {
            presenter.view.loadMyGiftBagFail(main.getMessage());
        }
    }
}
