/*
 * Reports whether an object is currently valid.
 */
package ui.layout

internal interface Validatable {
    val isValid: Boolean
}
