package app.db;

import io.realm.internal.Table;
import io.realm.internal.Util;

import app.db.internal.RealmColumnInfo;
import app.db.internal.SchemaSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds intermediate table representation objects.
 */
public abstract class TableCache {
    /**
     * Keyed by the internal table name produced by Table.c, not by the class name callers pass to
     * getTable.
     */
    public final Map<String, Table> tablesByName = new HashMap<>();
    public final Map<Class<? extends RealmModel>, Table> tablesByClass = new HashMap<>();
    public final Map<Class<? extends RealmModel>, ObjectSchema> schemasByClass = new HashMap<>();
    public final Map<String, ObjectSchema> schemasByName = new HashMap<>();
    public final Realm realm;
    public final SchemaSource schemaSource;

    /**
     * internalSchemaSource may be null. isSchemaSet then returns false, and every column info
     * lookup throws.
     */
    public TableCache(Realm realm, SchemaSource internalSchemaSource) {
        this.realm = realm;
        this.schemaSource = internalSchemaSource;
    }

    public final RealmColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        checkIfValid();
        return schemaSource.a(clazz);
    }

    public final RealmColumnInfo getColumnInfo(String className) {
        checkIfValid();
        return schemaSource.a(className);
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

    public ObjectSchema getSchema(Class<? extends RealmModel> clazz) {
        ObjectSchema info = schemasByClass.get(clazz);
        if (info != null) {
            return info;
        }

        // New entries are stored under the class returned by Util.a, so requests that map to that
        // class share one ObjectSchema.
        Class<? extends RealmModel> defaultClazz = Util.a(clazz);
        if (!isSameClass(defaultClazz, clazz)) {
            // Reuse the entry stored for the original model class.
            info = schemasByClass.get(defaultClazz);
        }
        if (info == null) {
            Table table = getTableForClass(clazz);
            // Throws IllegalStateException when no schema source is set, and nothing is cached in
            // that case.
            RealmColumnInfo columnInfo = getColumnInfo(defaultClazz);
            info = new ObjectSchemaImpl(realm, this, table, columnInfo);
            schemasByClass.put(defaultClazz, info);
        }
        if (!isSameClass(defaultClazz, clazz)) {
            // Also store the entry under the requested class.
            schemasByClass.put(clazz, info);
        }

        return info;
    }

    public Table getTable(String className) {
        String internalTableName = Table.c(className);
        Table table = tablesByName.get(internalTableName);
        if (table != null) {
            return table;
        }
        // Whatever realm.v() returns is cached as is. A null result is stored too, and the next
        // lookup loads it again.
        table = realm.v().getTable(internalTableName);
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

        Class<? extends RealmModel> defaultClazz = Util.a(clazz);
        if (!isSameClass(defaultClazz, clazz)) {
            // Reuse the table stored for the original model class.
            table = tablesByClass.get(defaultClazz);
        }
        if (table == null) {
            // The table name comes from the schema mapping for defaultClazz, then goes through
            // Table.c, the same conversion getTable uses.
            String className = realm.r().j().a(defaultClazz);
            String internalTableName = Table.c(className);
            table = realm.v().getTable(internalTableName);
            tablesByClass.put(defaultClazz, table);
        }

        if (!isSameClass(defaultClazz, clazz)) {
            // Also store the table under the requested class.
            tablesByClass.put(clazz, table);
        }

        return table;
    }

    /**
     * All four maps are emptied, so the next lookups reload tables from realm.v() and rebuild
     * schemas. schemaSource.a() runs only when a source is set.
     */
    public void clearCaches() {
        if (schemaSource != null) {
            schemaSource.a();
        }
        tablesByName.clear();
        tablesByClass.clear();
        schemasByClass.clear();
        schemasByName.clear();
    }
}
