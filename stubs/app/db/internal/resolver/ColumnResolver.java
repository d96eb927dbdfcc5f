// Stand-in for Realm's field-name resolution in queries: a field name to its column index.
package app.db.internal.resolver;

import app.db.internal.RealmColumnInfo;

public final class ColumnResolver {

    /** Where the resolver gets a class's columns and table (see TableCacheBridge). */
    public interface Listener {
        RealmColumnInfo getColumnInfo(String className);

        long getNativeTablePtr(String className);

        boolean isSchemaSet();
    }

    private final Listener listener;
    private final String className;

    public ColumnResolver(Listener listener, String className) {
        this.listener = listener;
        this.className = className;
    }

    /** Throws IllegalArgumentException for a field the class does not have. */
    public long columnIndex(String fieldName) {
        long index = listener.getColumnInfo(className).getColumnIndex(fieldName);
        if (index < 0) {
            throw new IllegalArgumentException(
                    "Invalid field name '" + fieldName + "' in class " + className);
        }
        return index;
    }
}
