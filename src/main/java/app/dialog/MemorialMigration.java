package app.dialog;

import io.realm.RealmMigration;
import io.realm.Realm;

/**
 * Migration of the record store between schema versions.
 */
public class MemorialMigration implements RealmMigration {

    /**
     * Schema version 0 is the first, so there is no step yet.
     */
    @Override
    public void migrate(Realm realm, long oldVersion, long newVersion) {
    }
}
