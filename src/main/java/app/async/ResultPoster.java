/*
 * Runnable that hands one stored result to a listener's accept method when run, as CallbackTask
 * does by posting it to a Handler.
 */
package app.async;

public final class ResultPoster<T> implements Runnable {

    public final e3.a_2<T> listener;

    public final T result;

    public ResultPoster(final e3.a_2<T> listener, final T result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        listener.accept(result);
    }
}
