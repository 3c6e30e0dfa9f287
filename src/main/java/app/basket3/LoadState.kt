/*
 * A two-state loading marker, Idle or Loading, whose states are singleton objects carrying no
 * data.
 */
package app.basket3

sealed interface LoadState {
    object Idle : LoadState
    object Loading : LoadState
}
