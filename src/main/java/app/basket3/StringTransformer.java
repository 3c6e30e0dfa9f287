/*
 * Single-method contract for turning one string into another.
 */
package app.basket3;

public interface StringTransformer {
	String transform(String input);
}
