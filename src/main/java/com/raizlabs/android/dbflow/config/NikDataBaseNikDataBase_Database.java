/*
 * Registers seven table adapters with a holder and reports fixed settings for the database tied to
 * NikDataBase: the name "DatabaseManager", schema version 2, and foreign keys, backup and
 * consistency checks all switched off.
 */
package com.raizlabs.android.dbflow.config;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.DownloadedNewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.LenseImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;

public final class NikDataBaseNikDataBase_Database extends DatabaseDefinition {
    /**
     * Each adapter is built with this definition passed in, then handed to addModelAdapter along
     * with the holder. A model table left out of this list is not registered by this class.
     */
    public NikDataBaseNikDataBase_Database(DatabaseHolder databaseHolder) {
        this.addModelAdapter(new BaseBGModel_Table(this), databaseHolder);
        this.addModelAdapter(new BaseFrameModel_Table(this), databaseHolder);
        this.addModelAdapter(new BaseStickerModel_Table(this), databaseHolder);
        this.addModelAdapter(new DownloadedLenseResponse_Table(this), databaseHolder);
        this.addModelAdapter(new DownloadedNewLenseModel_Table(this), databaseHolder);
        this.addModelAdapter(new LenseImagesItem_Table(this), databaseHolder);
        this.addModelAdapter(new NewLenseModel_Table(this), databaseHolder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return NikDataBase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    @Override
    public final String getDatabaseName() {
        return "DatabaseManager";
    }

    @Override
    public final int getDatabaseVersion() {
        return 2;
    }
}
