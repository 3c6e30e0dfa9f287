/*
 * Runs a callable on whatever thread executes this task, then posts a ResultPoster to the given
 * Handler, so the listener receives the result on that handler's thread rather than the worker
 * thread.
 */
package app.async;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class CallbackTask<T> implements Runnable {

    public final Callable<T> callable;

    public final e3.a_2<T> listener;

    public final Handler handler;

    public CallbackTask(final Handler handler, final TaskCallable callable, final TaskCallback listener) {
        this.callable = (Callable<T>) callable;
        this.listener = (e3.a_2<T>) listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        T result = null;
        // Any exception from the callable is swallowed, leaving result null, so the listener is
        // still called, with null.
        try {
            result = callable.call();
        } catch (final Exception ignore) {
        }
        ResultPoster<T> poster = new ResultPoster<>(listener, result);
        handler.post(poster);
    }
}
