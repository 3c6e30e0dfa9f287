/*
 * Exposes two shared static instances: a generic BundleFactory and a nested NullSentinel
 * implementing FirebaseTracker that declares no members.
 */
package app.common.sentinel;

public final class Sentinels<R> implements BundleFactory<R> {
    public static final Sentinels<?> instance = new Sentinels<Object>();
    public static final NullSentinel nullInstance = new NullSentinel<>();

    public static final class NullSentinel<R> implements FirebaseTracker<R> {}
}
