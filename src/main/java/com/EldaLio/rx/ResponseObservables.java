/*
 * responseMapper returns a new ResponseMapper on each call, and observableOf wraps a value in a
 * single-emission Observable.
 */
package com.EldaLio.rx;

import com.EldaLio.net.model.BaseResponse;

import rx.Observable;
import rx.functions.Func1;

public class ResponseObservables {
    public static Func1<BaseResponse, Observable<String>> responseMapper() {
        return new ResponseMapper();
    }

    static <T> Observable<T> observableOf(T value) {
        return Observable.create(new ValueOnSubscribe<>(value));
    }


}
