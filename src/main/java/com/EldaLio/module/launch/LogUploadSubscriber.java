package com.EldaLio.module.launch;

import com.EldaLio.util.Logger;

import java.io.File;

import rx.Subscriber;

class LogUploadSubscriber extends Subscriber {

    final StartupManager owner;
    final File file;

    LogUploadSubscriber(StartupManager spr, File f) {
        owner = spr;
        file = f;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.info("onError  上传日志文件失败 = " + e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        String s = (String) o;
        onUploadSuccess(s);
    }

    public void onUploadSuccess(String s) {
        Logger.info((new StringBuilder()).append("onNext  上传日志文件成功，返回 = ").append(s)
                                         .toString());
        file.delete();
    }
}
