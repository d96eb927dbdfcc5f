// Stand-in for Realm's native shared realm (the database file): an in-memory set of tables, one
// store per realm path for the life of the process. It also tracks the open write.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public final class MemoryStore {
    private static final Map<String, MemoryStore> BY_PATH = new HashMap<>();

    private final Map<String, Table> tables = new HashMap<>();
    private boolean inWrite;
    /** The schema version, -1 until the first realm on this path sets it. */
    private long version = -1;

    private MemoryStore(OsSchemaInfo schema) {
        for (OsObjectSchemaInfo info : schema.all()) {
            String name = Table.getTableNameForClass(info.getClassName());
            tables.put(name, new Table(name, info, this));
        }
    }

    /** The store of a path, created empty with a table per schema class on first use. */
    public static synchronized MemoryStore open(String path, OsSchemaInfo schema) {
        return BY_PATH.computeIfAbsent(path, p -> new MemoryStore(schema));
    }

    /**
     * By internal name (see Table.getTableNameForClass); null for a table the store does not
     * have.
     */
    public Table getTable(String internalName) {
        return tables.get(internalName);
    }

    public void beginWrite() {
        // There is one flag per path, so a second write throws here even when it comes from
        // another thread; Realm instead waits for the first write to end.
        if (inWrite) {
            throw new IllegalStateException("A write is already open on this realm.");
        }
        inWrite = true;
    }

    public void commitWrite() {
        checkInWrite();
        inWrite = false;
    }

    public boolean isInWrite() {
        return inWrite;
    }

    public void checkInWrite() {
        if (!inWrite) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
