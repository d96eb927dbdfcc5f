// Stand-in for Realm's BaseRealm: an open realm over the in-memory store of its path (the real
// one opens a native database file). It also carries the per-thread context a new proxy reads.
package io.realm;

import app.db.TableCache;
import io.realm.internal.ColumnIndices;
import io.realm.internal.ColumnInfo;
import io.realm.internal.MemoryStore;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {
    /** Set around {@code new DataDBProxy()} by whoever builds a managed object, cleared after. */
    public static final ThreadLocal<RealmObjectContext> objectContext =
            ThreadLocal.withInitial(RealmObjectContext::new);

    private final RealmConfiguration config;
    private final MemoryStore store;
    private final TableCache schema;
    private boolean closed;

    protected BaseRealm(RealmConfiguration config) {
        this.config = config;
        this.store = MemoryStore.open(config.getPath(), config.getSchemaMediator().schemaInfo());
        this.schema = new Schema(this, new ColumnIndices(config.getSchemaMediator()));
    }

    /** Throws IllegalStateException once the realm is closed. */
    public void checkIfValid() {
        // Only closing is checked here, while Realm also throws when used from a thread other than
        // the one that opened it.
        if (closed) {
            throw new IllegalStateException("This realm instance has already been closed.");
        }
    }

    /** The path. */
    public String getPath() {
        return config.getPath();
    }

    /** The schema: tables and column info of the model classes. */
    public TableCache getSchema() {
        return schema;
    }

    /** The store. */
    public MemoryStore getStore() {
        return store;
    }

    /** The configuration. */
    public RealmConfiguration getConfiguration() {
        return config;
    }

    /** Begins a write; a second one before commitTransaction() throws IllegalStateException. */
    public void beginTransaction() {
        checkIfValid();
        store.beginWrite();
    }

    /** Commits the write begun by beginTransaction(). */
    public void commitTransaction() {
        checkIfValid();
        store.commitWrite();
    }

    public void close() {
        // One close() ends this realm for every holder, while Realm counts instances and closes
        // only on the last.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The realm's TableCache. */
    private static final class Schema extends TableCache {
        Schema(BaseRealm realm, ColumnIndices schemaSource) {
            super(realm, schemaSource);
        }
    }

    /** What DataDBProxy.initProxyState reads while a managed object is built. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludedFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo,
                boolean acceptDefaultValue, List<String> excludedFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludedFields = excludedFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public List<String> getExcludedFields() {
            return excludedFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }
    }
}
