/*
 * Computes a popup's position, packed as a Long, from the anchor bounds, window size and content
 * size.
 */
package app.ui.popup

import k2.h
import k2.j_2

public interface PopupPositionProvider {
    public fun calculatePosition(anchorBounds: h, windowSize: j_2, popupContentSize: Long): Long
}
