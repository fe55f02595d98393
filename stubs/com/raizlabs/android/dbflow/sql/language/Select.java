// Stand-in for DBFlow's Select (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language;

/** "SELECT columns", waiting for its table. */
public class Select {

    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, "SELECT " + columns);
    }
}
