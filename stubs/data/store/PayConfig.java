// Stand-in for Realm's RealmConfiguration: the realm's path, schema version and migration.
package data.store;

import java.io.File;

public final class PayConfig {
    private final String path;
    private final long schemaVersion;
    private final Migration migration;
    private final SchemaMapping mapping = new SchemaMapping();

    private PayConfig(Builder builder) {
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

    public Migration getMigration() {
        return migration;
    }

    /** The schema mapping of the model classes. */
    public SchemaMapping j() {
        return mapping;
    }

    /** Brings a realm's data from an older schema version to the config's; runs inside a write. */
    public interface Migration {
        void migrate(PayController realm, long oldVersion, long newVersion);
    }

    /** Needs PayController.init(context) first: the realm lives in the app's files directory. */
    public static final class Builder {
        private final File directory = PayController.filesDir();
        private long schemaVersion;
        private Migration migration;

        /** Sets the schema version. */
        public Builder setTimeout(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder setMigration(Migration migration) {
            this.migration = migration;
            return this;
        }

        public PayConfig build() {
            return new PayConfig(this);
        }
    }
}
