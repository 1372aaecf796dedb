package com.EldaLio.module.launch;

import android.view.View;

import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.UpdateDialog;

class UpdateButtonListener implements UpdateDialog.UpdateClickListener {

    final UpdateNoticeLogic owner;
    final String url;

    UpdateButtonListener(UpdateNoticeLogic updatenoticelogic, String downloadUrl) {
        owner = updatenoticelogic;
        url = downloadUrl;
    }

    @Override
    public void onButtonClick(View view) {
        if (view.getId() == ResourceUtils.getResId(owner.context,"button_updata","id")) {
            owner.showDownloadDialog(url);
        }
    }
}
