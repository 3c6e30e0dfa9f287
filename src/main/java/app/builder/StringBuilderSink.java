package app.builder;

import app.tracking.FirebaseTracker;

/**
 * Simple {@link FirebaseTracker} implementation that buffers appended content in a {@link StringBuilder}.
 */
public final class StringBuilderSink extends FirebaseTracker {

    /**
     * Runs the action against a fresh sink and returns all text it appended. Each call gets its
     * own buffer.
     */
    public static String build(BuilderAction builderAction) {
        final StringBuilderSink builder = new StringBuilderSink();
        builderAction.write(builder);
        return builder.toString();
    }

    public final Appendable sink;

    public StringBuilderSink() {
        super(4);
        sink = new StringBuilder();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Returns everything buffered so far.
        return sink.toString();
    }

}
