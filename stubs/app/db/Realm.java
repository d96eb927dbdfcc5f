// Stand-in for Realm's BaseRealm: an open realm over the in-memory store of its path (the real
// one opens a native database file). It also carries the per-thread context a new proxy reads.
package app.db;

import app.db.internal.RealmColumnInfo;
import app.db.internal.RealmRow;
import app.db.internal.SchemaSource;
import data.store.PayConfig;
import io.realm.internal.MemoryStore;

import java.util.List;

public abstract class Realm {
    /** Set around {@code new DataDBProxy()} by whoever builds a managed object, cleared after. */
    public static final ThreadLocal<ThreadContext> h = ThreadLocal.withInitial(ThreadContext::new);

    private final PayConfig config;
    private final MemoryStore store;
    private final TableCache schema;
    private boolean closed;

    protected Realm(PayConfig config) {
        this.config = config;
        this.store = MemoryStore.open(config.getPath(), config.j().schemaInfo());
        this.schema = new Schema(this, new SchemaSource(config.j()));
    }

    /** Throws IllegalStateException once the realm is closed. */
    public void d() {
        if (closed) {
            throw new IllegalStateException("This realm instance has already been closed.");
        }
    }

    /** The path. */
    public String s() {
        return config.getPath();
    }

    /** The schema: tables and column info of the model classes. */
    public TableCache t() {
        return schema;
    }

    /** The store. */
    public MemoryStore v() {
        return store;
    }

    /** The configuration. */
    public PayConfig r() {
        return config;
    }

    /** Begins a write; a second one before n() throws IllegalStateException. */
    public void b() {
        d();
        store.beginWrite();
    }

    /** Commits the write begun by b(). */
    public void n() {
        d();
        store.commitWrite();
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The realm's TableCache. */
    private static final class Schema extends TableCache {
        Schema(Realm realm, SchemaSource schemaSource) {
            super(realm, schemaSource);
        }
    }

    /** What DataDBProxy.initProxyState reads while a managed object is built. */
    public static final class ThreadContext {
        private Realm realm;
        private RealmRow row;
        private RealmColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludedFields;

        public void set(Realm realm, RealmRow row, RealmColumnInfo columnInfo,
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

        public boolean b() {
            return acceptDefaultValue;
        }

        public RealmColumnInfo c() {
            return columnInfo;
        }

        public List<String> d() {
            return excludedFields;
        }

        public Realm e() {
            return realm;
        }

        public RealmRow f() {
            return row;
        }
    }
}
