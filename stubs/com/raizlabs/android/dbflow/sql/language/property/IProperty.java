// Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column, or a column expression, as it appears in a query. */
public interface IProperty {
    String getQuery();
}
