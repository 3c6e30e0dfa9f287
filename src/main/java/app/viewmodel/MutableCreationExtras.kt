package app.viewmodel

/**
 * [CreationExtras] implementation that can be modified.
 */
public class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty,
) : CreationExtras() {
    /**
     * Copies the entries once, so later changes to initialExtras are not seen here.
     */
    init {
        this.map.putAll(initialExtras.map)
    }
}
