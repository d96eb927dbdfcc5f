// Stand-in for Realm's RealmObjectProxy: implemented by the managed class of a model (DataDBProxy).
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy {
    void initProxyState();

    ProxyState<?> getProxyState();
}
