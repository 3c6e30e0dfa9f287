/*
 * Two visibility states whose string value is the constant's own name, such as "VISIBLE".
 */
package app.visibility;

import app.basket3.EnumValues;

public enum Visibility implements EnumValues.ValueProvider {
    INVISIBLE, VISIBLE;

    @Override
    public final String getValue() {
        return name();
    }
}
