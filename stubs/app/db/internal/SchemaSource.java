// Stand-in for Realm's ColumnIndices: the column info of each model class, built once and cached.
package app.db.internal;

import app.db.RealmModel;
import data.store.SchemaMapping;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.Map;

public final class SchemaSource {
    private final SchemaMapping mapping;
    private final Map<String, RealmColumnInfo> byClassName = new HashMap<>();

    public SchemaSource(SchemaMapping mapping) {
        this.mapping = mapping;
    }

    /** By model class; a proxy class gives its model's column info. */
    public RealmColumnInfo a(Class<? extends RealmModel> clazz) {
        return a(mapping.a(Util.a(clazz)));
    }

    /** By schema class name, e.g. "DataDB". */
    public RealmColumnInfo a(String className) {
        RealmColumnInfo info = byClassName.get(className);
        if (info == null) {
            info = mapping.createColumnInfo(className);
            byClassName.put(className, info);
        }
        return info;
    }

    /** Rebuilds every cached column info in place, so holders of the old objects see the new. */
    public void a() {
        for (Map.Entry<String, RealmColumnInfo> entry : byClassName.entrySet()) {
            entry.getValue().copyFrom(mapping.createColumnInfo(entry.getKey()));
        }
    }
}
