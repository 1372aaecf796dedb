package com.EldaLio.module.launch;

import com.EldaLio.data.entity.InitResponse;

class UpdateCallback implements UpdateNoticeLogic.UpdateResultListener {

    final ConfigCallback owner;
    final InitResponse config;

    UpdateCallback(ConfigCallback configcallback, InitResponse initResponse) {
        owner = configcallback;
        config = initResponse;
    }

    @Override
    public void onResult(String result) {
        owner.owner.handleConfigResult(config, result);
    }
}
