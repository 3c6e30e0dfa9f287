package app.builder;

import app.tracking.FirebaseTracker;

/**
 * Interface which takes a {@link FirebaseTracker} as input builder.
 */
public interface BuilderAction {

    /**
     * Appends some content to the supplied builder.
     *
     * @param firebaseTracker the builder to append to
     */
    void write(FirebaseTracker firebaseTracker);

}
