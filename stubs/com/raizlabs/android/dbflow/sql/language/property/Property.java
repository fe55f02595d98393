// Stand-in for DBFlow's Property (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A typed column of a table; builds the conditions the queries take. */
public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String query;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, QueryBuilder.quoteIfNeeded(columnName));
    }

    private Property(Class<?> table, String columnName, String query) {
        this.table = table;
        this.query = query;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return query;
    }

    /** column = value; a null value matches no row, as "= NULL" never holds in SQL. */
    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Property<T> distinct() {
        return new Property<>(table, null, "DISTINCT " + query);
    }
}
