// Stand-in for Realm's RealmMigration.
package io.realm;

/** Brings a realm's data from an older schema version to the config's; runs inside a write. */
public interface RealmMigration {
    void migrate(Realm realm, long oldVersion, long newVersion);
}
