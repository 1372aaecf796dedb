package com.EldaLio.module.launch;

import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.Logger;
import com.ss.android.common.lib.EventUtils;

class ReportCallback implements ResultCallback<String> {

    final UserInfoReporter owner;
    final ExtraDataInfo info;

    ReportCallback(UserInfoReporter userinforeporter, ExtraDataInfo extradatainfo) {
        owner = userinforeporter;
        info = extradatainfo;
    }

    @Override
    public void onError(String error) {
        Logger.info("\u63D0\u4EA4\u89D2\u8272\u4FE1\u606F\u5931\u8D25  === " + error);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("\u63D0\u4EA4\u89D2\u8272\u4FE1\u606F  === " + response);
        if (AppConfig.teaEnabled && info.getScene_Id().equals("levelUp"))
        {
            try
            {
                EventUtils.setUpdateLevel(Integer.valueOf(info.getLevel()));
                 Logger.info("\u4ECA\u65E5\u5934\u6761  --> \u5347\u7EA7\u63A5\u53E3   ExtraData -->   setUpdateLevel");
            }
            catch (Exception e) { }
        }
    }
}
