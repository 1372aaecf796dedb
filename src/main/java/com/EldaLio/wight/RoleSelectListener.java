/*
 * Receives role choices for GiftBagRoleSelectDialog: the chosen role is stored on the dialog, its
 * name is shown in theme blue and hasRole is set. Server choices are ignored here;
 * ServerSelectListener takes those.
 */
package com.EldaLio.wight;

import com.EldaLio.data.entity.GameRole;
import com.EldaLio.data.entity.GameServer;
import com.EldaLio.util.ResourceUtils;

/**
 * {@link com.EldaLio.wight.RoleSelectListener} 实现了 {@link
 * ServerOrRoleListDialog.SelectionListener} 接口<br /><br />
 */

class RoleSelectListener implements ServerOrRoleListDialog.SelectionListener {

    final GiftBagRoleSelectDialog dialog;

    RoleSelectListener(GiftBagRoleSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRoleSelected(GameRole role) {
        dialog.selectedRole = role;//将选择的角色保存
        dialog.roleText.setText(dialog.selectedRole.getRoleName());
        dialog.roleText.setTextColor(dialog.context.getResources().getColor(ResourceUtils.getColorId(dialog.context, "okgame_theme_blue")));
        dialog.hasRole = true;
    }

    @Override
    public void onServerSelected(GameServer server) {

    }

}
