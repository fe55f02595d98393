// Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/** "column op ?" with its value bound as a parameter; a null value is written as NULL. */
public class Operator<T> implements SQLOperator {

    private final IProperty column;
    private final String operation;
    private final T value;

    public Operator(IProperty column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getQuery()).append(operation);
        if (value == null) {
            query.append("NULL");
        } else {
            query.append('?');
            args.add(value);
        }
    }
}
