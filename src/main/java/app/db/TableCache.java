package app.db;

import io.realm.BaseRealm;
import io.realm.ImmutableRealmObjectSchema;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.internal.Table;
import io.realm.internal.Util;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnIndices;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds intermediate table representation objects.
 */
public abstract class TableCache {
    /**
     * Keyed by the internal table name produced by Table.getTableNameForClass, not by the class
     * name callers pass to getTable.
     */
    public final Map<String, Table> tablesByName = new HashMap<>();
    public final Map<Class<? extends RealmModel>, Table> tablesByClass = new HashMap<>();
    public final Map<Class<? extends RealmModel>, RealmObjectSchema> schemasByClass =
            new HashMap<>();
    public final Map<String, RealmObjectSchema> schemasByName = new HashMap<>();
    public final BaseRealm realm;
    public final ColumnIndices schemaSource;

    /**
     * internalSchemaSource may be null. isSchemaSet then returns false, and every column info
     * lookup throws.
     */
    public TableCache(BaseRealm realm, ColumnIndices internalSchemaSource) {
        this.realm = realm;
        this.schemaSource = internalSchemaSource;
    }

    public final ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        checkIfValid();
        return schemaSource.getColumnInfo(clazz);
    }

    public final ColumnInfo getColumnInfo(String className) {
        checkIfValid();
        return schemaSource.getColumnInfo(className);
    }

    /**
     * Throws IllegalStateException before schemaSource is used when no schema source was supplied.
     */
    public final void checkIfValid() {
        if (!isSchemaSet()) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }

    public final boolean isSameClass(Class<? extends RealmModel> defaultClazz,
            Class<? extends RealmModel> clazz) {
        return defaultClazz.equals(clazz);
    }

    public RealmObjectSchema getSchema(Class<? extends RealmModel> clazz) {
        RealmObjectSchema info = schemasByClass.get(clazz);
        if (info != null) {
            return info;
        }

        // New entries are stored under the class returned by Util.getOriginalModelClass, so requests that map to that
        // class share one RealmObjectSchema.
        Class<? extends RealmModel> defaultClazz = Util.getOriginalModelClass(clazz);
        if (!isSameClass(defaultClazz, clazz)) {
            // Reuse the entry stored for the original model class.
            info = schemasByClass.get(defaultClazz);
        }
        if (info == null) {
            Table table = getTableForClass(clazz);
            // Throws IllegalStateException when no schema source is set, and nothing is cached in
            // that case.
            ColumnInfo columnInfo = getColumnInfo(defaultClazz);
            info = new ImmutableRealmObjectSchema(realm, this, table, columnInfo);
            schemasByClass.put(defaultClazz, info);
        }
        if (!isSameClass(defaultClazz, clazz)) {
            // Also store the entry under the requested class.
            schemasByClass.put(clazz, info);
        }

        return info;
    }

    public Table getTable(String className) {
        String internalTableName = Table.getTableNameForClass(className);
        Table table = tablesByName.get(internalTableName);
        if (table != null) {
            return table;
        }
        // Whatever realm.getStore() returns is cached as is. A null result is stored too, and the
        // next lookup loads it again.
        table = realm.getStore().getTable(internalTableName);
        tablesByName.put(internalTableName, table);
        return table;
    }

    public final boolean isSchemaSet() {
        return schemaSource != null;
    }

    public Table getTableForClass(Class<? extends RealmModel> clazz) {
        Table table = tablesByClass.get(clazz);
        if (table != null) {
            return table;
        }

        Class<? extends RealmModel> defaultClazz = Util.getOriginalModelClass(clazz);
        if (!isSameClass(defaultClazz, clazz)) {
            // Reuse the table stored for the original model class.
            table = tablesByClass.get(defaultClazz);
        }
        if (table == null) {
            // The table name comes from the schema mapping for defaultClazz, then goes through
            // Table.getTableNameForClass, the same conversion getTable uses.
            String className =
                    realm.getConfiguration().getSchemaMediator().getSimpleClassName(defaultClazz);
            String internalTableName = Table.getTableNameForClass(className);
            table = realm.getStore().getTable(internalTableName);
            tablesByClass.put(defaultClazz, table);
        }

        if (!isSameClass(defaultClazz, clazz)) {
            // Also store the table under the requested class.
            tablesByClass.put(clazz, table);
        }

        return table;
    }

    /**
     * All four maps are emptied, so the next lookups reload tables from realm.getStore() and
     * rebuild schemas. schemaSource.refresh() runs only when a source is set.
     */
    public void clearCaches() {
        if (schemaSource != null) {
            schemaSource.refresh();
        }
        tablesByName.clear();
        tablesByClass.clear();
        schemasByClass.clear();
        schemasByName.clear();
    }
}
