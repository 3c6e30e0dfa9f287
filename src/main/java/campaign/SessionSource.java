package campaign;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An abstract class used to share compiled statement instances. When a statement is needed
 * {@link #get()} should be called.
 * <p>
 * This class caches at most 1 statement; while the cached one is handed out, {@link #get()}
 * compiles a new statement on every call until {@link #release(c4.e_2)} is called.
 */
public abstract class SessionSource {
    public final RoomDatabase owner;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public volatile c4.e_2 cached;

    public SessionSource(RoomDatabase owner) {
        this.owner = owner;
    }

    /**
     * Creates the session query.
     *
     * @return The session query.
     */
    public abstract String getSessionKey();

    /**
     * Retrieves a statement ready to be bound and executed. Call {@link #release(c4.e_2)}
     * once you are done with it.
     *
     * @return A statement that is ready to be bound.
     */
    public final c4.e_2 get() {
        owner.a();
        // Only the caller that flips the flag from false to true gets the cached statement.
        // Concurrent callers get a freshly compiled, uncached one.
        if (initialized.compareAndSet(false, true)) {
            // The cached statement is compiled once and then reused after each release.
            if (cached == null) {
                cached = createNewStatement();
            }
            return cached;
        } else {
            return createNewStatement();
        }
    }

    private c4.e_2 createNewStatement() {
        String query = getSessionKey();
        owner.a();
        owner.b();
        return owner.c.V().A(query);
    }

    /**
     * After finishing with the statement, call this method to free it.
     *
     * @param statement The statement to be freed.
     */
    public final void release(c4.e_2 statement) {
        // Releasing any statement other than the cached one has no effect.
        if (statement == cached) {
            initialized.set(false);
        }
    }
}
