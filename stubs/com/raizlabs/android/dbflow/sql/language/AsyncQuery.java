// Stand-in for DBFlow's AsyncQuery (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.language;

/** Runs the statement it wraps; here on the calling thread. */
public class AsyncQuery<T> {

    private final Where<T> query;

    AsyncQuery(Where<T> query) {
        this.query = query;
    }

    public void execute() {
        query.execute();
    }
}
