package app.mvp

/**
 * Marker of a view (activity, fragment, dialog or widget) that a presenter drives.
 */
interface BaseView2
