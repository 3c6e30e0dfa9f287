package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A [androidx.lifecycle.ViewModelProvider.Factory] that uses [ViewModelInitializer]s to create
 * [androidx.lifecycle.ViewModel]s.
 * This class delegates creation to [ViewModelInitializer] that were given to its constructor.
 */
public class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires " +
            "`CreationExtras` to be passed into `create` method.")
    }

    /**
     * Only an initializer whose class equals modelClass exactly is used; a subclass or superclass
     * does not match. Every match runs, and all but the last result are dropped.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        // The last initializer registered for the class wins
        var viewModel: T? = null
        for (viewModelInitializer in initializers) {
            if (viewModelInitializer.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = viewModelInitializer.initializer.invoke(extras) as? T
            }
        }
        // Throws IllegalArgumentException naming the class when nothing matched or the last match
        // did not return a T.
        return requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
    }
}
