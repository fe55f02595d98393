// Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the application context and the tables registered by each database holder. Holders are
 * loaded once; a later init with another context reopens the databases under that context.
 */
public final class FlowManager {

    private static Context context;
    private static final Set<Class<?>> loadedHolders = new HashSet<>();
    private static final Map<Class<?>, DatabaseDefinition> tableDatabases = new HashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();

    private FlowManager() {
    }

    /** Keeps the context only; tables come from the holders given to init(FlowConfig). */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context != app) {
            context = app;
            for (DatabaseDefinition definition : databases.values()) {
                definition.close();
            }
        }
    }

    public static synchronized void init(FlowConfig config) {
        init(config.getContext());
        // Only the holders listed here are loaded; DBFlow's init also loads its generated default
        // holder by reflection.
        for (Class<? extends DatabaseHolder> holderClass : config.getDatabaseHolders()) {
            if (loadedHolders.contains(holderClass)) continue;
            DatabaseHolder holder;
            try {
                holder = holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create database holder " + holderClass.getName(), e);
            }
            loadedHolders.add(holderClass);
            tableDatabases.putAll(holder.tableDatabases);
            for (DatabaseDefinition definition : holder.tableDatabases.values()) {
                databases.put(definition.getAssociatedDatabaseClassFile(), definition);
            }
        }
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            // DBFlow throws its own InvalidDBConfiguration here rather than an
            // IllegalStateException.
            throw new IllegalStateException("Database " + databaseClass.getName() + " is not registered");
        }
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = tableDatabases.get(table);
        if (definition == null) {
            // Again DBFlow throws InvalidDBConfiguration instead.
            throw new IllegalStateException("Table " + table.getName() + " is not registered; was FlowManager.init(FlowConfig) called with its holder?");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
