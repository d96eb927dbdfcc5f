// Stand-in for Realm's native object helper: only row creation, done on the in-memory Table.
package io.realm.internal;

public final class OsObject {
    private OsObject() {
    }

    /** Adds a row holding the column defaults and returns its index; needs an open write. */
    public static long createRow(Table table) {
        return table.addRow();
    }
}
