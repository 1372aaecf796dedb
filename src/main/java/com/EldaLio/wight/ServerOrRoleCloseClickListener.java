package com.EldaLio.wight;

import android.view.View;

/**
 * {@link ServerOrRoleCloseClickListener} 实现了 {@link View.OnClickListener} 接口<br /><br />
 */

class ServerOrRoleCloseClickListener implements View.OnClickListener {

    final ServerOrRoleListDialog dialog;

    ServerOrRoleCloseClickListener(ServerOrRoleListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
