/*
 * A compiled program that adds update/delete and insert execution to the inherited binding
 * methods.
 */
package app.sqlite;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
