/*
 * bind keeps one PermissionRequest per key in a map guarded by the class lock. Each channel is
 * created on first use and is never removed here. Every other static accessor and instance field
 * leads to that same channel or object. A PermissionRequest is a MutableLiveData that counts its
 * setValue calls. Its many post names all end in post, and its observe names all end in the
 * versioned observe, which filters out values set before the observer came.
 */
package unnamed;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event bus: one LiveData channel per name (a screen's class name or an event key). A value posted
 * reaches the observers of that name while their owner is started; an observer added with sticky false does not
 * get the value posted before it came. LiveBus and MessageBus are other names.
 */
public class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static final EventTracker Companion = INSTANCE;
    public static final EventTracker companion = INSTANCE;
    private static final Map<String, PermissionRequest<?>> channels = new HashMap<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> PermissionRequest<T> bind(String key) {
        PermissionRequest<?> channel = channels.get(key);
        if (channel == null) {
            channel = new PermissionRequest<>();
            channels.put(key, channel);
        }
        // Unchecked: one key shares one channel whatever T a caller asks for, so all users of a
        // key must agree on the value type.
        return (PermissionRequest<T>) channel;
    }

    public static PermissionRequest<String> with(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> get(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> channel(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> forScreen(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> getRequest(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> getPermissionRequest(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> createRequest(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> create(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> request(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> event(String key) {
        return bind(key);
    }

    public static PermissionRequest<String> track(String key) {
        return bind(key);
    }

    /** The channels hold no queue: what is posted is handed on at once, so there is nothing left to sync. */
    public void sync() {
    }

    public static class PermissionRequest<T> extends MutableLiveData<T> {
        /**
         * Counts the values set so far; observe reads it to tell values set before an observer
         * from later ones.
         */
        private int version;

        @Override
        public void setValue(T value) {
            // The count rises before dispatch, so observers running inside super.setValue already
            // see it. A postValue ends in this setValue on the main thread, so posted values count
            // too.
            version++;
            super.setValue(value);
        }

        /** Posts from any thread; on the main thread the observers get it at once. */
        @SuppressWarnings("unchecked")
        public void post(Object value) {
            // Off the main thread, postValue is used instead. Several posts made before the main
            // thread runs deliver only the last one, because LiveData merges pending posts.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue((T) value);
            } else {
                postValue((T) value);
            }
        }

        public void send(Object value) {
            post(value);
        }

        public void logMessage(Object value) {
            post(value);
        }

        public void record(Object value) {
            post(value);
        }

        public void param(Object value) {
            post(value);
        }

        public void report(Object value) {
            post(value);
        }

        public void track(Object value) {
            post(value);
        }

        public void submit(Object value) {
            post(value);
        }

        public void observe(LifecycleOwner owner, boolean sticky, Observer<T> observer) {
            // Say version is 3 when the observer subscribes. With sticky false, from stays 3, so
            // the current value replayed on start is skipped and the next value (version 4)
            // passes. With sticky true, from is -1, so everything passes, the replay included.
            final int from = sticky ? -1 : version;
            observe(owner, value -> {
                if (version > from) {
                    observer.onChanged(value);
                }
            });
        }

        public void request(LifecycleOwner owner, boolean sticky, Observer<T> observer) {
            observe(owner, sticky, observer);
        }

        public void requestPermission(LifecycleOwner owner, boolean sticky, Observer<T> observer) {
            observe(owner, sticky, observer);
        }
    }
}
