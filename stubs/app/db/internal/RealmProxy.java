// Stand-in for Realm's RealmObjectProxy: implemented by the managed class of a model (DataDBProxy).
package app.db.internal;

import app.db.ProxyState;

public interface RealmProxy {
    void initProxyState();

    ProxyState<?> getProxyState();
}
