/*
 * Process-wide event bus backed by one PublishSubject. send pushes any object to whoever
 * subscribed through toObservable. dispose drops the shared instance, so the next getInstance
 * builds a fresh bus.
 */
package com.belredex.allysian.event_bus.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxBusPublish {

    private static RxBusPublish instance;
    private PublishSubject<Object> bus = PublishSubject.create();

    public static RxBusPublish getInstance() {
        if(instance == null){
            instance = new RxBusPublish();
        }
        return instance;
    }

    public static void dispose(){
        // Existing subscribers stay attached to the old subject and receive nothing sent through a
        // new instance.
        instance = null;
    }

    public void send(Object o) {
        // A PublishSubject reaches only current subscribers, and objects sent before a
        // subscription are not replayed.
        bus.onNext(o);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
