// Stand-in for Realm's native schema: the model classes' column descriptions, by class name.
package io.realm.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> byClassName = new LinkedHashMap<>();

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> classes) {
        for (OsObjectSchemaInfo info : classes) {
            byClassName.put(info.getClassName(), info);
        }
    }

    /** Throws IllegalArgumentException for a class the schema does not hold. */
    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo info = byClassName.get(className);
        if (info == null) {
            throw new IllegalArgumentException("No class in the schema named " + className);
        }
        return info;
    }

    public Collection<OsObjectSchemaInfo> all() {
        return byClassName.values();
    }
}
