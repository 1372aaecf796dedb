package com.EldaLio.module.user.fragment.giftBag;

import com.EldaLio.util.Dialogs;

class ServerRetryListener implements Dialogs.ConfirmListener {
    final ServerCheckClickListener fragment;

    ServerRetryListener(ServerCheckClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnsure() {
        this.fragment.fragment.toGetServerList = true;
        this.fragment.fragment.mPresenter.getServerList(this.fragment.fragment.getActivity());
    }

    @Override
    public void onCancel() {
    }
}
