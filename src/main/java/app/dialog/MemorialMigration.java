package app.dialog;

import data.store.PayConfig;
import data.store.PayController;

/**
 * Migration of the record store between schema versions.
 */
public class MemorialMigration implements PayConfig.Migration {

    /**
     * Schema version 0 is the first, so there is no step yet.
     */
    @Override
    public void migrate(PayController realm, long oldVersion, long newVersion) {
    }
}
