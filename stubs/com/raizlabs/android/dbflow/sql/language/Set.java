// Stand-in for DBFlow's Set (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language;

/** "UPDATE table SET ...", before its conditions. */
public class Set<T> extends Where<T> {

    Set(Class<T> table, SQLOperator[] assignments) {
        super(table, "UPDATE");
        addAssignments(assignments);
    }

    public Where<T> where(SQLOperator... conditions) {
        addConditions(conditions);
        return this;
    }
}
