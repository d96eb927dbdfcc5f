// Stand-in for Realm's RealmConfiguration: the realm's path, schema version and migration.
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    private final String path;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final DefaultRealmModuleMediator mapping = new DefaultRealmModuleMediator();

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, "default.realm").getPath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    /** The schema mapping of the model classes. */
    public DefaultRealmModuleMediator getSchemaMediator() {
        return mapping;
    }

    /** Needs Realm.init(context) first: the realm lives in the app's files directory. */
    public static final class Builder {
        private final File directory = Realm.filesDir();
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * A negative version is kept as given in this stub, unlike Realm, whose builder throws
         * IllegalArgumentException for any version below zero.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
