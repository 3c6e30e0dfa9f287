package app.mvp

/**
 * Root presenter.
 * Provides lifecycle methods for presenter.
 */
interface BaseView<V : BaseView2?> : MvpPresenter {
    /**
     * Invoked after view is created.
     */
    fun onViewReady()

    /**
     * Is invoked when the view is visible to the user.
     */
    fun onStartPresenter()

    /**
     * Is invoked when the view is resumed.
     */
    fun onResumePresenter()

    /**
     * Is invoked when the view is paused.
     */
    fun onPausePresenter()

    /**
     * Is invoked when the view is stopped.
     */
    fun onStopPresenter()

    /**
     * Is invoked when the view is destroyed.
     */
    fun onDestroyPresenter()

    /**
     * Is invoked to save the state.
     */
    fun onSaveState()

    /**
     * Attach a view.
     */
    fun attachView(view: V)

    /**
     * Updates or reloads data in the view.
     */
    fun onRefresh()

    /**
     * Is used to detect when onNewIntent of Activity is called.
     */
    fun onNewIntent()

    /**
     * Show hide loading progress.
     */
    fun setLoading(status: Boolean)
}
