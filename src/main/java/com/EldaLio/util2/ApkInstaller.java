package com.EldaLio.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.EldaLio.common.LApplication;

import java.io.File;

/**
 * 安装下载好的 apk
 */
public class ApkInstaller {

    public static void install(String filePath) {
        File file = new File(filePath);
        Context context = LApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
