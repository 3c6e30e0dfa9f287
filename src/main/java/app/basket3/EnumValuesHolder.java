/*
 * Keeps one wrapper around all Visibility constants, created when this class loads.
 */
package app.basket3;

import app.visibility.Visibility;

public final class EnumValuesHolder {

	public static final EnumValues<Visibility> values = new EnumValues<>(Visibility.values());
}
