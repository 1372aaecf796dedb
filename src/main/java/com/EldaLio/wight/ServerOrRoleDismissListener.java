package com.EldaLio.wight;

import android.view.View;

/**
 * {@link ServerOrRoleDismissListener} 实现了 {@link View.OnClickListener} 接口<br /><br />
 */

class ServerOrRoleDismissListener implements View.OnClickListener {

    final ServerOrRoleListDialog dialog;

    ServerOrRoleDismissListener(ServerOrRoleListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
