// Stand-in for Realm's native description of one class's columns: a plain Java list of properties.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public final class OsObjectSchemaInfo {
    private final String className;
    private final List<String> names;
    private final List<RealmFieldType> types;
    private final List<Boolean> required;

    private OsObjectSchemaInfo(Builder builder) {
        this.className = builder.className;
        this.names = builder.names;
        this.types = builder.types;
        this.required = builder.required;
    }

    /** The column count. */
    public long getColumnCount() {
        return names.size();
    }

    public String getClassName() {
        return className;
    }

    /** The column index of a property, or -1 when the class has no such property. */
    public long indexOf(String name) {
        return names.indexOf(name);
    }

    public RealmFieldType typeAt(long column) {
        return types.get((int) column);
    }

    public boolean isRequired(long column) {
        return required.get((int) column);
    }

    /** Builder: properties get column indexes in the order they are added. */
    public static final class Builder {
        private final String className;
        private final List<String> names;
        private final List<RealmFieldType> types;
        private final List<Boolean> required;

        public Builder(String className, int propertyCount, int computedCount) {
            this.className = className;
            this.names = new ArrayList<>(propertyCount);
            this.types = new ArrayList<>(propertyCount);
            this.required = new ArrayList<>(propertyCount);
        }

        /** Primary keys and indexes are not modelled: every lookup scans the rows. */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey,
                boolean isIndexed, boolean isRequired) {
            // isPrimaryKey is dropped, so two rows may share a key value here, whereas Realm
            // rejects a duplicate primary key on insert.
            names.add(name);
            types.add(type);
            required.add(isRequired);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(this);
        }
    }
}
