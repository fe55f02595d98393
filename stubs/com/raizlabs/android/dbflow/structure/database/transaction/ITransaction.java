// Stand-in for DBFlow's ITransaction (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Work run by DatabaseDefinition.executeTransaction inside one database transaction. */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
