// Stand-in for DBFlow's DatabaseHolder (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/** Base of the generated holders: collects the database definition of each table class. */
public abstract class DatabaseHolder {

    final Map<Class<?>, DatabaseDefinition> tableDatabases = new HashMap<>();

    public DatabaseHolder() {
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition definition) {
        tableDatabases.put(table, definition);
    }
}
