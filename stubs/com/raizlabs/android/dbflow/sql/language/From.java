// Stand-in for DBFlow's From (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** A select or delete on one table, before its conditions. */
public class From<T> extends Where<T> {

    From(Class<T> table, String head) {
        super(table, head);
    }

    public Where<T> where(SQLOperator... conditions) {
        addConditions(conditions);
        return this;
    }
}
