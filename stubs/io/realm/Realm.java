// Stand-in for Realm's Realm class: the app's realm over an in-memory store (one per path, for
// the life of the process) instead of a native database file.
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.MemoryStore;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.io.File;
import java.util.Collections;

public final class Realm extends BaseRealm {
    private static File filesDir;
    private static RealmConfiguration defaultConfig;
    private static Realm defaultInstance;

    private Realm(RealmConfiguration config) {
        super(config);
        MemoryStore store = getStore();
        long oldVersion = store.getVersion();
        long newVersion = config.getSchemaVersion();
        if (oldVersion >= 0 && oldVersion < newVersion && config.getMigration() != null) {
            beginTransaction();
            config.getMigration().migrate(this, oldVersion, newVersion);
            commitTransaction();
        }
        // A config version lower than the stored one is ignored here, while Realm throws
        // IllegalArgumentException.
        if (oldVersion < newVersion) {
            store.setVersion(newVersion);
        }
    }

    /** Remembers the app's files directory, where RealmConfiguration.Builder puts the realm. */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(context) first.");
        }
        return filesDir;
    }

    /** Makes config the default; the next getDefaultInstance() opens a realm with it. */
    public static synchronized void setDefaultConfiguration(RealmConfiguration config) {
        defaultConfig = config;
        defaultInstance = null;
    }

    /** The realm of the default config, shared until it is closed or the config changes. */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfig == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration(config) first.");
        }
        // One instance serves all threads here, while Realm keeps one per thread,
        // reference-counted.
        if (defaultInstance == null || defaultInstance.isClosed()) {
            defaultInstance = new Realm(defaultConfig);
        }
        return defaultInstance;
    }

    /** The class's Table. */
    public Table getTable(Class<? extends RealmModel> clazz) {
        return getSchema().getTableForClass(clazz);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Copies an unmanaged object into a new row (needs an open write); returns the managed one. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E insert(E object) {
        // Realm's insert returns void, while this one returns the managed copy.
        checkIfValid();
        long row = getConfiguration().getSchemaMediator().insert(this, object);
        return get((Class<E>) Util.getOriginalModelClass(object.getClass()), row);
    }

    /** The managed object of a row: a proxy built with BaseRealm.objectContext set to that row. */
    <E extends RealmModel> E get(Class<E> clazz, long row) {
        ColumnInfo columnInfo = getSchema().getColumnInfo(clazz);
        RealmObjectContext context = objectContext.get();
        context.set(this, new Row(getTable(clazz), row), columnInfo, false,
                Collections.<String>emptyList());
        try {
            return getConfiguration().getSchemaMediator().newProxy(clazz);
        } finally {
            context.clear();
        }
    }
}
