/*
 * Row click handler for the server list of ServerOrRoleListDialog. The clicked position indexes
 * the dialog's servers list, and the server goes to the selection listener if one is set. The
 * dialog closes in every case.
 */
package com.EldaLio.wight;

import android.view.View;
import android.widget.AdapterView;

/**
 * {@link ServerItemClickListener} 实现了 {@link AdapterView.OnItemClickListener} 接口<br /><br />
 */

class ServerItemClickListener implements AdapterView.OnItemClickListener {

    final ServerOrRoleListDialog dialog;

    ServerItemClickListener(ServerOrRoleListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.selectionListener != null) {
            dialog.selectionListener.onServerSelected(dialog.servers.get(position));
        }
        dialog.dismiss();
    }

}
