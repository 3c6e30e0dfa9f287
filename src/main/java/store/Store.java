/*
 * Declares a named byte store that accepts string writes at offsets.
 */
package store;

public interface Store {

    void close();

    String getName();

    byte[] getBytes();

    void flush();

    void write(final long offset, final String data);
}
