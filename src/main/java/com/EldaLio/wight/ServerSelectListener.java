/*
 * Receives server choices for GiftBagRoleSelectDialog: it stores the server, notifies the dialog's
 * callback, shows the server name in theme blue and sets hasServer. If a role was chosen earlier,
 * its text goes back to the prompt in light grey and selectedRole becomes null. Role choices are
 * ignored here.
 */
package com.EldaLio.wight;

import com.EldaLio.data.entity.GameRole;
import com.EldaLio.data.entity.GameServer;
import com.EldaLio.util.ResourceUtils;

/**
 * {@link ServerSelectListener} 实现了 {@link
 * ServerOrRoleListDialog.SelectionListener} 接口<br /><br />
 */

class ServerSelectListener implements ServerOrRoleListDialog.SelectionListener {

    final GiftBagRoleSelectDialog dialog;

    ServerSelectListener(GiftBagRoleSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRoleSelected(GameRole role) {

    }

    @Override
    public void onServerSelected(GameServer server) {
        dialog.selectedServer = server;//将选择的服务器保存

        // The callback runs before the labels change, so it sees the new selectedServer but the
        // old server text and hasServer value.
        if (dialog.callback != null) {
            dialog.callback.onServerSelected(dialog.selectedServer);
        }

        dialog.serverText.setText(dialog.selectedServer.getServerName());
        dialog.serverText.setTextColor(dialog.context.getResources().getColor(ResourceUtils.getColorId(dialog.context, "okgame_theme_blue")));
        dialog.hasServer = true;

        // 当前角色若是其他服务器的，则清空角色选择
        if (dialog.hasRole) {
            dialog.roleText.setText("请选择角色");
            dialog.roleText.setTextColor(dialog.context.getResources().getColor(ResourceUtils.getColorId(dialog.context, "okgame_light_grey")));
            dialog.selectedRole = null;
        }
    }

}
