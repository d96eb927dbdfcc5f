// Stand-in for Realm's RealmObject: the base class of the app's model, with validity and delete.
package app.db;

import app.db.internal.RealmProxy;
import app.db.internal.RealmRow;

public abstract class RealmObject implements RealmModel {

    /** An unmanaged object is valid; a managed one while its realm is open and its row lives. */
    public static boolean isValid(RealmModel object) {
        if (!(object instanceof RealmProxy)) {
            return true;
        }
        ProxyState<?> state = ((RealmProxy) object).getProxyState();
        return state.c() != null && !state.b().isClosed() && state.c().isValid();
    }

    /**
     * Deletes this object's row. Needs an open write (IllegalStateException otherwise) and a
     * managed object (IllegalArgumentException otherwise).
     */
    public final void r() {
        if (!(this instanceof RealmProxy)) {
            throw new IllegalArgumentException(
                    "Object not managed by a realm, so it cannot be removed.");
        }
        ProxyState<?> state = ((RealmProxy) this).getProxyState();
        state.b().d();
        RealmRow row = state.c();
        row.getTable().removeRow(row.getIndex());
    }
}
