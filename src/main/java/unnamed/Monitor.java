/*
 * A session that is recording keeps at most MAX_RECORDS lines. Its synchronized record method
 * drops the oldest line once the queue is full, and Tracker.flush clears the queue under the same
 * lock. Nothing is kept until start() is called. init stores the application context rather than
 * the given one, so an Activity passed in is not held.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;

/**
 * The app's request log: once started, ApiRequest records each request and reply in the session,
 * which keeps the latest records until the tracker flushes them.
 */
public final class Monitor {
    public static final Monitor INSTANCE = new Monitor();
    public static final Companion Companion = new Companion();
    /**
     * Upper bound on the queued records.
     */
    public static final int MAX_RECORDS = 100;

    public final Session session = new Session();
    public final Tracker tracker = new Tracker();
    public Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        session.recording = true;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public static final class Companion {
        public Session getSession() {
            return INSTANCE.session;
        }
    }

    public static final class Session {
        /**
         * volatile so that start() on one thread is seen by record on another without holding the
         * lock.
         */
        public volatile boolean recording;
        public final ArrayDeque<String> records = new ArrayDeque<>();

        public synchronized void record(String line) {
            // Lines that arrive before start() are dropped, not queued.
            if (!recording) return;
            // Full at 100: the 101st line pushes out the first, so the newest 100 always remain.
            if (records.size() == MAX_RECORDS) {
                records.removeFirst();
            }
            records.addLast(line);
        }

        /**
         * The headers of a JSON request, as ApiService sends them.
         */
        public String getRequestHeaders() {
            RetrofitProvider provider = RetrofitProvider.getInstance();
            return "Content-Type: application/json; Machine-Type: Android; Machine-Token: "
                    + HeaderFactory.getHeaders(AppContext.getContext()) + "; User-Agent: " + provider.getAppKey()
                    + "; version: " + provider.getSecret() + "; mobileModel: " + provider.getVersion();
        }

        /**
         * The headers of an upload.
         */
        public String getUploadHeaders() {
            return "User-Agent: " + RetrofitProvider.getInstance().getAppKey();
        }
    }

    /**
     * An inner class, so flush clears the session of the Monitor that made this tracker.
     */
    public final class Tracker {
        public void flush() {
            // Locks the session object itself, the same lock record's synchronized method takes,
            // so a flush never interleaves with an add.
            synchronized (session) {
                session.records.clear();
            }
        }
    }
}
