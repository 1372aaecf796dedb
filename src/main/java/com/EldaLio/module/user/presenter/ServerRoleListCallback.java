/*
 * Delivers the role list for one server to the view of GiftBagPresenter, logging both the error
 * text and the raw reply.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.data.entity.ServerRoleListResult;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;
import com.google.gson.Gson;

class ServerRoleListCallback implements ResultCallback<String> {
    final GiftBagPresenter presenter;

    ServerRoleListCallback(GiftBagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.getServerRoleListFail(message);
        Logger.info("获取服务器角色列表接口参数失败  ------>" + message);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("礼获取服务器角色列表接口参数成功   ------> " + response);
        ServerRoleListResult main = new Gson().fromJson(response, ServerRoleListResult.class);
        // Code 0 passes the roles on. Any other code becomes a fixed failure text instead of the
        // server message, while transport errors keep theirs.
        if (main.getCode() == 0) {
            presenter.view.getServerRoleListSuccess(main.getData());
        } else {
            presenter.view.getServerRoleListFail("无法获取角色列表");
        }
    }
}
