// Stand-in for Realm's ProxyState: what a managed object knows about its realm and row.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E> {
    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludedFields;
    private boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    /** Marks the proxy's construction finished. */
    public void setConstructionFinished() {
        underConstruction = false;
    }

    public void setRealm(BaseRealm realm) {
        this.realm = realm;
    }

    public void setRow(Row row) {
        this.row = row;
    }

    public void setAcceptDefaultValue(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void setExcludeFields(List<String> excludedFields) {
        this.excludedFields = excludedFields;
    }

    public BaseRealm getRealm() {
        return realm;
    }

    public Row getRow() {
        return row;
    }

    /** True until setConstructionFinished() runs. */
    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public boolean getAcceptDefaultValue() {
        return acceptDefaultValue;
    }
}
