package com.raizlabs.android.dbflow.config;

/**
 * Holder of this module's databases, handed to FlowConfig.Builder.addDatabaseHolder.
 */
public final class nikssmanagerGeneratedDatabaseHolder extends DatabaseHolder {
    public nikssmanagerGeneratedDatabaseHolder() {
        new NikDataBaseNikDataBase_Database(this);
    }
}
