package app.basket3;

/**
 * Wraps an array of enum constants that also supply a string value, cast unchecked to the element
 * type.
 */
public final class EnumValues<E extends Enum<E> & EnumValues.ValueProvider> {

    public final E[] values;

    public EnumValues(Enum[] values) {
        this.values = (E[]) values;
    }

    public interface ValueProvider {
        String getValue();
    }
}
