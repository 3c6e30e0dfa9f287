/*
 * Final, member-free subclass of Code39Encoder, so it cannot be subclassed again.
 */
package app.base;

import app.basket3.Code39Encoder;

public final class SimpleBase extends Code39Encoder {}
