package android.support.v4.app;

// Placed in this package to read FragmentActivity's package-private mStopped field.
public class FragmentActivityUtil {
    /**
     * Returns the support library's package-private mStopped flag for the given activity.
     */
    public static boolean isStopped(FragmentActivity activity) {
        return activity.mStopped;
    }
}
