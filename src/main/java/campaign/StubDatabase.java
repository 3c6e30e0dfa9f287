/*
 * Satisfies c4.b_2 and Provider2 without behavior: each overridden method except getDelegate
 * throws NullPointerException through throw null, getDelegate returns null, and the nested
 * statement and transaction types are empty or throwing.
 */
package campaign;

import java.io.IOException;

public final class StubDatabase implements c4.b_2, Provider2 {
    @Override
    public void close() {
        throw null;
    }

    @Override
    public String getDatabaseName() {
        throw null;
    }

    @Override
    public c4.a_2 V() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public c4.b_2 getDelegate() {
        return null;
    }

    public static final class StubStatement implements c4.a_2 {
        @Override
        public void close() throws IOException {
            throw null;
        }
    }

    public static final class StubTransaction implements c4.e_2 {

    }
}
