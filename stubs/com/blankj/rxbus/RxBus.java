// Stand-in for blankj RxBus: an RxJava PublishSubject event bus; callbacks get the events of their type on the main thread.
package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Only plain events: the library's tagged and sticky posts and subscriptions have no
     * counterpart in this stub.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        Disposable d = bus.ofType(callback.eventType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onEvent, Throwable::printStackTrace);
        synchronized (subscriptions) {
            CompositeDisposable group = subscriptions.get(subscriber);
            if (group == null) subscriptions.put(subscriber, group = new CompositeDisposable());
            group.add(d);
        }
    }

    public void unregister(Object subscriber) {
        CompositeDisposable group;
        synchronized (subscriptions) {
            group = subscriptions.remove(subscriber);
        }
        if (group != null) group.dispose();
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);

        @SuppressWarnings("unchecked")
        Class<T> eventType() {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (type instanceof ParameterizedType) type = ((ParameterizedType) type).getRawType();
            return (Class<T>) type;
        }
    }
}
