package com.EldaLio.module.launch;

import com.EldaLio.data.entity.InitResponse;

class ConfigDialogCallback implements PopupDialog.PopupCallback {

    final ConfigCallback owner;
    final InitResponse config;

    ConfigDialogCallback(ConfigCallback configcallback,InitResponse initResponse)
    {
        owner = configcallback;
        config = initResponse;
    }

    @Override
    public void onDialogResult(String result) {
        new UpdateNoticeLogic(owner.context).handleUpdate(config.getUpdateInfo(), new UpdateCallback(owner, config));
    }
}
