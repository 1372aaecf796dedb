package com.EldaLio.module.launch;

import com.EldaLio.data.entity.InitResponse;

class ConfigDialogCallback implements PopupDialog.PopupCallback {

    final ConfigCallback owner;
    final InitResponse config;

    ConfigDialogCallback(ConfigCallback configcallback,InitResponse c)
    {
        owner = configcallback;
        config = c;
    }

    @Override
    public void onDialogResult(String s) {
        new UpdateNoticeLogic(owner.context).handleUpdate(config.getUpdateInfo(), new UpdateCallback(owner, config));
    }
}
