package app.mvp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.listeners.NavigationClickListener
import app.tracking2.AppCompatLayoutFactory
import com.zenlebex.R
import com.zenlebex.ui.common.WebActivity
import inflation.ViewCreatorFactory

/**
 * Base activity being able to display one [Toolbar].
 */
abstract class BaseToolbarActivity : AppCompatActivity() {

    var toolbar: Toolbar? = null
    abstract fun getLayoutId(): Int

    /**
     * @return the [String] stored under [key] in [savedInstanceState] or, if [savedInstanceState]
     * is null, in the intent extras; an empty [String] if there is none.
     */
    protected fun getStringArgument(savedInstanceState: Bundle?, key: String): String {
        // A saved state takes precedence even if it lacks key; then the result is empty and the
        // intent is not consulted.
        if (savedInstanceState != null) {
            // from saved instance state
            return savedInstanceState.getString(key, "")
        } else {
            // from intent extras
            val intent = intent
            return intent.getStringExtra(key) ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val layoutInflater = layoutInflater
        val layoutFactory = AppCompatLayoutFactory(this)
        val wrappedFactory = ViewCreatorFactory(layoutFactory)
        // Must be set before super.onCreate. AppCompat installs its own factory there, and a
        // LayoutInflater accepts only one factory.
        layoutInflater.factory2 = wrappedFactory

        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())
        // Stays null if the layout has no toolbar_actionbar view; then no action bar or navigation
        // listener is set.
        toolbar = findViewById(R.id.toolbar_actionbar)

        toolbar?.let {
            delegate.setSupportActionBar(it) // Make it possible to use the toolbar
            val actionBar = supportActionBar
            if (actionBar != null) {
                // Only WebActivity shows the title in the action bar.
                val displayTitle: Boolean = this is WebActivity
                actionBar.setDisplayShowTitleEnabled(displayTitle)
            }

            it.setNavigationOnClickListener(NavigationClickListener(this, 2))
        }
    }

    /**
     * Titles go only to the support action bar. With no action bar the title is dropped.
     */
    override fun setTitle(title: CharSequence?) {
        supportActionBar?.let {
            it.setTitle(title)
        }
    }
}
