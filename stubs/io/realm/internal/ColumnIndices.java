// Stand-in for Realm's ColumnIndices: the column info of each model class, built once and cached.
package io.realm.internal;

import io.realm.DefaultRealmModuleMediator;
import io.realm.RealmModel;

import java.util.HashMap;
import java.util.Map;

public final class ColumnIndices {
    private final DefaultRealmModuleMediator mapping;
    private final Map<String, ColumnInfo> byClassName = new HashMap<>();

    public ColumnIndices(DefaultRealmModuleMediator mapping) {
        this.mapping = mapping;
    }

    /** By model class; a proxy class gives its model's column info. */
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return getColumnInfo(mapping.getSimpleClassName(Util.getOriginalModelClass(clazz)));
    }

    /** By schema class name, e.g. "DataDB". */
    public ColumnInfo getColumnInfo(String className) {
        ColumnInfo info = byClassName.get(className);
        if (info == null) {
            info = mapping.createColumnInfo(className);
            byClassName.put(className, info);
        }
        return info;
    }

    /** Rebuilds every cached column info in place, so holders of the old objects see the new. */
    public void refresh() {
        for (Map.Entry<String, ColumnInfo> entry : byClassName.entrySet()) {
            entry.getValue().copyFrom(mapping.createColumnInfo(entry.getKey()));
        }
    }
}
