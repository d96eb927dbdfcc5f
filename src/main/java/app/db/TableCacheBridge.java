package app.db;

import app.db.internal.RealmColumnInfo;
import app.db.internal.resolver.ColumnResolver;

/**
 * Bridge between {@link TableCache} and {@link ColumnResolver.Listener}.
 */
public class TableCacheBridge implements ColumnResolver.Listener {

    public final TableCache cache;

    public TableCacheBridge(TableCache cache) {
        this.cache = cache;
    }

    /**
     * Throws IllegalStateException when the cache has no schema source.
     */
    @Override
    public RealmColumnInfo getColumnInfo(String className) {
        return cache.getColumnInfo(className);
    }

    /**
     * Goes through TableCache.getTable, so the table is cached after the first lookup by this
     * class name.
     */
    @Override
    public long getNativeTablePtr(String className) {
        return cache.getTable(className).getNativePtr();
    }

    @Override
    public boolean isSchemaSet() {
        return cache.isSchemaSet();
    }

}
