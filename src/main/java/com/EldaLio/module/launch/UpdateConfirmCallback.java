package com.EldaLio.module.launch;

import com.EldaLio.util.Dialogs;

class UpdateConfirmCallback implements Dialogs.SingleButtonListener {

    final UpdateNoticeLogic owner;
    final String url;

    UpdateConfirmCallback(UpdateNoticeLogic updatenoticelogic, String downloadUrl) {
        owner = updatenoticelogic;
        url = downloadUrl;
    }

    @Override
    public void onEnsure() {
        owner.showDownloadDialog(url);
    }
}
