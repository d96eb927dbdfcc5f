// Stand-in for Realm's field-name resolution in queries: a field name to its column index.
package io.realm.internal.fields;

import io.realm.internal.ColumnInfo;

public final class FieldDescriptor {

    /** Where the resolver gets a class's columns and table (see TableCacheBridge). */
    public interface SchemaProxy {
        ColumnInfo getColumnInfo(String className);

        long getNativeTablePtr(String className);

        boolean isSchemaSet();
    }

    private final SchemaProxy listener;
    private final String className;

    public FieldDescriptor(SchemaProxy listener, String className) {
        this.listener = listener;
        this.className = className;
    }

    /** Throws IllegalArgumentException for a field the class does not have. */
    public long columnIndex(String fieldName) {
        // A dotted link path is looked up as one field name here, whereas Realm follows it through
        // the linked classes.
        long index = listener.getColumnInfo(className).getColumnIndex(fieldName);
        if (index < 0) {
            throw new IllegalArgumentException(
                    "Invalid field name '" + fieldName + "' in class " + className);
        }
        return index;
    }
}
