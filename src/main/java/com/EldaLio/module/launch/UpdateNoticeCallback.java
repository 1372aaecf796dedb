package com.EldaLio.module.launch;

import com.EldaLio.util.Dialogs;

class UpdateNoticeCallback implements Dialogs.ConfirmListener {
    final UpdateNoticeLogic owner;
    final String url;
    final UpdateNoticeLogic.UpdateResultListener listener;

    UpdateNoticeCallback(UpdateNoticeLogic updatenoticelogic,
                        String downloadUrl,
                        UpdateNoticeLogic.UpdateResultListener updateresultlistener) {
        owner = updatenoticelogic;
        url = downloadUrl;
        listener = updateresultlistener;
    }

    @Override
    public void onCancel() {
        if (owner.updateDialog != null)
            owner.updateDialog.dismiss();
        listener.onResult("success");
    }

    @Override
    public void onEnsure() {
        owner.showDownloadDialog(url);
        listener.onResult("update");
    }

}
