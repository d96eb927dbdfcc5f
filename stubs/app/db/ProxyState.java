// Stand-in for Realm's ProxyState: what a managed object knows about its realm and row.
package app.db;

import app.db.internal.RealmRow;

import java.util.List;

public final class ProxyState<E> {
    private final E model;
    private Realm realm;
    private RealmRow row;
    private boolean acceptDefaultValue;
    private List<String> excludedFields;
    private boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    /** Marks the proxy's construction finished. */
    public void g() {
        underConstruction = false;
    }

    public void a(Realm realm) {
        this.realm = realm;
    }

    public void b(RealmRow row) {
        this.row = row;
    }

    public void a(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void a(List<String> excludedFields) {
        this.excludedFields = excludedFields;
    }

    public Realm b() {
        return realm;
    }

    public RealmRow c() {
        return row;
    }

    /** True until g() runs. */
    public boolean d() {
        return underConstruction;
    }

    public boolean a() {
        return acceptDefaultValue;
    }
}
