/*
 * Maps LenseImagesItem to the SQLite table LenseImagesItem for DBFlow, with imageurl as the
 * primary key and parentId pointing at a row of NewLenseModel's table through its name column.
 * Static properties name the three columns, and the SQL strings define the table and its
 * statements. The bind methods copy the getters, plus the parentId field read directly, into
 * placeholders in column order. Delete, update, exists and getPrimaryConditionClause all find a
 * row by imageurl alone, and loadFromCursor fills an object made by newInstance.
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

public final class LenseImagesItem_Table extends ModelAdapter<LenseImagesItem> {
	/**
	 * Primary Key
	 */
	public static final Property<String> imageurl = new Property<>(LenseImagesItem.class, "imageurl");
	public static final Property<String> name = new Property<>(LenseImagesItem.class, "name");
	public static final Property<String> parentId = new Property<>(LenseImagesItem.class, "parentId");
	/**
	 * This is used to convert references to the proper column BaseModel name when querying.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {imageurl, name, parentId};

	public LenseImagesItem_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final Class<LenseImagesItem> getModelClass() {
		return LenseImagesItem.class;
	}

	@Override
	public final String getTableName() {
		return "`LenseImagesItem`";
	}

	@Override
	public final Property getProperty(String name) {
		// Backtick quoting lets bare and quoted names match, and unknown names throw
		// IllegalArgumentException.
		final String quoteIfNeeded = QueryBuilder.quoteIfNeeded(name);
		switch (quoteIfNeeded) {
			case "`imageurl`":
				return imageurl;
			case "`name`":
				// Qualified because the name parameter hides the static field.
				return LenseImagesItem_Table.name;
			case "`parentId`":
				return parentId;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement databaseStatement, LenseImagesItem lenseImagesItem) {
		databaseStatement.bindStringOrNull(1, lenseImagesItem.getImageurl());
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement, LenseImagesItem lenseImagesItem, int i) {
		databaseStatement.bindStringOrNull(1 + i, lenseImagesItem.getImageurl());
		databaseStatement.bindStringOrNull(2 + i, lenseImagesItem.getName());
		// parentId is read as a field, not through a getter, so it has to stay visible to this
		// class.
		databaseStatement.bindStringOrNull(3 + i, lenseImagesItem.parentId);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement databaseStatement, LenseImagesItem lenseImagesItem) {
		databaseStatement.bindStringOrNull(1, lenseImagesItem.getImageurl());
		databaseStatement.bindStringOrNull(2, lenseImagesItem.getName());
		databaseStatement.bindStringOrNull(3, lenseImagesItem.parentId);
		// The fourth placeholder is the WHERE key, bound from the same imageurl as position 1, so
		// the row found is the one keyed by the object's current imageurl.
		databaseStatement.bindStringOrNull(4, lenseImagesItem.getImageurl());
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, LenseImagesItem lenseImagesItem) {
		contentValues.put("`imageurl`", lenseImagesItem.getImageurl());
		contentValues.put("`name`", lenseImagesItem.getName());
		contentValues.put("`parentId`", lenseImagesItem.parentId);
	}

	@Override
	public final boolean exists(LenseImagesItem lenseImagesItem, DatabaseWrapper existenceWrapper) {
		return SQLite.selectCountOf()
		  .from(LenseImagesItem.class).where(getPrimaryConditionClause(lenseImagesItem))
		  .hasData(existenceWrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(LenseImagesItem lenseImagesItem) {
		OperatorGroup clause = OperatorGroup.clause();
		// Row identity is imageurl only, so two items sharing a URL are one row even if their
		// parentId differs.
		clause.and(imageurl.eq(lenseImagesItem.getImageurl()));
		return clause;
	}

	@Override
	public final void loadFromCursor(FlowCursor flowCursor, LenseImagesItem lenseImagesItem) {
		// Read by column name, and missing or NULL columns give the cursor's default.
		lenseImagesItem.setImageurl(flowCursor.getStringOrDefault("imageurl"));
		lenseImagesItem.setName(flowCursor.getStringOrDefault("name"));
		lenseImagesItem.parentId = flowCursor.getStringOrDefault("parentId");
	}

	@Override
	public final String getCreationQuery() {
		// The referenced table name comes from FlowManager at call time, so it follows whatever
		// name NewLenseModel's table is registered under. NO ACTION on both update and delete
		// means SQLite does not cascade a lens's name change or removal to these rows.
		return "CREATE TABLE IF NOT EXISTS `LenseImagesItem`(`imageurl` TEXT, `name` TEXT, `parentId` TEXT, PRIMARY KEY(`imageurl`), FOREIGN KEY(`parentId`) REFERENCES " + FlowManager.getTableName(NewLenseModel.class) + "(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `LenseImagesItem` SET `imageurl`=?,`name`=?,`parentId`=? WHERE `imageurl`=?";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `LenseImagesItem`(`imageurl`,`name`,`parentId`) VALUES (?,?,?)";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `LenseImagesItem` WHERE `imageurl`=?";
	}

	@Override
	public final LenseImagesItem newInstance() {
		return new LenseImagesItem();
	}


}
