/*
 * Maps DownloadedNewLenseModel to the SQLite table DownloadedNewLenseModel for DBFlow. The static
 * Property objects name its six columns for queries, and the SQL strings define the table and its
 * insert, update and delete statements. The bind methods fill those statements' placeholders from
 * the model's getters in column order. folderpath is the primary key, so delete, update, exists
 * and getPrimaryConditionClause all find a row by it alone. loadFromCursor goes the other way,
 * copying a result row into an object made by newInstance.
 */
package sollebex.nikunj.nikssmanager2.newmodel.lense;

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

public final class DownloadedNewLenseModel_Table extends ModelAdapter<DownloadedNewLenseModel> {
	public static final Property<String> demoUrl = new Property<>(DownloadedNewLenseModel.class, "demoUrl");
	/**
	 * Primary Key
	 */
	public static final Property<String> folderpath = new Property<>(DownloadedNewLenseModel.class, "folderpath");
	public static final Property<String> demoUrl_path = new Property<>(DownloadedNewLenseModel.class, "demoUrl_path");
	public static final Property<String> name = new Property<>(DownloadedNewLenseModel.class, "name");
	public static final Property<Integer> lock = new Property<>(DownloadedNewLenseModel.class, "lock");
	public static final Property<Integer> showReward = new Property<>(DownloadedNewLenseModel.class, "showReward");
	/**
	 * This is used to convert references to the proper column BaseModel name when querying.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {demoUrl, folderpath, demoUrl_path, name, lock, showReward};

	public DownloadedNewLenseModel_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final Class<DownloadedNewLenseModel> getModelClass() {
		return DownloadedNewLenseModel.class;
	}

	@Override
	public final String getTableName() {
		return "`DownloadedNewLenseModel`";
	}

	@Override
	public final Property getProperty(String name) {
		// quoteIfNeeded wraps a bare name in backticks, so both name and `name` reach the same
		// case, and any other column throws.
		final String quoteIfNeeded = QueryBuilder.quoteIfNeeded(name);
		switch (quoteIfNeeded) {
			case "`demoUrl`":
				return demoUrl;
			case "`folderpath`":
				return folderpath;
			case "`demoUrl_path`":
				return demoUrl_path;
			case "`name`":
				// Qualified because the parameter called name hides the static field of that name.
				return DownloadedNewLenseModel_Table.name;
			case "`lock`":
				return lock;
			case "`showReward`":
				return showReward;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, DownloadedNewLenseModel downloadedNewLenseModel) {
		// Index 1 is the only placeholder in getDeleteStatementQuery, the WHERE on folderpath.
		sqLiteStatement.bindStringOrNull(1, downloadedNewLenseModel.getFolderpath());
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, DownloadedNewLenseModel downloadedNewLenseModel, int i) {
		// The offset i shifts every index, so the six values can land after placeholders already
		// bound in the same statement; with i = 0 they fill positions 1 to 6 in the column order
		// of getCompiledStatementQuery.
		sqLiteStatement.bindStringOrNull(1 + i, downloadedNewLenseModel.getDemoUrl());
		sqLiteStatement.bindStringOrNull(2 + i, downloadedNewLenseModel.getFolderpath());
		sqLiteStatement.bindStringOrNull(3 + i, downloadedNewLenseModel.getDemoUrl_path());
		sqLiteStatement.bindStringOrNull(4 + i, downloadedNewLenseModel.getName());
		sqLiteStatement.bindLong(5 + i, downloadedNewLenseModel.getLock());
		sqLiteStatement.bindLong(6 + i, downloadedNewLenseModel.getShowReward());
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, DownloadedNewLenseModel downloadedNewLenseModel) {
		sqLiteStatement.bindStringOrNull(1, downloadedNewLenseModel.getDemoUrl());
		sqLiteStatement.bindStringOrNull(2, downloadedNewLenseModel.getFolderpath());
		sqLiteStatement.bindStringOrNull(3, downloadedNewLenseModel.getDemoUrl_path());
		sqLiteStatement.bindStringOrNull(4, downloadedNewLenseModel.getName());
		sqLiteStatement.bindLong(5, downloadedNewLenseModel.getLock());
		sqLiteStatement.bindLong(6, downloadedNewLenseModel.getShowReward());
		// The seventh placeholder is the WHERE key and takes the current folderpath, the same
		// value bound at 2, so an object whose folderpath was changed after loading matches the
		// row with the new key, not its old one.
		sqLiteStatement.bindStringOrNull(7, downloadedNewLenseModel.getFolderpath());
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, DownloadedNewLenseModel downloadedNewLenseModel) {
		// Keys carry the same backticks as the SQL column names, and lock and showReward go in as
		// Integer values.
		contentValues.put("`demoUrl`", downloadedNewLenseModel.getDemoUrl());
		contentValues.put("`folderpath`", downloadedNewLenseModel.getFolderpath());
		contentValues.put("`demoUrl_path`", downloadedNewLenseModel.getDemoUrl_path());
		contentValues.put("`name`", downloadedNewLenseModel.getName());
		contentValues.put("`lock`", downloadedNewLenseModel.getLock());
		contentValues.put("`showReward`", downloadedNewLenseModel.getShowReward());
	}

	@Override
	public final boolean exists(DownloadedNewLenseModel downloadedNewLenseModel, DatabaseWrapper existenceWrapper) {
		// Runs a count query restricted by the folderpath clause and reports whether it returned
		// data in existenceWrapper's database.
		return SQLite.selectCountOf()
		  .from(DownloadedNewLenseModel.class).where(getPrimaryConditionClause(downloadedNewLenseModel))
		  .hasData(existenceWrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(DownloadedNewLenseModel downloadedNewLenseModel) {
		OperatorGroup clause = OperatorGroup.clause();
		// Only folderpath decides row identity, so two lenses with the same folderpath are the
		// same row.
		clause.and(folderpath.eq(downloadedNewLenseModel.getFolderpath()));
		return clause;
	}

	@Override
	public final void loadFromCursor(FlowCursor flowCursor, DownloadedNewLenseModel downloadedNewLenseModel) {
		// Columns are read by name, so the order here need not match the table; a missing or NULL
		// column yields the cursor's default value instead of failing.
		downloadedNewLenseModel.setDemoUrl(flowCursor.getStringOrDefault("demoUrl"));
		downloadedNewLenseModel.setFolderpath(flowCursor.getStringOrDefault("folderpath"));
		downloadedNewLenseModel.setDemoUrl_path(flowCursor.getStringOrDefault("demoUrl_path"));
		downloadedNewLenseModel.setName(flowCursor.getStringOrDefault("name"));
		downloadedNewLenseModel.setLock(flowCursor.getIntOrDefault("lock"));
		downloadedNewLenseModel.setShowReward(flowCursor.getIntOrDefault("showReward"));
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS lets this run on every open without error, and the column order here is
		// the order the insert and update binds follow.
		return "CREATE TABLE IF NOT EXISTS `DownloadedNewLenseModel`(`demoUrl` TEXT, `folderpath` TEXT, `demoUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`folderpath`))";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `DownloadedNewLenseModel` SET `demoUrl`=?,`folderpath`=?,`demoUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `folderpath`=?";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `DownloadedNewLenseModel`(`demoUrl`,`folderpath`,`demoUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?)";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `DownloadedNewLenseModel` WHERE `folderpath`=?";
	}

	@Override
	public final DownloadedNewLenseModel newInstance() {
		return new DownloadedNewLenseModel();
	}


}
