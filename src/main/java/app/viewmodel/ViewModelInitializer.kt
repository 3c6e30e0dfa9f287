package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Holds a [ViewModel] class together with the function that creates it.
 */
public class ViewModelInitializer<T : ViewModel>(
    public val clazz: Class<T>,
    public val initializer: (CreationExtras) -> T,
)
