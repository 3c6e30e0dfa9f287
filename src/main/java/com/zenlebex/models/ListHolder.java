/*
 * Contract for a type that exposes its contents as a List of T through getItems.
 */
package com.zenlebex.models;

import java.util.List;

public interface ListHolder<T> {
    List<T> getItems();
}
