// Stand-in for Realm's immutable object schema: a class's table and column info in one realm.
package app.db;

import app.db.internal.RealmColumnInfo;
import io.realm.internal.Table;

public final class ObjectSchemaImpl extends ObjectSchema {
    public final Realm realm;
    public final TableCache cache;
    public final Table table;
    public final RealmColumnInfo columnInfo;

    public ObjectSchemaImpl(Realm realm, TableCache cache, Table table,
            RealmColumnInfo columnInfo) {
        this.realm = realm;
        this.cache = cache;
        this.table = table;
        this.columnInfo = columnInfo;
    }
}
