// Stand-in for DBFlow's SQLOperator (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition or assignment: appends its SQL with '?' for each value it adds to args. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
