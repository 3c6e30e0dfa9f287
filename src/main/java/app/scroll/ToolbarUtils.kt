package app.scroll

import androidx.appcompat.widget.Toolbar
import com.zenlebex.R

/**
 * Shows or removes the back arrow; as the activity's action bar, its taps arrive as the home item.
 */
fun Toolbar.showBackButton(show: Boolean) {
    if (show) {
        setNavigationIcon(R.drawable.ic_arrow_back)
    } else {
        navigationIcon = null
    }
}
