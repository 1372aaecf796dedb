package com.EldaLio.module.launch;

import android.view.View;

import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.UpdateDialog;

class UpdateDialogListener implements UpdateDialog.UpdateClickListener {
    final UpdateNoticeLogic owner;
    final String url;
    final UpdateNoticeLogic.UpdateResultListener listener;

    UpdateDialogListener(UpdateNoticeLogic updatenoticelogic,
                         String downloadUrl,
                         UpdateNoticeLogic.UpdateResultListener updateresultlistener) {
        owner = updatenoticelogic;
        url = downloadUrl;
        listener = updateresultlistener;
    }

    @Override
    public void onButtonClick(View view) {
        if (view.getId() == ResourceUtils.getResId(owner.context,"button_updata","id")) {
            owner.showDownloadDialog(url);
            listener.onResult("update");
        } else if (view.getId() == ResourceUtils.getResId(owner.context,"next_button_updata","id")) {
            owner.updateDialog.dismiss();
            listener.onResult("success");
        }
    }
}
