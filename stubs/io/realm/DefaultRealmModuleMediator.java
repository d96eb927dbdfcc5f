// Stand-in for the schema mediator Realm's annotation processor generates: the app's model
// classes, their schema names, and how to build, read and insert them. The app has one model:
// MemorialDay, class "DataDB", managed through DataDBProxy.
package io.realm;

import app.db.DataDBProxy;
import app.dialog.MemorialDay;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;

public final class DefaultRealmModuleMediator {
    private static final String DATA_DB = "DataDB";

    private final OsSchemaInfo schemaInfo =
            new OsSchemaInfo(Collections.singletonList(DataDBProxy.getSchemaInfo()));

    /** The schema class name of a model class: MemorialDay gives "DataDB". */
    public String getSimpleClassName(Class<? extends RealmModel> clazz) {
        if (clazz != MemorialDay.class) {
            throw new IllegalArgumentException(clazz + " is not part of the schema.");
        }
        return DATA_DB;
    }

    public OsSchemaInfo schemaInfo() {
        return schemaInfo;
    }

    public ColumnInfo createColumnInfo(String className) {
        checkClassName(className);
        return DataDBProxy.createColumnInfo(schemaInfo);
    }

    /** A new proxy; the caller sets BaseRealm.objectContext around this call. */
    <E extends RealmModel> E newProxy(Class<E> clazz) {
        getSimpleClassName(clazz);
        return clazz.cast(new DataDBProxy());
    }

    long insert(Realm realm, RealmModel object) {
        return DataDBProxy.insert(realm, (MemorialDay) object, new HashMap<>());
    }

    private static void checkClassName(String className) {
        if (!DATA_DB.equals(className)) {
            throw new IllegalArgumentException(className + " is not part of the schema.");
        }
    }
}
