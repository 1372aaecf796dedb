package com.EldaLio.module.launch;

import com.EldaLio.util.Logger;

import java.io.File;

import rx.Subscriber;

class LogUploadSubscriber extends Subscriber {

    final StartupManager owner;
    final File file;

    LogUploadSubscriber(StartupManager startupManager, File logFile) {
        owner = startupManager;
        file = logFile;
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
        String response = (String) o;
        onUploadSuccess(response);
    }

    public void onUploadSuccess(String response) {
        Logger.info("onNext  上传日志文件成功，返回 = " + response);
        file.delete();
    }
}
