/*
 * Exposes PreviewLambdas.content as a shared default of type p0.a_2.
 */
package app.compose.preview

object PreviewDefaults {
    val defaultValue: p0.a_2 = PreviewLambdas.content
}
