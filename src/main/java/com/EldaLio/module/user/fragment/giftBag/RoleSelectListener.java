/*
 * Handles the gift bag role dialog through the fragment's presenter. Picking a server requests
 * that server's roles. Confirming a server and a role records both on the fragment and asks the
 * presenter to claim the gift bag for them.
 */
package com.EldaLio.module.user.fragment.giftBag;

import android.text.TextUtils;

import com.EldaLio.data.entity.GameRole;
import com.EldaLio.data.entity.GameServer;
import com.EldaLio.util.Logger;
import com.EldaLio.wight.GiftBagRoleSelectDialog;

class RoleSelectListener implements GiftBagRoleSelectDialog.RoleSelectListener {
    final GiftBagDetailFragment fragment;

    RoleSelectListener(GiftBagDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServerSelected(GameServer server) {
        if (server != null) {
            String serverId = server.getServerId();
            // A null server or an empty server id sends no role request.
            if (!TextUtils.isEmpty(serverId)) {
                this.fragment.mPresenter.getRoleList(this.fragment.getActivity(), serverId);
            }
        }
    }

    @Override
    public void onConfirm(GameServer server, GameRole role) {
        if (server != null && role != null) {
            Logger.info("区服ID = " + server.getServerId() + "\n角色ID = " + role.getRoleId());
            // The choice is stored on the fragment before the claim request starts. Confirming
            // with either value missing does nothing.
            this.fragment.mSelectedServer = server;
            this.fragment.mSelectedRole = role;
            this.fragment.mPresenter.receiveGiftBag(this.fragment.getActivity(), this.fragment.mGiftBagId, server.getServerId(), server.getServerName(), role.getRoleId(), role.getRoleName());
        }
    }

    @Override
    public void onCancel() {
    }
}
