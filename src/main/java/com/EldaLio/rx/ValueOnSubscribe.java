/*
 * Emits its stored value to each subscriber, then completes. An exception thrown by onNext or
 * onCompleted is passed to that subscriber's onError instead.
 */
package com.EldaLio.rx;

import rx.Observable;
import rx.Subscriber;

final class ValueOnSubscribe<T> implements Observable.OnSubscribe<T> {
    final T value;

    ValueOnSubscribe(T value) { this.value = value; }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        emitValue(subscriber);
    }

    public void emitValue(Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(value);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }


}
