/*
 * Exposes a root ViewGroup plus hooks to show a message, refresh and toggle loading.
 */
package app.favorites2

import android.view.ViewGroup

interface FavoriteButtonView {

    val rootView: ViewGroup

    fun showMessage(message: String)

    fun refresh()

    fun setLoading(loading: Boolean)
}
