// Stand-in for DBFlow's Where (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole statement on one table: SELECT, DELETE or UPDATE with its conditions, grouping and
 * ordering. Values go in as bound parameters.
 */
public class Where<T> {

    private final Class<T> table;
    private final String head;
    private final List<SQLOperator> assignments = new ArrayList<>();
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    Where(Class<T> table, String head) {
        this.table = table;
        this.head = head;
    }

    void addConditions(SQLOperator[] operators) {
        for (SQLOperator operator : operators) conditions.add(operator);
    }

    void addAssignments(SQLOperator[] operators) {
        for (SQLOperator operator : operators) assignments.add(operator);
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) groupBy.add(property.getQuery());
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /**
     * The returned query runs on the calling thread, whereas DBFlow queues it on a background
     * transaction.
     */
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    private String toSql(List<Object> args, String limit) {
        String tableName = adapter().getTableName();
        StringBuilder sql = new StringBuilder();
        if (head.equals("UPDATE")) {
            sql.append("UPDATE ").append(tableName).append(" SET ");
            join(sql, assignments, ",", args);
        } else {
            sql.append(head).append(" FROM ").append(tableName);
        }
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            join(sql, conditions, " AND ", args);
        }
        if (!groupBy.isEmpty()) sql.append(" GROUP BY ").append(String.join(",", groupBy));
        if (!orderBy.isEmpty()) sql.append(" ORDER BY ").append(String.join(",", orderBy));
        if (limit != null) sql.append(" LIMIT ").append(limit);
        return sql.toString();
    }

    private static void join(StringBuilder sql, List<SQLOperator> operators, String separator, List<Object> args) {
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) sql.append(separator);
            operators.get(i).appendConditionToQuery(sql, args);
        }
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    /**
     * Bound arguments go to rawQuery as strings, booleans as 1 or 0; DBFlow instead writes escaped
     * values into the SQL text.
     */
    private static String[] asStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object arg = args.get(i);
            strings[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return strings;
    }

    private List<T> load(DatabaseWrapper wrapper, String limit) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args, limit);
        ModelAdapter<T> adapter = adapter();
        List<T> models = new ArrayList<>();
        FlowCursor cursor = new FlowCursor(wrapper.rawQuery(sql, asStrings(args)));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /** All matching rows; empty, never null, when none match. */
    public List<T> queryList() {
        return load(database(), null);
    }

    /** The first matching row, or null. */
    public T querySingle() {
        List<T> models = load(database(), "1");
        return models.isEmpty() ? null : models.get(0);
    }

    /** True when the count this selects is above 0 (or, for a plain select, a row exists). */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(toSql(args, null), asStrings(args));
        try {
            if (!cursor.moveToFirst()) return false;
            return !head.contains("COUNT(*)") || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs a delete or update (a select is run and its rows dropped). */
    public void execute() {
        DatabaseWrapper wrapper = database();
        if (head.startsWith("SELECT")) {
            load(wrapper, null);
            return;
        }
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(toSql(args, null));
        try {
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                if (arg instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) arg ? 1 : 0);
                } else if (arg instanceof Float || arg instanceof Double) {
                    statement.bindDouble(i + 1, ((Number) arg).doubleValue());
                } else if (arg instanceof Number) {
                    statement.bindLong(i + 1, ((Number) arg).longValue());
                } else {
                    statement.bindStringOrNull(i + 1, String.valueOf(arg));
                }
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
