package com.EldaLio.module.launch;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.AdConfig;
import com.EldaLio.data.entity.InitResponse;
import com.EldaLio.data.entity.PopupInfo;
import com.EldaLio.data.entity.UpdateInfo;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.util.Logger;
import com.google.gson.Gson;

import java.util.List;

class ConfigCallback implements ResultCallback<String> {

    final StartupManager owner;
    final Context context;

    ConfigCallback(StartupManager startupmanager, Context context1) {
        owner = startupmanager;
        context = context1;
    }

    @Override
    public void onError(String error) {
        OkGameSdkManager.getInstance()
                   .sendMessage(OkGameSdkManager.MSG_INIT_FAIL, error);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("初始化返回 =》 " + response);
        Gson gson = new Gson();
        InitResponse config = gson.fromJson(response, InitResponse.class);
        if (config != null) {
            owner.checkStoragePermission(context);
            AppConfig.applyInit(config);
            PatchLoader patchLoader = new PatchLoader(context);
            patchLoader.loadPatch();
            if (config.getPatch() != null) {
                patchLoader.uploadData(config.getPatch());
            }
            PopupInfo popupInfo = config.getPopupInfo();
            if (popupInfo.getStatus() == 0) {
            PopupDialog popupDialog = new PopupDialog(context);
            popupDialog.show(popupInfo.getUrl(), new ConfigDialogCallback(this, config));
            } else {

            UpdateInfo updateInfo = config.getUpdateInfo();
            UpdateNoticeLogic updateNoticeLogic = new UpdateNoticeLogic(context);
            updateNoticeLogic.handleUpdate(updateInfo, new UpdateCallback(this, config));
            }
            if (config.getAdConfigs()!= null) {
                List<AdConfig> list = config.getAdConfigs();
                if (list != null && list.size() > 0) {
                    AdConfig data = list.get(0);
                    String type = data.getType();
                    switch (type) {
                        case "6":
                            owner.initTeaAgent(context, data);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            OkGameSdkManager.getInstance()
                       .sendMessage(OkGameSdkManager.MSG_INIT_FAIL, response);
        }

    }
}
