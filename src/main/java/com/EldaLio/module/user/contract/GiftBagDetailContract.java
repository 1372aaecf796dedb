/*
 * Interfaces for the gift bag detail screen in a view/presenter pair. The presenter loads a gift
 * bag's detail, the game server list and the role list for one server, and claims a gift bag for a
 * chosen server and role. Each request answers through its own success and fail callback on the
 * view, and fail callbacks carry a tip text.
 */
package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.data.entity.GameRole;
import com.EldaLio.data.entity.GameServer;
import com.EldaLio.data.entity.GiftBagDetail;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

import java.util.List;

public class GiftBagDetailContract {
    public interface GiftBagDetailView extends BaseView<GiftBagDetailPresenter> {

        /**
         * Success carries a status code and a gift code along with the tip; their meanings are not
         * set out in this interface.
         */
        void getGiftBagSuccess(int status, String giftBagCode, String tips);

        void getGiftBagFail(String tips);

        void getServerListSuccess(List<GameServer> gameServers);

        void getServerListFail(String tips);

        void getServerRoleListSuccess(List<GameRole> gameRoles);

        void getServerRoleListFail(String tips);

        void loadGiftBagDetailByIdSuccess(GiftBagDetail giftBagDetail);

        void loadGiftBagDetailByIdFail(String tips);
    }

    public interface GiftBagDetailPresenter extends BasePresenter {

        /**
         * Takes both the id and the name of the server and of the role, so the caller must keep
         * the names next to the ids it chose.
         */
        void receiveGiftBag(Context context, String giftId, String serverId, String serverName, String roleId, String roleName);

        void getRoleList(Context context, String serverId);

        void loadGiftBagDetail(Context context, String giftId);

        void getServerList(Context context);
    }
}
