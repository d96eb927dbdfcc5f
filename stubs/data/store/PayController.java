// Stand-in for Realm's Realm class: the app's realm over an in-memory store (one per path, for
// the life of the process) instead of a native database file.
package data.store;

import android.content.Context;

import app.db.Realm;
import app.db.RealmModel;
import app.db.internal.RealmColumnInfo;
import app.db.internal.RealmRow;
import io.realm.internal.MemoryStore;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.io.File;
import java.util.Collections;

public final class PayController extends Realm {
    private static File filesDir;
    private static PayConfig defaultConfig;
    private static PayController defaultInstance;

    private PayController(PayConfig config) {
        super(config);
        MemoryStore store = v();
        long oldVersion = store.getVersion();
        long newVersion = config.getSchemaVersion();
        if (oldVersion >= 0 && oldVersion < newVersion && config.getMigration() != null) {
            b();
            config.getMigration().migrate(this, oldVersion, newVersion);
            n();
        }
        if (oldVersion < newVersion) {
            store.setVersion(newVersion);
        }
    }

    /** Remembers the app's files directory, where PayConfig.Builder puts the realm. */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call PayController.init(context) first.");
        }
        return filesDir;
    }

    /** Makes config the default; the next y() opens a realm with it. */
    public static synchronized void setConfig(PayConfig config) {
        defaultConfig = config;
        defaultInstance = null;
    }

    /** The realm of the default config, shared until it is closed or the config changes. */
    public static synchronized PayController y() {
        if (defaultConfig == null) {
            throw new IllegalStateException("Call PayController.setConfig(config) first.");
        }
        if (defaultInstance == null || defaultInstance.isClosed()) {
            defaultInstance = new PayController(defaultConfig);
        }
        return defaultInstance;
    }

    /** The class's Table. */
    public Table a(Class<? extends RealmModel> clazz) {
        return t().getTableForClass(clazz);
    }

    public <E extends RealmModel> RecordQuery<E> where(Class<E> clazz) {
        d();
        return new RecordQuery<>(this, clazz);
    }

    /** Copies an unmanaged object into a new row (needs an open write); returns the managed one. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E insert(E object) {
        d();
        long row = r().j().insert(this, object);
        return get((Class<E>) Util.a(object.getClass()), row);
    }

    /** The managed object of a row: a proxy built with Realm.h's context set to that row. */
    <E extends RealmModel> E get(Class<E> clazz, long row) {
        RealmColumnInfo columnInfo = t().getColumnInfo(clazz);
        ThreadContext context = h.get();
        context.set(this, new RealmRow(a(clazz), row), columnInfo, false,
                Collections.<String>emptyList());
        try {
            return r().j().newProxy(clazz);
        } finally {
            context.clear();
        }
    }
}
