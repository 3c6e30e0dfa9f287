package home

/**
 * Shared stateless handler for callbacks whose failures need no reaction.
 */
object IgnoreErrorAction : (Throwable?) -> Unit {
  override fun invoke(throwable: Throwable?) {
    // Errors are deliberately ignored.
  }
}
