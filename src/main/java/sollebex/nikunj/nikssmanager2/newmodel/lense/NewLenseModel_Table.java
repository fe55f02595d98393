/*
 * Maps NewLenseModel objects to the SQLite table NewLenseModel for DBFlow. The static Property
 * fields name its seven columns. The bind methods copy getters into prepared statements or
 * ContentValues in the same column order as the SQL strings at the end, and loadFromCursor copies
 * a row back through setters. The name column is the primary key and drives the delete, update,
 * exists and condition-clause paths. Each insert, save, update and delete writes the parent row
 * through the superclass first, then applies the same operation to the model's LenseImagesItem
 * list when that list is not null.
 */
package sollebex.nikunj.nikssmanager2.newmodel.lense;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class NewLenseModel_Table extends ModelAdapter<NewLenseModel> {
  /**
   * Primary Key
   */

  public static final Property<String> name = new Property<>(NewLenseModel.class, "name");

  public static final Property<String> demourl = new Property<>(NewLenseModel.class, "demourl");

  public static final Property<Integer> lock = new Property<>(NewLenseModel.class, "lock");

  public static final Property<String> categoryName = new Property<>(NewLenseModel.class, "categoryName");

  public static final Property<String> bgurl = new Property<>(NewLenseModel.class, "bgurl");

  public static final Property<Integer> showReward = new Property<>(NewLenseModel.class, "showReward");

  public static final Property<Integer> totalImage = new Property<>(NewLenseModel.class, "totalImage");

  /**
   * Lists the columns in the same order as the CREATE, INSERT and UPDATE strings below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,demourl,lock,categoryName,bgurl,showReward,totalImage};

  public NewLenseModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<NewLenseModel> getModelClass() {
    return NewLenseModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both name and `name` reach the same case.
    // Any other text, including a column of another table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`demourl`": {
        return demourl;
      }
      case "`lock`": {
        return lock;
      }
      case "`categoryName`": {
        return categoryName;
      }
      case "`bgurl`": {
        return bgurl;
      }
      case "`showReward`": {
        return showReward;
      }
      case "`totalImage`": {
        return totalImage;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NewLenseModel model) {
    // Only the key is bound, filling the single placeholder of the DELETE query returned by
    // getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NewLenseModel model, int start) {
    // Indexes are one-based and shifted by start. With start 0, name goes to placeholder 1 and
    // totalImage to 7; with start 1 they move to 2 and 8. The int fields lock, showReward and
    // totalImage are bound as longs, while the strings may be null.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getDemourl());
    statement.bindLong(3 + start, model.getLock());
    statement.bindStringOrNull(4 + start, model.getCategoryName());
    statement.bindStringOrNull(5 + start, model.getBgurl());
    statement.bindLong(6 + start, model.getShowReward());
    statement.bindLong(7 + start, model.getTotalImage());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NewLenseModel model) {
    // Keys carry the same backtick quoting as the SQL strings, and a null string is stored as a
    // null value.
    values.put("`name`", model.getName());
    values.put("`demourl`", model.getDemourl());
    values.put("`lock`", model.getLock());
    values.put("`categoryName`", model.getCategoryName());
    values.put("`bgurl`", model.getBgurl());
    values.put("`showReward`", model.getShowReward());
    values.put("`totalImage`", model.getTotalImage());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NewLenseModel model) {
    statement.bindStringOrNull(1, model.getName());
    statement.bindStringOrNull(2, model.getDemourl());
    statement.bindLong(3, model.getLock());
    statement.bindStringOrNull(4, model.getCategoryName());
    statement.bindStringOrNull(5, model.getBgurl());
    statement.bindLong(6, model.getShowReward());
    statement.bindLong(7, model.getTotalImage());
    // Placeholder 8 is the WHERE `name`=? of the UPDATE query. It uses the same current name as
    // placeholder 1, so the row is found by the name the model holds now, and a changed name
    // points the update at a different row instead of renaming the old one.
    statement.bindStringOrNull(8, model.getName());
  }

  @Override
  public final boolean exists(NewLenseModel model, DatabaseWrapper wrapper) {
    // Counts rows whose name equals the model's name, using the clause from
    // getPrimaryConditionClause, so the other column values do not affect the answer.
    return SQLite.selectCountOf()
    .from(NewLenseModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NewLenseModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NewLenseModel model) {
    // Columns are read by name rather than by index, so cursor column order does not matter. A
    // missing or null column gives null for the strings and 0 for the int fields.
    model.setName(cursor.getStringOrDefault("name"));
    model.setDemourl(cursor.getStringOrDefault("demourl"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    model.setBgurl(cursor.getStringOrDefault("bgurl"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
    model.setTotalImage(cursor.getIntOrDefault("totalImage"));
    model.getImagesItemList();
  }

  @Override
  public final NewLenseModel newInstance() {
    return new NewLenseModel();
  }

  @Override
  public final boolean delete(NewLenseModel model) {
    // The parent row is removed before the child items. setImages(null) is then called whether or
    // not a list existed, and the returned boolean reflects only the parent row.
    boolean deleted = super.delete(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(LenseImagesItem.class).deleteAll(model.getImagesItemList());
    }
    model.setImages(null);
    return deleted;
  }

  @Override
  public final long insert(NewLenseModel model) {
    // The returned id is the parent row's insert result; the outcome of inserting the child items
    // is not part of it.
    long id = super.insert(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(LenseImagesItem.class).insertAll(model.getImagesItemList());
    }
    return id;
  }

  @Override
  public final boolean save(NewLenseModel model) {
    // As with insert, the parent is written before the children, and only the parent's result is
    // returned.
    boolean saved = super.save(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(LenseImagesItem.class).saveAll(model.getImagesItemList());
    }
    return saved;
  }

  @Override
  public final boolean update(NewLenseModel model) {
    boolean updated = super.update(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(LenseImagesItem.class).updateAll(model.getImagesItemList());
    }
    return updated;
  }

  @Override
  public final long insert(NewLenseModel model, DatabaseWrapper wrapper) {
    // Works like the single-argument insert, but both the parent and the child writes go through
    // the supplied wrapper instead of the default database.
    long id = super.insert(model, wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(LenseImagesItem.class).insertAll(model.getImagesItemList(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean save(NewLenseModel model, DatabaseWrapper wrapper) {
    boolean saved = super.save(model, wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(LenseImagesItem.class).saveAll(model.getImagesItemList(), wrapper);
    }
    return saved;
  }

  @Override
  public final boolean update(NewLenseModel model, DatabaseWrapper wrapper) {
    boolean updated = super.update(model, wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(LenseImagesItem.class).updateAll(model.getImagesItemList(), wrapper);
    }
    return updated;
  }

  @Override
  public final boolean delete(NewLenseModel model, DatabaseWrapper wrapper) {
    boolean deleted = super.delete(model, wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(LenseImagesItem.class).deleteAll(model.getImagesItemList(), wrapper);
    }
    model.setImages(null);
    return deleted;
  }

  @Override
  public final String getCreationQuery() {
    // name is TEXT and the only primary key, so two models with the same name cannot be stored
    // side by side. IF NOT EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `NewLenseModel`(`name` TEXT, `demourl` TEXT, `lock` INTEGER, `categoryName` TEXT, `bgurl` TEXT, `showReward` INTEGER, `totalImage` INTEGER, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getTableName() {
    return "`NewLenseModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NewLenseModel` SET `name`=?,`demourl`=?,`lock`=?,`categoryName`=?,`bgurl`=?,`showReward`=?,`totalImage`=? WHERE `name`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The seven placeholders here are the ones that bindToInsertStatement fills at indexes 1 to 7
    // when start is 0.
    return "INSERT INTO `NewLenseModel`(`name`,`demourl`,`lock`,`categoryName`,`bgurl`,`showReward`,`totalImage`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NewLenseModel` WHERE `name`=?";
  }
}
