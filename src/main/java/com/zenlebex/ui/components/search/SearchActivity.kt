/*
 * Search screen that shows suggestions and hands queries to SearchPresenter. injectDependencies
 * must build the presenter before providePresenter is asked for it, and setupSearchInput, called
 * back from the presenter, creates the adapter that the suggestion methods later use. Typed text
 * flows through a debounced watcher into the presenter's search, results return through
 * showSuggestions, and a chosen query opens ProductSetActivity. The binding is built by hand in
 * createBinding, which fails on the first missing view.
 */
package com.zenlebex.ui.components.search

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import com.zenlebex.R
import databinding.SearchActivityBinding
import app.binding.SearchToolbarBinding
import app.binding.StatusBinding
import app.di.AppComponent
import app.scroll.DebouncedTextWatcher
import app.scroll.setVisibleIf
import app.scroll.toggleKeyboard
import search.SearchEditorActionListener
import search.SearchPresenterContract
import search.SearchSuggestionsAdapter
import app.search.suggestions.SearchHistoryViewModel
import app.search.suggestions.SearchRepositoryViewModel
import app.search.suggestions.SearchViewModel
import app.suggestion.Suggestion
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class SearchActivity : BaseActivity(), SearchView {

    /**
     * Narrows the base binding to this screen's type; it holds only while createBinding returns a
     * SearchActivityBinding.
     */
    override val binding get() = super.binding as SearchActivityBinding

    /**
     * Set in injectDependencies; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var searchPresenter: SearchPresenter
    /**
     * Created in setupSearchInput; showSuggestions and clearSuggestions rely on it existing by
     * then.
     */
    private lateinit var adapter: SearchSuggestionsAdapter
    /**
     * Null until the options menu is created, so setCloseMenuVisible does nothing before that.
     */
    private var closeMenuItem: MenuItem? = null

    override fun showSuggestions(suggestions: List<Suggestion>) {
        adapter.updateItems(suggestions)
    }

    override fun openProductSet(result: String) {
        // The query text serves as both the title and the search query of the product list.
        val setExtras = ProductSetActivity.Companion.IntentExtrasSetter(
            ProductsFilterCriteria(
                "products-available",
                title = result,
                searchQuery = result
            ),
            false,
            ""
        )
        val intent = Intent(this, ProductSetActivity::class.java)
        // Writes the criteria and the two other arguments into the intent as extras before it is
        // started.
        setExtras.invoke(intent)
        startActivity(intent, null)
    }

    override fun showWelcomeMessage(show: Boolean) {
        // The status view is put in its retry state whether show is true or false; only the
        // welcome message follows the flag.
        with(binding.stateLayout.statusView) {
            showRetry()
        }

        binding.searchScreenWelcomeMessage.setVisibleIf(show)
    }

    override fun clearSuggestions() {
        with(binding.stateLayout.statusView) {
            showRetry()
        }
        adapter.items.clear()
        // A full refresh is needed because the adapter's list is cleared directly, not through
        // updateItems.
        adapter.notifyDataSetChanged()
    }

    override fun setCloseMenuVisible(visible: Boolean) {
        closeMenuItem?.isVisible = visible
    }

    override fun showState(
        loading: Boolean,
        error: Boolean,
        empty: Boolean
    ) {
        // The flags are checked one by one, not as exclusive cases, so several may apply in this
        // order in one call.
        with(binding.stateLayout.statusView) {
            if (loading) showLoading()
            if (error) setContent()
            // The retry action re-runs the search with whatever text is in the field when it is
            // tapped.
            if (empty) showError {
                (presenter as SearchPresenterContract?)?.search(
                    this@SearchActivity.binding.toolbarLayout.searchProducts.text.toString()
                )
            }
        }
    }

    override fun clearQuery() {
        binding.toolbarLayout.searchProducts.text = null
    }

    // binds the layout's views, failing on the first missing one
    override fun createBinding(): ViewBinding {
        // Inflated without a parent; the root is cast to CoordinatorLayout once all children are
        // found.
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)
        // Tracks the ID being looked up, so the final exception names the first missing view; if
        // the RecyclerView is absent, id is still R.id.recyclerView when the loop of checks falls
        // through.
        var id = R.id.appbar
        if (ViewBindings.findChildViewById<View>(view, R.id.appbar) as AppBarLayout? != null) {
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.searchScreenWelcomeMessage
                val welcomeMessage = ViewBindings.findChildViewById<View>(view, R.id.searchScreenWelcomeMessage) as LinearLayout?
                if (welcomeMessage != null) {
                    id = R.id.stateLayout
                    val stateLayout = ViewBindings.findChildViewById<View>(view, R.id.stateLayout) as View?
                    if (stateLayout != null) {
                        // The state layout's root doubles as its StatusView, so it fills both
                        // binding slots.
                        val statusView = stateLayout as StatusView
                        val statusBinding = StatusBinding(statusView, statusView)
                        id = R.id.toolbarLayout
                        val toolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout) as View?
                        if (toolbarLayout != null) {
                            // Looked up inside the toolbar layout rather than the root, and it
                            // throws here itself because id is never set to this view.
                            val searchProducts = ViewBindings.findChildViewById<View>(toolbarLayout, R.id.searchProducts) as EditText?
                            if (searchProducts == null) {
                                val resourceName = toolbarLayout.resources
                                    .getResourceName(R.id.searchProducts)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                            // The toolbar layout's root must be a MaterialToolbar, or this cast
                            // throws ClassCastException.
                            val toolbar = toolbarLayout as MaterialToolbar
                            val toolbarBinding = SearchToolbarBinding(toolbar, searchProducts)
                            return SearchActivityBinding(
                                view as CoordinatorLayout,
                                recyclerView,
                                welcomeMessage,
                                statusBinding,
                                toolbarBinding
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun providePresenter(): BaseView = searchPresenter

    override fun injectDependencies() {
        val component = appComponent() as AppComponent
        // Each view model receives the result of its own createStorage call; the repository model
        // also gets the cart repository.
        searchPresenter = SearchPresenter(
            SearchRepositoryViewModel(component.createStorage(), component.cartRepository.get()),
            SearchHistoryViewModel(component.createStorage()),
            SearchViewModel(component.createStorage()),
            component.trackerSource.get()
        )
    }

    override fun hasBackNavigation(): Boolean {
        return true
    }

    override fun initToolbar() {
        // The base activity's toolbar becomes the root view of the included toolbar layout.
        toolbar = binding.toolbarLayout.rootView
    }

    override fun setupSearchInput() {

        binding.toolbarLayout.searchProducts.apply {
            // A null text is passed on as an empty query, which the presenter answers with the
            // search history.
            addTextChangedListener(DebouncedTextWatcher(this) {
                (presenter as SearchPresenterContract?)?.search(it.orEmpty())
            })

            setOnEditorActionListener(SearchEditorActionListener(this@SearchActivity))
        }

        // Both callbacks only forward to the presenter, which decides what a tap or a delete does.
        adapter = SearchSuggestionsAdapter(onSuggestionSelected = {
            (presenter as SearchPresenterContract?)?.onSuggestionSelected(it)
        }, onSuggestionDeleted = {
            (presenter as SearchPresenterContract?)?.onSuggestionDeleted(it)
        })

        binding.recyclerView.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_close, menu)
        closeMenuItem = menu.findItem(R.id.menuClose)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close item only empties the field; the text watcher then sees the change, and super
        // still handles the item.
        if (item.itemId == R.id.menuClose) {
            (presenter as SearchPresenterContract?)?.onCloseClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard whenever the screen leaves the foreground.
        binding.toolbarLayout.searchProducts.toggleKeyboard(false)
    }

    override fun onStart() {
        super.onStart()

        with(binding.toolbarLayout.searchProducts) {
            // Focus comes first so the keyboard opens for the search field.
            requestFocus()
            toggleKeyboard(true)
        }
    }
}
