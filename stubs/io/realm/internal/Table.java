// Stand-in for Realm's native table: an in-memory list of rows. A deleted row leaves an empty
// slot, so every other row keeps its index. The "native pointer" is a key in a static registry.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Table {
    private static final Map<Long, Table> BY_PTR = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);

    private final String name;
    private final OsObjectSchemaInfo schema;
    private final MemoryStore store;
    private final long nativePtr;
    /** One value array per row; null once the row is deleted. */
    private final List<Object[]> rows = new ArrayList<>();

    Table(String name, OsObjectSchemaInfo schema, MemoryStore store) {
        this.name = name;
        this.schema = schema;
        this.store = store;
        this.nativePtr = NEXT_PTR.getAndIncrement();
        BY_PTR.put(nativePtr, this);
    }

    /** The internal table name of a class, e.g. "class_DataDB". */
    public static String getTableNameForClass(String className) {
        return "class_" + className;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    /** The internal table name. */
    public String getName() {
        return name;
    }

    public static void nativeSetLong(long ptr, long column, long row, long value,
            boolean isDefault) {
        BY_PTR.get(ptr).set(column, row, value);
    }

    public static void nativeSetNull(long ptr, long column, long row, boolean isDefault) {
        BY_PTR.get(ptr).set(column, row, null);
    }

    public static void nativeSetString(long ptr, long column, long row, String value,
            boolean isDefault) {
        BY_PTR.get(ptr).set(column, row, value);
    }

    public static void nativeSetBoolean(long ptr, long column, long row, boolean value,
            boolean isDefault) {
        BY_PTR.get(ptr).set(column, row, value);
    }

    public void setLong(long column, long row, long value, boolean isDefault) {
        set(column, row, value);
    }

    /** Writes null. */
    public void setNull(long column, long row, boolean isDefault) {
        set(column, row, null);
    }

    public void setString(long column, long row, String value, boolean isDefault) {
        set(column, row, value);
    }

    public void setBoolean(long column, long row, boolean value, boolean isDefault) {
        set(column, row, value);
    }

    /** Appends a row: 0 / false in required columns, null in the others. */
    public long addRow() {
        store.checkInWrite();
        Object[] values = new Object[(int) schema.getColumnCount()];
        for (int column = 0; column < values.length; column++) {
            if (schema.isRequired(column)) {
                values[column] = schema.typeAt(column) == io.realm.RealmFieldType.BOOLEAN
                        ? (Object) Boolean.FALSE : (Object) 0L;
            }
        }
        rows.add(values);
        return rows.size() - 1;
    }

    /** Empties the row's slot; the indexes of the other rows do not move. */
    public void removeRow(long row) {
        store.checkInWrite();
        values(row);
        rows.set((int) row, null);
    }

    /** Row slots ever created, deleted ones included: live rows are those below this count. */
    public long slotCount() {
        return rows.size();
    }

    public boolean isRowValid(long row) {
        return row >= 0 && row < rows.size() && rows.get((int) row) != null;
    }

    /** A Long, String, Boolean or null. */
    public Object get(long column, long row) {
        return values(row)[(int) column];
    }

    public void set(long column, long row, Object value) {
        store.checkInWrite();
        // Neither type nor nullability is checked, so null goes into a required column here,
        // whereas Realm throws IllegalArgumentException.
        values(row)[(int) column] = value;
    }

    private Object[] values(long row) {
        if (!isRowValid(row)) {
            throw new IllegalStateException("Row " + row + " of " + name
                    + " was deleted: the object is no longer valid.");
        }
        return rows.get((int) row);
    }
}
