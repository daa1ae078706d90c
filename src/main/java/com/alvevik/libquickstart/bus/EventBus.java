/*
 * Keeps one lazily created Channel per key in a map that all callers share through the singleton;
 * get and getInstance return the same instance. Each Channel wraps a MutableLiveData, so posts go
 * through postValue and observers are tied to a lifecycle and dropped when it is destroyed.
 */
package com.alvevik.libquickstart.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * One app-wide bus of channels keyed by name. A value posted from any thread reaches, on the main
 * thread, every active observer of that key; an observer that comes later gets the last value.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Map<String, Channel<?>> channels = new HashMap<>();

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads asking for a new key get the same channel. Callers must use one
     * type per key, since an existing channel is returned under whatever type is asked for.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Channel<T> with(String key, Class<T> type) {
        Channel<?> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<T>();
            channels.put(key, channel);
        }
        return (Channel<T>) channel;
    }

    public static class Channel<T> {
        private final MutableLiveData<T> data = new MutableLiveData<>();

        public void post(T value) {
            // postValue coalesces: several posts made before the main thread runs deliver only the
            // last value.
            data.postValue(value);
        }

        public void observe(LifecycleOwner owner, Observer<T> observer) {
            data.observe(owner, observer);
        }
    }
}
