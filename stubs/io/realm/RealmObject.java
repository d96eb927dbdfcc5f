// Stand-in for Realm's RealmObject: the base class of the app's model, with validity and delete.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    /** An unmanaged object is valid; a managed one while its realm is open and its row lives. */
    public static boolean isValid(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            return true;
        }
        ProxyState<?> state = ((RealmObjectProxy) object).getProxyState();
        return state.getRow() != null && !state.getRealm().isClosed() && state.getRow().isValid();
    }

    /**
     * Deletes this object's row. Needs an open write (IllegalStateException otherwise) and a
     * managed object (IllegalArgumentException otherwise).
     */
    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException(
                    "Object not managed by a realm, so it cannot be removed.");
        }
        ProxyState<?> state = ((RealmObjectProxy) this).getProxyState();
        state.getRealm().checkIfValid();
        Row row = state.getRow();
        row.getTable().removeRow(row.getIndex());
    }
}
