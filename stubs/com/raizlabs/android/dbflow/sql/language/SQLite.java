// Stand-in for DBFlow's SQLite query entry (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts the select, delete and update chains. */
public final class SQLite {

    private SQLite() {
    }

    /** No properties selects all columns. */
    public static Select select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            if (columns.length() > 0) columns.append(',');
            columns.append(property.getQuery());
        }
        return new Select(columns.length() == 0 ? "*" : columns.toString());
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("COUNT(*)");
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(table, "DELETE");
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
