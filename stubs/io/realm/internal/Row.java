// Stand-in for Realm's native Row: one row of an in-memory Table, by its (stable) index.
package io.realm.internal;

public final class Row {
    private final Table table;
    private final long index;

    public Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public long getLong(long column) {
        return (Long) table.get(column, index);
    }

    public void setLong(long column, long value) {
        table.set(column, index, value);
    }

    public boolean isNull(long column) {
        return table.get(column, index) == null;
    }

    public void setNull(long column) {
        table.set(column, index, null);
    }

    public String getString(long column) {
        return (String) table.get(column, index);
    }

    public void setString(long column, String value) {
        table.set(column, index, value);
    }

    public boolean getBoolean(long column) {
        return (Boolean) table.get(column, index);
    }

    public void setBoolean(long column, boolean value) {
        table.set(column, index, value);
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    /** False once the row is deleted. */
    public boolean isValid() {
        return table.isRowValid(index);
    }
}
