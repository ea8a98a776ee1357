package com.belredex.allysian.event_bus.rxbus;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide bus over a BehaviorSubject: a new subscriber first receives the last event sent
 * (if any), then every later one. Unlike {@link RxBusPublish}, an event sent just before a screen
 * subscribes (e.g. a finished sync) is not lost.
 */
public class RxBus {

    private static RxBus instance;
    private final Subject<Object, Object> bus = new SerializedSubject<>(BehaviorSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    /**
     * The next getInstance creates a new bus, so existing subscribers stop getting events.
     */
    public static void dispose() {
        instance = null;
    }

    public void send(Object o) {
        bus.onNext(o);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
