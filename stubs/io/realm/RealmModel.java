// Stand-in for Realm's RealmModel: the marker interface of classes a realm can store.
package io.realm;

public interface RealmModel {
}
