/*
 * Confirm handler for the server-list retry dialog, reaching the fragment through the owning
 * ServerCheckClickListener. On ensure it sets the fragment's toGetServerList flag and requests the
 * server list again, and cancel does nothing.
 */
package com.EldaLio.module.user.fragment.giftBag;

import com.EldaLio.util.Dialogs;

class ServerRetryListener implements Dialogs.ConfirmListener {
    final ServerCheckClickListener clickListener;

    ServerRetryListener(ServerCheckClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEnsure() {
        this.clickListener.fragment.toGetServerList = true;
        this.clickListener.fragment.mPresenter.getServerList(this.clickListener.fragment.getActivity());
    }

    @Override
    public void onCancel() {
    }
}
