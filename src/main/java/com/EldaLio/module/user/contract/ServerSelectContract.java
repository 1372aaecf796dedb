package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class ServerSelectContract {
    public interface ServerSelectView extends BaseView<ServerSelectPresenter> {

        void showSelectSuccess(String serverId, String roleId);

        void showSelectFail(String error);

        void showServerSelectCancel(String info);

        void showServerListFail(String error);
    }

    public interface ServerSelectPresenter extends VisibilityCallback {

        void selectServer(Context context, String serverId, String roleId);

        void loadServers(Context context);

    }
}
