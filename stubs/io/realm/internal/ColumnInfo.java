// Stand-in for Realm's ColumnInfo base: column indexes of one class, found by name in its schema.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> indexByField;

    public ColumnInfo(int columnCount) {
        this.indexByField = new HashMap<>(columnCount * 2);
    }

    /**
     * The column index of realmName, remembered under javaName so that a query can find the
     * column by field name. Throws IllegalArgumentException when the class has no such column.
     */
    protected final long addColumnDetails(String javaName, String realmName,
            OsObjectSchemaInfo schemaInfo) {
        long index = schemaInfo.indexOf(realmName);
        if (index < 0) {
            throw new IllegalArgumentException(
                    "No column " + realmName + " in class " + schemaInfo.getClassName());
        }
        indexByField.put(javaName, index);
        return index;
    }

    /** The column of a field, or -1 when there is no such field. */
    public long getColumnIndex(String fieldName) {
        Long index = indexByField.get(fieldName);
        return index == null ? -1 : index;
    }

    public abstract void copyColumnInfo(ColumnInfo src, ColumnInfo dst);

    /** Takes src's indexes: both the field map and the subclass's own fields. */
    final void copyFrom(ColumnInfo src) {
        indexByField.clear();
        indexByField.putAll(src.indexByField);
        copyColumnInfo(src, this);
    }
}
