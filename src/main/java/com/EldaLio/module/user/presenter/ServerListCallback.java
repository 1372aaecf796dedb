/*
 * Delivers the server list to the view of GiftBagPresenter, logging both the error text and the
 * raw reply.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.data.entity.ServerListResult;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;
import com.google.gson.Gson;

class ServerListCallback implements ResultCallback<String> {
    final GiftBagPresenter presenter;

    ServerListCallback(GiftBagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.getServerListFail(message);
        Logger.info("获取服务器列表接口参数失败  ------>" + message);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("礼获取服务器列表接口参数成功   ------> " + response);
        ServerListResult main = new Gson().fromJson(response, ServerListResult.class);
        // Code 0 passes the list on. Any other code becomes a fixed failure text, while transport
        // errors keep their original message.
        if (main.getCode() == 0) {
            presenter.view.getServerListSuccess(main.getData());
        } else {
            presenter.view.getServerListFail("没有区服列表");
        }
    }
}
