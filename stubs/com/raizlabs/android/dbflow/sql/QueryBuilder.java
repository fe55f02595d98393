// Stand-in for DBFlow's QueryBuilder (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql;

/** Quoting of column and table names with backticks. */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /** "x" becomes "`x`"; a name already in backticks is returned unchanged. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name + "`";
        }
        return name;
    }
}
