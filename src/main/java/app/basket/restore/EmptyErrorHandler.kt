package app.basket.restore

/** Ignores the given error. */
object EmptyErrorHandler : Function1<Throwable, Unit> {
    /**
     * Every throwable is dropped; it is neither logged nor rethrown.
     */
    override fun invoke(throwable: Throwable) {}
}
