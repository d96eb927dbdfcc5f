// Stand-in for Realm's immutable object schema: a class's table and column info in one realm.
package io.realm;

import app.db.TableCache;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

public final class ImmutableRealmObjectSchema extends RealmObjectSchema {
    public final BaseRealm realm;
    public final TableCache cache;
    public final Table table;
    public final ColumnInfo columnInfo;

    public ImmutableRealmObjectSchema(BaseRealm realm, TableCache cache, Table table,
            ColumnInfo columnInfo) {
        this.realm = realm;
        this.cache = cache;
        this.table = table;
        this.columnInfo = columnInfo;
    }
}
