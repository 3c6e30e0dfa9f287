/*
 * Carries keyboard modifier state for pointer events as one packed integer.
 */
package app.ui.pointer

data class PointerKeyboardModifiers(val packedValue: Int)
