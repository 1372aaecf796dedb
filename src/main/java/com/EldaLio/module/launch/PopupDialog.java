package com.EldaLio.module.launch;

import android.content.Context;

import com.EldaLio.wight.WebDialog;

/**
 * 初始化返回的公告弹窗，关闭后回调 "success"
 */
class PopupDialog {

    interface PopupCallback {
        void onDialogResult(String result);
    }

    private Context context;
    WebDialog dialog;

    PopupDialog(Context context) {
        this.context = context;
    }

    void show(String url, PopupCallback callback) {
        dialog = new WebDialog(context, "公告", url, new DialogDismissListener(this, callback));
        dialog.show();
    }
}
