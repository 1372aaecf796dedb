package com.EldaLio.module.launch;

import com.EldaLio.data.entity.InitResponse;

class UpdateCallback implements UpdateNoticeLogic.UpdateResultListener {

    final ConfigCallback owner;
    final InitResponse config;

    UpdateCallback(ConfigCallback configcallback, InitResponse c) {
        owner = configcallback;
        config = c;
    }

    @Override
    public void onResult(String s) {
        owner.owner.handleConfigResult(config, s);
    }
}
