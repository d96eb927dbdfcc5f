// Stand-in for Realm's column type enum: only the types the app's schema uses.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    STRING,
    BOOLEAN
}
