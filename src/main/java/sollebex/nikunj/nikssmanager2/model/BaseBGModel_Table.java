/*
 * Maps BaseBGModel to the SQLite table BaseBGModel for DBFlow. It supplies the SQL text and binds
 * model fields to statement parameters by position. Inserts leave out id so SQLite assigns it, and
 * AutoIncrementModelSaver writes that id back through updateAutoIncrement. Updates, deletes and
 * exists find the row by id. Columns keep one order everywhere, id, name, cat_name, isdownload,
 * store_path, so the bind indexes line up with each query's placeholders.
 */
package sollebex.nikunj.nikssmanager2.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class BaseBGModel_Table extends ModelAdapter<BaseBGModel> {
    /**
     * Holds metadata for binding to the database and creating this {@link #getTableName()}
     */
    public static final Property<Integer> id = new Property<Integer>(BaseBGModel.class, "id");

    /**
     * Holds metadata for binding to the database and creating this {@link #getTableName()}
     */
    public static final Property<String> name = new Property<String>(BaseBGModel.class, "name");

    /**
     * Holds metadata for binding to the database and creating this {@link #getTableName()}
     */
    public static final Property<String> cat_name = new Property<String>(BaseBGModel.class, "cat_name");

    /**
     * Holds metadata for binding to the database and creating this {@link #getTableName()}
     */
    public static final Property<Integer> isdownload = new Property<Integer>(BaseBGModel.class, "isdownload");

    /**
     * Holds metadata for binding to the database and creating this {@link #getTableName()}
     */
    public static final Property<String> store_path = new Property<String>(BaseBGModel.class, "store_path");

    /**
     * Same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, cat_name, isdownload, store_path};

    public BaseBGModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BaseBGModel> getModelClass() {
        return BaseBGModel.class;
    }

    @Override
    public final String getTableName() {
        return "`BaseBGModel`";
    }

    @Override
    public final BaseBGModel newInstance() {
        return new BaseBGModel();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(BaseBGModel model) {
        // Returns 0 for a model not yet inserted.
        return model.id;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, BaseBGModel model, int start) {
        // start shifts every index: with start 0, name is parameter 1; with start 1, from
        // bindToStatement, name is 2 and store_path is 5, after id at 1.
        sqLiteStatement.bindStringOrNull(start + 1, model.name);
        sqLiteStatement.bindStringOrNull(start + 2, model.cat_name);
        sqLiteStatement.bindLong(start + 3, model.isdownload);
        sqLiteStatement.bindStringOrNull(start + 4, model.store_path);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BaseBGModel model) {
        // Keys are backquoted to match the quoted column names used in the queries.
        values.put("`name`", model.name);
        values.put("`cat_name`", model.cat_name);
        values.put("`isdownload`", model.isdownload);
        values.put("`store_path`", model.store_path);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, BaseBGModel model) {
        // id is added first, and then the insert values are reused, so all five columns are
        // present.
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, BaseBGModel model) {
        sqLiteStatement.bindLong(1, model.id);
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void updateAutoIncrement(BaseBGModel model, Number id) {
        // Narrows SQLite's long row id to int, so an id above Integer.MAX_VALUE would wrap around.
        model.id = id.intValue();
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BaseBGModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, BaseBGModel model) {
        sqLiteStatement.bindLong(1, model.id);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, BaseBGModel model) {
        // The update query has six placeholders, five in SET and the id in WHERE, so id is bound
        // both at 1 and at 6.
        sqLiteStatement.bindLong(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.name);
        sqLiteStatement.bindStringOrNull(3, model.cat_name);
        sqLiteStatement.bindLong(4, model.isdownload);
        sqLiteStatement.bindStringOrNull(5, model.store_path);
        sqLiteStatement.bindLong(6, model.id);
    }

    @Override
    public final boolean exists(BaseBGModel model, DatabaseWrapper wrapper) {
        // An id of 0 or less returns false without any query, so an unsaved model is inserted
        // instead of updated.
        return model.id > 0 && SQLite.selectCountOf()
                .from(BaseBGModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BaseBGModel model) {
        // A missing or null column gives 0 for ints and null for strings.
        model.id = cursor.getIntOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        model.cat_name = cursor.getStringOrDefault("cat_name");
        model.isdownload = cursor.getIntOrDefault("isdownload");
        model.store_path = cursor.getStringOrDefault("store_path");
    }

    @Override
    public final ModelSaver<BaseBGModel> createSingleModelSaver() {
        // Inserts using the statement without id, then stores the new row id on the model.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getCreationQuery() {
        // With AUTOINCREMENT, ids of deleted rows are not handed out again.
        return "CREATE TABLE IF NOT EXISTS `BaseBGModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `cat_name` TEXT, `isdownload` INTEGER, `store_path` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Used for new rows; four placeholders, id left to SQLite.
        return "INSERT INTO `BaseBGModel`(`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Five placeholders including id, bound by bindToStatement.
        return "INSERT INTO `BaseBGModel`(`id`,`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BaseBGModel` SET `id`=?,`name`=?,`cat_name`=?,`isdownload`=?,`store_path`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BaseBGModel` WHERE `id`=?";
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backquotes, so both "name" and "`name`" match; any other name throws
        // IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`cat_name`": {
                return cat_name;
            }
            case "`isdownload`": {
                return isdownload;
            }
            case "`store_path`": {
                return store_path;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
