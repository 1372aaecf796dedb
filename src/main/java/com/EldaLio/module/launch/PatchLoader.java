package com.EldaLio.module.launch;

import android.content.Context;

import com.EldaLio.data.entity.UploadData;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.patch.PatchManager;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ScreenshotSaver;
import com.EldaLio.util.SharedPreUtil;

public class PatchLoader {

    private Context context;

    public PatchLoader(Context context) {
        this.context = context;
    }

    public void uploadData(UploadData data) {
        ApiClient.getInstance()
                 .downloadPatch(context,
                                      data.getUrl(),
                                      "data",
                                      data.getCode());
    }

    public void loadPatch() {
        if (!ScreenshotSaver.patchFileExists(context)) return;
        String code = SharedPreUtil.getString(context, "PATCH_SDK_VERSION", "0");
        try {
            if ("3.4".equals(code))
            {
                int sdkDexVersion = SharedPreUtil.getInt(context, "PATCH_DEX_VERSION", 1);
                if (sdkDexVersion > 1)
                    PatchManager.loadPatch(ScreenshotSaver.getPatchPath(context));
            } else ScreenshotSaver.deletePatchFile(context);

        } catch (Exception e) {
            Logger.info("PatchLogic类中加载本地补丁文件的方法报错   ---->  " + e.getMessage());
        }
    }
}
