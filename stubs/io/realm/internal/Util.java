// Stand-in for Realm's internal utilities: only the proxy-to-model class lookup.
package io.realm.internal;

import app.db.RealmModel;
import app.db.internal.RealmProxy;

public final class Util {
    private Util() {
    }

    /** The model class behind a proxy class (DataDBProxy gives MemorialDay); others as is. */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> a(Class<? extends RealmModel> clazz) {
        if (RealmProxy.class.isAssignableFrom(clazz)) {
            return (Class<? extends RealmModel>) clazz.getSuperclass();
        }
        return clazz;
    }
}
