// Stand-in for DBFlow's ModelAdapter (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * Maps a model class to its table: the generated subclasses give the SQL and the bindings, this
 * class runs them through the model saver.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    /** Null for tables without an auto-increment key. */
    public String getAutoIncrementingColumnName() {
        // DBFlow's default throws InvalidDBConfiguration instead of returning null, so there only
        // adapters with such a key may call it.
        return null;
    }

    public Number getAutoIncrementingId(T model) {
        // Also null here where DBFlow's default throws InvalidDBConfiguration;
        // AutoIncrementModelSaver reads null as a model without an id.
        return null;
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    /**
     * The insert of a model without a key: the compiled insert, less the auto-increment column
     * when the table has one.
     */
    public String getInsertStatementQuery() {
        String autoIncrement = getAutoIncrementingColumnName();
        if (autoIncrement == null) {
            return getCompiledStatementQuery();
        }
        String skip = QueryBuilder.quoteIfNeeded(autoIncrement);
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (IProperty property : getAllColumnProperties()) {
            if (property.getQuery().equals(skip)) continue;
            if (columns.length() > 0) {
                columns.append(',');
                values.append(',');
            }
            columns.append(property.getQuery());
            values.append('?');
        }
        return "INSERT INTO " + getTableName() + "(" + columns + ") VALUES (" + values + ")";
    }

    public ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, database());
    }

    public boolean save(T model) {
        return getModelSaver().save(model, database());
    }

    public long insert(T model) {
        return getModelSaver().insert(model, database());
    }

    public boolean update(T model) {
        return getModelSaver().update(model, database());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, database());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return getModelSaver().delete(model, wrapper);
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, database());
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, database());
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, database());
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, database());
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) getModelSaver().save(model, wrapper);
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) getModelSaver().insert(model, wrapper);
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) getModelSaver().update(model, wrapper);
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) getModelSaver().delete(model, wrapper);
    }
}
