/*
 * Maps DownloadedLenseResponse objects to the SQLite table `DownloadedLenseResponse`. Its three
 * text columns use `src` as the primary key instead of a generated id. Because the model's fields
 * are private, every bind and load goes through its getters and setters. Inserts write all three
 * columns, key included. Updates, deletes and existence checks locate the row by the model's
 * current src value.
 */
package sollebex.nikunj.nikssmanager2.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DownloadedLenseResponse_Table extends ModelAdapter<DownloadedLenseResponse> {
  public static final Property<String> thumb = new Property<>(DownloadedLenseResponse.class, "thumb");

  public static final Property<String> src = new Property<>(DownloadedLenseResponse.class, "src");

  public static final Property<String> src_path = new Property<>(DownloadedLenseResponse.class, "src_path");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{thumb,src,src_path};

  public DownloadedLenseResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadedLenseResponse> getModelClass() {
    return DownloadedLenseResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadedLenseResponse`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String propertyName) {
    // Quoted and bare names both match after quoteIfNeeded; names other than the three columns
    // throw IllegalArgumentException.
    final String formattedName = QueryBuilder.quoteIfNeeded(propertyName);
    switch (formattedName) {
      case "`thumb`": {
        return thumb;
      }
      case "`src`": {
        return src;
      }
      case "`src_path`": {
        return src_path;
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
  public final String getUpdateStatementQuery() {
    // src appears in both SET and WHERE. bindToUpdateStatement binds the same value to positions 2
    // and 4, so the key column is rewritten with its own value.
    return "UPDATE `DownloadedLenseResponse` SET `thumb`=?,`src`=?,`src_path`=? WHERE `src`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadedLenseResponse` WHERE `src`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `src` because the model supplies the key rather than the database generating it.
    return "INSERT INTO `DownloadedLenseResponse`(`thumb`,`src`,`src_path`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DownloadedLenseResponse`(`thumb` TEXT, `src` TEXT, `src_path` TEXT, PRIMARY KEY(`src`))";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      DownloadedLenseResponse model, int start) {
    // start shifts the three positions. For example, start 0 binds thumb, src and src_path to 1, 2
    // and 3, as the compiled insert expects.
    sqLiteStatement.bindStringOrNull(1 + start, model.getThumb());
    sqLiteStatement.bindStringOrNull(2 + start, model.getSrc());
    sqLiteStatement.bindStringOrNull(3 + start, model.getSrc_path());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadedLenseResponse model) {
    values.put("`thumb`", model.getThumb());
    values.put("`src`", model.getSrc());
    values.put("`src_path`", model.getSrc_path());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      DownloadedLenseResponse model) {
    sqLiteStatement.bindStringOrNull(1, model.getThumb());
    sqLiteStatement.bindStringOrNull(2, model.getSrc());
    sqLiteStatement.bindStringOrNull(3, model.getSrc_path());
    sqLiteStatement.bindStringOrNull(4, model.getSrc());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      DownloadedLenseResponse model) {
    // Binds only src, the single placeholder of the delete query.
    sqLiteStatement.bindStringOrNull(1, model.getSrc());
  }

  @Override
  public final boolean exists(DownloadedLenseResponse model, DatabaseWrapper wrapper) {
    // With no id to check first, this always runs a count query for rows whose src equals the
    // model's src.
    return SQLite.selectCountOf()
    .from(DownloadedLenseResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedLenseResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(src.eq(model.getSrc()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedLenseResponse model) {
    // Columns are read by name and passed through the setters. An absent or null column leaves the
    // cursor's default, null, in that field.
    model.setThumb(cursor.getStringOrDefault("thumb"));
    model.setSrc(cursor.getStringOrDefault("src"));
    model.setSrc_path(cursor.getStringOrDefault("src_path"));
  }

  @Override
  public final DownloadedLenseResponse newInstance() {
    return new DownloadedLenseResponse();
  }
}
