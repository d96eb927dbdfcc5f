/*
 * Adapts a TableCache to FieldDescriptor.SchemaProxy by forwarding each query to it; getColumnInfo
 * throws IllegalStateException when the cache has no schema source, and getNativeTablePtr resolves
 * tables through the cache's name lookup.
 */
package app.db;

import io.realm.internal.ColumnInfo;
import io.realm.internal.fields.FieldDescriptor;

/**
 * Bridge between {@link TableCache} and {@link FieldDescriptor.SchemaProxy}.
 */
public class TableCacheBridge implements FieldDescriptor.SchemaProxy {

    public final TableCache cache;

    public TableCacheBridge(TableCache cache) {
        this.cache = cache;
    }

    @Override
    public ColumnInfo getColumnInfo(String className) {
        return cache.getColumnInfo(className);
    }

    @Override
    public long getNativeTablePtr(String className) {
        return cache.getTable(className).getNativePtr();
    }

    @Override
    public boolean isSchemaSet() {
        return cache.isSchemaSet();
    }

}
