/*
 * Pairs SQL text with a bind method that fills the arguments of a SupportSQLiteProgram.
 */
package app.sqlite;

public interface SupportSQLiteQuery {
    String getSql();

    void bind(SupportSQLiteProgram program);
}
