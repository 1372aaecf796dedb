/*
 * Row click handler for the role list of ServerOrRoleListDialog. The clicked position indexes the
 * dialog's roles list, and the role goes to the selection listener if one is set. The dialog
 * closes in every case.
 */
package com.EldaLio.wight;

import android.view.View;
import android.widget.AdapterView;

/**
 * {@link RoleItemClickListener} 实现了 {@link AdapterView.OnItemClickListener} 接口<br /><br />
 */

class RoleItemClickListener implements AdapterView.OnItemClickListener {

    final ServerOrRoleListDialog dialog;

    RoleItemClickListener(ServerOrRoleListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.selectionListener != null) {
            dialog.selectionListener.onRoleSelected(dialog.roles.get(position));
        }
        dialog.dismiss();
    }

}
