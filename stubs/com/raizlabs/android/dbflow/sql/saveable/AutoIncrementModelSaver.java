// Stand-in for DBFlow's AutoIncrementModelSaver (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Insert for tables with an auto-increment key: a model without an id is inserted without the key
 * column and takes the row id SQLite gives; a model with an id is inserted with it.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    public AutoIncrementModelSaver() {
    }

    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = getModelAdapter();
        Number current = adapter.getAutoIncrementingId(model);
        boolean hasId = current != null && current.longValue() > 0;
        DatabaseStatement statement = wrapper.compileStatement(hasId
                ? adapter.getCompiledStatementQuery() : adapter.getInsertStatementQuery());
        try {
            if (hasId) {
                adapter.bindToStatement(statement, model);
            } else {
                adapter.bindToInsertStatement(statement, model, 0);
            }
            long id = statement.executeInsert();
            if (id > -1) {
                adapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
