/*
 * Pairs a name with a boolean value, and compares by both fields.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
