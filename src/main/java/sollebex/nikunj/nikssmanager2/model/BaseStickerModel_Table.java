/*
 * Translates between BaseStickerModel objects and the SQLite table `BaseStickerModel` for DBFlow's
 * ModelAdapter, using the same five columns as the frame table. The static Property fields let
 * queries refer to columns with their types. Each SQL string lists its columns in the order its
 * bind method fills the placeholders. Inserts omit `id` so SQLite assigns it, and
 * updateAutoIncrement stores that key on the model. Later updates, deletes and existence checks
 * find the row by that id.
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

public final class BaseStickerModel_Table extends ModelAdapter<BaseStickerModel> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(BaseStickerModel.class, "id");

  public static final Property<String> name = new Property<>(BaseStickerModel.class, "name");

  public static final Property<String> cat_name = new Property<>(BaseStickerModel.class, "cat_name");

  public static final Property<Integer> isdownload = new Property<>(BaseStickerModel.class, "isdownload");

  public static final Property<String> store_path = new Property<>(BaseStickerModel.class, "store_path");

  /**
   * A shared array returned by getAllColumnProperties, in table column order; writing into it
   * would change what every caller sees.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,cat_name,isdownload,store_path};

  public BaseStickerModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaseStickerModel> getModelClass() {
    return BaseStickerModel.class;
  }

  @Override
  public final String getTableName() {
    return "`BaseStickerModel`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String propertyName) {
    // Because quoteIfNeeded adds backticks to a bare name, "isdownload" and "`isdownload`" both
    // select the isdownload property. Unknown names throw IllegalArgumentException.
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
  public final Number getAutoIncrementingId(BaseStickerModel model) {
    return model.id;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BaseStickerModel` SET `id`=?,`name`=?,`cat_name`=?,`isdownload`=?,`store_path`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseStickerModel` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // bindToInsertStatement fills these four placeholders when called with start 0. `id` is absent
    // so the database generates it.
    return "INSERT INTO `BaseStickerModel`(`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Five placeholders: bindToStatement puts the model's id at 1 and shifts the other four
    // columns to positions 2 through 5.
    return "INSERT INTO `BaseStickerModel`(`id`,`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BaseStickerModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `cat_name` TEXT, `isdownload` INTEGER, `store_path` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      BaseStickerModel model, int start) {
    // Each index is offset by start. For example, start 1 puts name at 2, cat_name at 3,
    // isdownload at 4 and store_path at 5.
    sqLiteStatement.bindStringOrNull(1 + start, model.name);
    sqLiteStatement.bindStringOrNull(2 + start, model.cat_name);
    sqLiteStatement.bindLong(3 + start, model.isdownload);
    sqLiteStatement.bindStringOrNull(4 + start, model.store_path);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseStickerModel model) {
    // The keys carry backticks to match the quoted column names, and isdownload is stored as an
    // int.
    values.put("`name`", model.name);
    values.put("`cat_name`", model.cat_name);
    values.put("`isdownload`", model.isdownload);
    values.put("`store_path`", model.store_path);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, BaseStickerModel model) {
    // Writes the id first, then reuses bindToInsertValues for the other four columns so the two
    // methods stay consistent.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, BaseStickerModel model) {
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      BaseStickerModel model) {
    // Positions 1 and 6 both receive model.id, one for the SET list and one for the WHERE clause.
    // The row keeps its id while the other four columns are overwritten.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.name);
    sqLiteStatement.bindStringOrNull(3, model.cat_name);
    sqLiteStatement.bindLong(4, model.isdownload);
    sqLiteStatement.bindStringOrNull(5, model.store_path);
    sqLiteStatement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      BaseStickerModel model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(BaseStickerModel model, DatabaseWrapper wrapper) {
    // An id at or below 0 returns false before any query runs, so a sticker still holding the
    // default id of 0 counts as not stored. A positive id is checked with a count query on the id
    // clause.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BaseStickerModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseStickerModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseStickerModel model) {
    // Fields are filled by column name. A column that is absent from the cursor or holds null
    // yields 0 for ints and null for strings.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.cat_name = cursor.getStringOrDefault("cat_name");
    model.isdownload = cursor.getIntOrDefault("isdownload");
    model.store_path = cursor.getStringOrDefault("store_path");
  }

  @Override
  public final void updateAutoIncrement(BaseStickerModel model, Number id) {
    // Stores the key SQLite generated on insert, narrowed to an int with intValue.
    model.id = id.intValue();
  }

  @Override
  public final ModelSaver<BaseStickerModel> createSingleModelSaver() {
    // The saver works with the insert query that leaves out id and with updateAutoIncrement above.
    return new AutoIncrementModelSaver<BaseStickerModel>();
  }

  @Override
  public final BaseStickerModel newInstance() {
    return new BaseStickerModel();
  }
}
