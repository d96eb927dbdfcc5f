// Stand-in for Realm's RealmObjectSchema: what TableCache caches per model class.
package io.realm;

public abstract class RealmObjectSchema {
}
