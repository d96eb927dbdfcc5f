// Stand-in for Realm's RealmObjectSchema: what TableCache caches per model class.
package app.db;

public abstract class ObjectSchema {
}
