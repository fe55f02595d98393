/*
 * Maps BaseFrameModel objects to and from the SQLite table `BaseFrameModel` for DBFlow, whose
 * ModelAdapter base class calls these methods to build SQL and bind values. The static Property
 * fields name the five columns for typed queries. Each SQL string lists its columns in the same
 * order that its bind method fills the placeholders. New rows are inserted without an id so
 * SQLite's AUTOINCREMENT picks one, and updateAutoIncrement copies that key back into the model.
 * Updates, deletes and existence checks then match rows by that id.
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

public final class BaseFrameModel_Table extends ModelAdapter<BaseFrameModel> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(BaseFrameModel.class, "id");

  public static final Property<String> name = new Property<>(BaseFrameModel.class, "name");

  public static final Property<String> cat_name = new Property<>(BaseFrameModel.class, "cat_name");

  public static final Property<Integer> isdownload = new Property<>(BaseFrameModel.class, "isdownload");

  public static final Property<String> store_path = new Property<>(BaseFrameModel.class, "store_path");

  /**
   * The order matches the column order of the creation and compiled insert queries.
   * getAllColumnProperties hands out this same shared array, so a change to it would be seen by
   * every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,cat_name,isdownload,store_path};

  public BaseFrameModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaseFrameModel> getModelClass() {
    return BaseFrameModel.class;
  }

  @Override
  public final String getTableName() {
    return "`BaseFrameModel`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String propertyName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "cat_name" and "`cat_name`" reach the
    // "`cat_name`" case. Any name outside the five columns throws IllegalArgumentException.
    final String formattedName = QueryBuilder.quoteIfNeeded(propertyName);
    switch (formattedName) {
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

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(BaseFrameModel model) {
    return model.id;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BaseFrameModel` SET `id`=?,`name`=?,`cat_name`=?,`isdownload`=?,`store_path`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseFrameModel` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `id` so SQLite's AUTOINCREMENT assigns it. bindToInsertStatement fills these four
    // placeholders from position 1 when it is called with start 0.
    return "INSERT INTO `BaseFrameModel`(`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the insert query, this one includes `id`. bindToStatement puts the id at position 1
    // and the four data columns at positions 2 to 5.
    return "INSERT INTO `BaseFrameModel`(`id`,`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BaseFrameModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `cat_name` TEXT, `isdownload` INTEGER, `store_path` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      BaseFrameModel model, int start) {
    // start shifts every placeholder index. With start 0, name lands at 1 and store_path at 4;
    // bindToStatement passes 1, so they land at 2 and 5, behind the id.
    sqLiteStatement.bindStringOrNull(1 + start, model.name);
    sqLiteStatement.bindStringOrNull(2 + start, model.cat_name);
    sqLiteStatement.bindLong(3 + start, model.isdownload);
    sqLiteStatement.bindStringOrNull(4 + start, model.store_path);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseFrameModel model) {
    values.put("`name`", model.name);
    values.put("`cat_name`", model.cat_name);
    values.put("`isdownload`", model.isdownload);
    values.put("`store_path`", model.store_path);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, BaseFrameModel model) {
    // Adds the id to the four values that bindToInsertValues writes, so the column keys are kept
    // in one place.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, BaseFrameModel model) {
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, BaseFrameModel model) {
    // The id is bound twice: at position 1 for SET `id`=? and at position 6 for WHERE `id`=?. The
    // row is matched by the model's current id, and its id is rewritten with the same value.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.name);
    sqLiteStatement.bindStringOrNull(3, model.cat_name);
    sqLiteStatement.bindLong(4, model.isdownload);
    sqLiteStatement.bindStringOrNull(5, model.store_path);
    sqLiteStatement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, BaseFrameModel model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(BaseFrameModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less short-circuits to false without touching the database, so a freshly
    // constructed model counts as not stored. Otherwise a count query on the primary-key clause
    // decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BaseFrameModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseFrameModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseFrameModel model) {
    // Reads columns by name, so their position in the cursor does not matter. A missing or null
    // column gives the cursor's default: 0 for ints and null for strings.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.cat_name = cursor.getStringOrDefault("cat_name");
    model.isdownload = cursor.getIntOrDefault("isdownload");
    model.store_path = cursor.getStringOrDefault("store_path");
  }

  @Override
  public final void updateAutoIncrement(BaseFrameModel model, Number id) {
    // Receives the key SQLite generated on insert and narrows it to an int with intValue.
    model.id = id.intValue();
  }

  @Override
  public final ModelSaver<BaseFrameModel> createSingleModelSaver() {
    // AutoIncrementModelSaver pairs with the insert query that omits `id` and with
    // updateAutoIncrement, which stores the new key on the model.
    return new AutoIncrementModelSaver<BaseFrameModel>();
  }

  @Override
  public final BaseFrameModel newInstance() {
    return new BaseFrameModel();
  }
}
