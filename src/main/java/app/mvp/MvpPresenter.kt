package app.mvp

/**
 * Any presenter, whatever view it drives; screens hand theirs to the base class under this type.
 */
interface MvpPresenter
