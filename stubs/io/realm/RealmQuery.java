// Stand-in for Realm's RealmQuery: scans a table's live rows, keeps those whose columns equal
// the given values, and orders them by one column (ascending, nulls first, ties by row order).
package io.realm;

import app.db.TableCacheBridge;
import io.realm.internal.fields.FieldDescriptor;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final FieldDescriptor columns;
    private final List<Long> conditionColumns = new ArrayList<>();
    private final List<Object> conditionValues = new ArrayList<>();
    private long sortColumn = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.columns = new FieldDescriptor(new TableCacheBridge(realm.getSchema()),
                realm.getConfiguration().getSchemaMediator().getSimpleClassName(clazz));
    }

    /** Field names are the column names, e.g. "type", "create_date", "isLifetime". */
    public RealmQuery<E> equalTo(String field, long value) {
        return addCondition(field, value);
    }

    public RealmQuery<E> equalTo(String field, boolean value) {
        return addCondition(field, value);
    }

    public RealmQuery<E> sort(String field) {
        sortColumn = columns.columnIndex(field);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> objects = new ArrayList<>();
        for (long row : rows()) {
            objects.add(realm.get(clazz, row));
        }
        return new RealmResults<>(objects);
    }

    /** The first match in sort order, or null when nothing matches. */
    public E findFirst() {
        List<Long> rows = rows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    private RealmQuery<E> addCondition(String field, Object value) {
        conditionColumns.add(columns.columnIndex(field));
        conditionValues.add(value);
        return this;
    }

    private List<Long> rows() {
        realm.checkIfValid();
        List<Long> rows = new ArrayList<>();
        for (long row = 0; row < table.slotCount(); row++) {
            if (table.isRowValid(row) && matches(row)) {
                rows.add(row);
            }
        }
        if (sortColumn >= 0) {
            rows.sort(Comparator.comparing(row -> sortKey(row),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return rows;
    }

    private boolean matches(long row) {
        for (int i = 0; i < conditionColumns.size(); i++) {
            // Values are not type-checked: a long compared against a String column simply never
            // matches here, whereas Realm throws IllegalArgumentException for the type mismatch.
            if (!Objects.equals(table.get(conditionColumns.get(i), row), conditionValues.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Column values are Long, String or Boolean, all Comparable with their own kind. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparable<Object> sortKey(long row) {
        return (Comparable) table.get(sortColumn, row);
    }
}
