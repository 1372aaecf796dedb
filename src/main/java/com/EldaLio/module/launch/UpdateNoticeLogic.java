package com.EldaLio.module.launch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.EldaLio.data.entity.UpdateInfo;
import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.ApkDownloadDialog;
import com.EldaLio.wight.UpdateDialog;

public class UpdateNoticeLogic {

    public interface UpdateResultListener {
        void onResult(String result);
    }

    private static final String STATUS_OK = "0";
    private static final String STATUS_NOTICE = "1";
    private static final String STATUS_FORCE = "2";


    public UpdateDialog updateDialog;
    public UpdateDialog forceUpdateDialog;
    public Context context;

    public UpdateNoticeLogic() {
    }

    public UpdateNoticeLogic(Context context) {
        this();
        this.context = context;
    }


    public void handleUpdate(UpdateInfo updateInfo, UpdateResultListener listener) {
        try {
            if (STATUS_OK.equals(updateInfo.getStatus())) {
                listener.onResult("success");
            } else if (STATUS_NOTICE.equals(updateInfo.getStatus())) {
                String noticeStr = updateInfo.getContent();
                String url = updateInfo.getDownloadUrl();
                showUpdateDialog(noticeStr, url, listener);
            } else if (STATUS_FORCE.equals(updateInfo.getStatus())) {
                String noticeStr = updateInfo.getContent();
                String url = updateInfo.getDownloadUrl();
                showForceUpdateDialog(noticeStr, url);
                listener.onResult("update");
            } else {
                listener.onResult("success");
            }
        } catch (Exception e) {
        }
    }

    public void showDownloadDialog(String url) {
        try {
            ApkDownloadDialog downloadDialog = new ApkDownloadDialog(
                    OkGameSdkManager.getInstance().activity,
                    ResourceUtils.getResId(context, "OkGame_Dialog_theme", "style"), url);
            downloadDialog.show();
        } catch (Exception e) {
            Logger.info(" UpdateNoticeLogic --->  Downloadwebview  出错   :" + e.getMessage());
        }
    }

    private void showUpdateDialog(String content, String url, UpdateResultListener listener) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(url)) {
            listener.onResult("success");
            return;
        }

        if (updateDialog == null) {
            if (context instanceof Activity)
            {
                Dialogs.showConfirm((Activity) context, content, new UpdateNoticeCallback(this, url, listener), "立即更新", "下次更新", true);
            }
            else
            {
                updateDialog = new UpdateDialog(context,
                                                ResourceUtils.getResId(context,
                                                                       "OkGame_Dialog_theme",
                                                                       "style"),
                                                                       content,
                                                                       false,
                                                                       new UpdateDialogListener(this,
                                                                                                url,
                                                                                                listener));
            }

        }

        if (updateDialog != null && !updateDialog.isShowing()) {
            updateDialog.setCancelable(false);
            updateDialog.show();
            Window window = updateDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.2f;
            window.setAttributes(params);
        }

    }

    private void showForceUpdateDialog(String content, String url) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(url)) return;

        if (forceUpdateDialog == null) {
            if (context instanceof Activity)
            {
                Dialogs.showTipTwo((Activity) context, content, new UpdateConfirmCallback(this, url), "立即更新");
            }
            else
            {
                forceUpdateDialog = new UpdateDialog(context,
                                                     ResourceUtils.getResId(context,
                                                                            "OkGame_Dialog_theme",
                                                                            "style"),
                                                                            content,
                                                                            true,
                                                                            new UpdateButtonListener(
                                                                                    this,
                                                                                    url));
            }

        }
        if (forceUpdateDialog != null && !forceUpdateDialog.isShowing()) {
            forceUpdateDialog.setCancelable(false);
            forceUpdateDialog.show();
            Window window = forceUpdateDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.2f;
            window.setAttributes(params);
        }
    }
}
