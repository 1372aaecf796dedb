/*
 * Turns a BaseResponse into an Observable. Code 0 emits the decoded data string once. Any other
 * code parses the decoded data as BaseResponse JSON and fails with its message, and code 3 first
 * posts a force-logout message to OkGameSdkManager.
 */
package com.EldaLio.rx;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.net.model.BaseResponse;
import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Func1;

final class ResponseMapper implements Func1<BaseResponse, Observable<String>> {
    @Override
    public Observable<String> call(BaseResponse response) {
        Observable<String> observable;
        if (response.getCode() == 0) {
            // 无错，返回值
            observable = ResponseObservables.observableOf(response.getDecodedData());
        } else {
            // 有错，提示错误信息
            BaseResponse re = new Gson().fromJson(response.getDecodedData(), BaseResponse.class);
            if(response.getCode() == 3){
                OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_FORCE_LOGOUT, re.getMessage());
            }
            observable = Observable.error(new Error(re.getMessage()));
        }
        return observable;
    }
}
