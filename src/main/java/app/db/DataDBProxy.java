/*
 * Binds a MemorialDay to one row of the DataDB table, so every getter and setter goes straight to
 * a column instead of a Java field. initProxyState takes the realm, row and ColumnInfo from the
 * thread's object context, and every accessor then looks up its column position in that
 * ColumnInfo. buildSchemaInfo declares the fifteen DataDB columns, and ColumnInfo resolves their
 * positions by the same names against a realm's schema. insert copies a plain MemorialDay into a
 * fresh row through native table calls, while equals and hashCode identify a proxy by realm path,
 * table name and row index.
 */
package app.db;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import app.dialog.MemorialDay;

import java.util.Map;

/**
 * Reads and writes MemorialDay's properties straight from a DataDB row. Each accessor is named
 * after its column, except title ("name"), date ("time"), reminder ("timeRemind"), colorIndex
 * ("color") and resourceId ("fontNumber").
 */
public class DataDBProxy extends app.dialog.MemorialDay implements
        RealmObjectProxy, DataDBFields {

    /**
     * Built once when the class is initialized; getSchemaInfo hands out this same instance, and
     * the column names it declares are the ones ColumnInfo's constructor looks up.
     */
    public static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    /**
     * Column positions for the DataDB table of this proxy's realm. Every accessor reads its index
     * from here, so it has to be set by initProxyState before any getter or setter runs.
     */
    public ColumnInfo columnInfo;
    /**
     * Carries the realm, the row and the construction flags. A null value marks the proxy as not
     * yet initialized, which is the test initProxyState uses.
     */
    public ProxyState<app.dialog.MemorialDay> proxyState;

    /**
     * Ends the construction phase, after which setters take the checkIfValid path instead of
     * writing through the table with the trailing true flag. proxyState must already be set when
     * this body runs.
     */
    public DataDBProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once: a second call returns early, keeping the first column info and row. The
     * thread context from BaseRealm.objectContext must hold this class's ColumnInfo, or the cast
     * throws ClassCastException.
     */
    @Override
    public void initProxyState() {
        if (proxyState != null) {
            return;
        }
        // The context is only read here, so it must already describe this object's realm and row
        // when initProxyState runs.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // Copying the default-value flag here is what lets setters called during construction
        // decide whether to write or silently skip.
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludedFields());
    }

    @Override
    public int getType() {
        // checkIfValid runs before each row read in every getter, so a realm it rejects fails here
        // rather than returning a value from the row.
        proxyState.getRealm().checkIfValid();
        // The column holds a 64-bit integer and the cast keeps only the low 32 bits, so a stored
        // 4294967297 (2^32 + 1) reads back as 1.
        return (int) proxyState.getRow().getLong(columnInfo.typeIndex);
    }

    @Override
    public void setType(int value) {
        // Every setter follows this pattern. When proxyState.isUnderConstruction() holds, the value
        // goes through the row's table with a trailing true flag, and it is dropped with no error
        // when proxyState.getAcceptDefaultValue() is false. Otherwise
        // proxyState.getRealm().checkIfValid() runs before the row setter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.typeIndex, value);
        }
    }

    @Override
    public Long getCreateDate() {
        proxyState.getRealm().checkIfValid();
        // create_date is the one nullable integer column, so the null test comes first and an
        // empty cell returns null instead of a number.
        if (proxyState.getRow().isNull(columnInfo.createDateIndex)) {
            return null;
        }
        // The primitive long is boxed into the Long return value; no narrowing happens here,
        // unlike the int getters.
        return proxyState.getRow().getLong(columnInfo.createDateIndex);
    }

    @Override
    public void setCreateDate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            // Nullable columns need this separate branch: Long and String values can be null and
            // are stored with setNull, whereas the required int and boolean setters have no null
            // case.
            if (value == null) {
                row.getTable()
                        .setNull(columnInfo.createDateIndex, row.getIndex(), true);
            } else {
                row.getTable()
                        .setLong(columnInfo.createDateIndex, row.getIndex(), value.longValue(), true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                // Outside construction a null goes through the row's own setNull, with no trailing
                // flag.
                proxyState.getRow().setNull(columnInfo.createDateIndex);
            } else {
                proxyState.getRow().setLong(columnInfo.createDateIndex, value);
            }
        }
    }

    @Override
    public String getTitle() {
        proxyState.getRealm().checkIfValid();
        // The Java property title is backed by the name column, so toString and the schema show
        // this value under name.
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            // A null title clears the cell rather than storing an empty string; the name column is
            // declared not required in buildSchemaInfo.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String getDate() {
        proxyState.getRealm().checkIfValid();
        // date is backed by the time column and comes back as a plain string; no parsing happens
        // here.
        return proxyState.getRow().getString(columnInfo.timeIndex);
    }

    @Override
    public void setDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.timeIndex);
            } else {
                proxyState.getRow().setString(columnInfo.timeIndex, value);
            }
        }
    }

    @Override
    public String getReminder() {
        proxyState.getRealm().checkIfValid();
        // reminder is backed by the timeRemind column, also stored as an unparsed string.
        return proxyState.getRow().getString(columnInfo.timeRemindIndex);
    }

    @Override
    public void setReminder(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeRemindIndex, row.getIndex(), true);
            } else {
                row.getTable()
                        .setString(columnInfo.timeRemindIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.timeRemindIndex);
            } else {
                proxyState.getRow().setString(columnInfo.timeRemindIndex, value);
            }
        }
    }

    @Override
    public String getNote() {
        proxyState.getRealm().checkIfValid();
        // note maps to a column of the same name and may be null, like the other string columns.
        return proxyState.getRow().getString(columnInfo.noteIndex);
    }

    @Override
    public void setNote(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.noteIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.noteIndex);
            } else {
                proxyState.getRow().setString(columnInfo.noteIndex, value);
            }
        }
    }

    @Override
    public int getTheme() {
        proxyState.getRealm().checkIfValid();
        // theme uses the same long-to-int narrowing as getType.
        return (int) proxyState.getRow().getLong(columnInfo.themeIndex);
    }

    @Override
    public void setTheme(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.themeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.themeIndex, value);
        }
    }

    @Override
    public int getColorIndex() {
        proxyState.getRealm().checkIfValid();
        // The ColumnInfo field colorIndex holds the position of the color column; the getter's own
        // name matches that field, not the column.
        return (int) proxyState.getRow().getLong(columnInfo.colorIndex);
    }

    @Override
    public void setColorIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.colorIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.colorIndex, value);
        }
    }

    @Override
    public String getYear() {
        proxyState.getRealm().checkIfValid();
        // year is kept as a nullable string, not a number, so any text written by setYear is
        // returned unchanged.
        return proxyState.getRow().getString(columnInfo.yearIndex);
    }

    @Override
    public void setYear(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.yearIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.yearIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.yearIndex);
            } else {
                proxyState.getRow().setString(columnInfo.yearIndex, value);
            }
        }
    }

    @Override
    public boolean isLifetime() {
        proxyState.getRealm().checkIfValid();
        // Boolean columns are declared required, so no null check is needed before getBoolean.
        return proxyState.getRow().getBoolean(columnInfo.isLifetimeIndex);
    }

    @Override
    public void setLifetime(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isLifetimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isLifetimeIndex, value);
        }
    }

    @Override
    public boolean isTodayYear() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isTodayYearIndex);
    }

    @Override
    public void setTodayYear(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isTodayYearIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isTodayYearIndex, value);
        }
    }

    @Override
    public int getIsOpen() {
        proxyState.getRealm().checkIfValid();
        // isOpen is an integer column, not a boolean, so any int can be stored and returned; it is
        // narrowed from long like getType.
        return (int) proxyState.getRow().getLong(columnInfo.isOpenIndex);
    }

    @Override
    public void setIsOpen(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.isOpenIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.isOpenIndex, value);
        }
    }

    @Override
    public boolean isCanUse() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.canUseIndex);
    }

    @Override
    public void setCanUse(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.canUseIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.canUseIndex, value);
        }
    }

    @Override
    public int getResourceId() {
        proxyState.getRealm().checkIfValid();
        // resourceId is backed by the fontNumber column and narrowed from long to int.
        return (int) proxyState.getRow().getLong(columnInfo.fontNumberIndex);
    }

    @Override
    public void setResourceId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable()
                    .setLong(columnInfo.fontNumberIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.fontNumberIndex, value);
        }
    }

    @Override
    public boolean isFontCanUse() {
        proxyState.getRealm().checkIfValid();
        // fontCanUse is a required boolean column read the same way as canUse.
        return proxyState.getRow().getBoolean(columnInfo.fontCanUseIndex);
    }

    @Override
    public void setFontCanUse(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable()
                    .setBoolean(columnInfo.fontCanUseIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.fontCanUseIndex, value);
        }
    }

    public static OsObjectSchemaInfo buildSchemaInfo() {
        // The builder is sized for 15 persisted and 0 computed properties; that 15 matches the
        // addPersistedProperty calls below and the super(15) in ColumnInfo, and all three must
        // change together.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DataDB", 15, 0);
        // The three flags are primary key, indexed and required: no column here is a primary key
        // or indexed, int and boolean columns are required, and Long and String columns may hold
        // null.
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        // create_date is the only integer column not required, which is why getCreateDate can
        // return null.
        builder.addPersistedProperty("create_date", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timeRemind", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("theme", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("color", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("year", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isLifetime", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isTodayYear", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isOpen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("canUse", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("fontNumber", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("fontCanUse", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Returns the row index for the object. An object whose proxy state has a non-null getRealm()
     * with getRealm().getPath() equal to realm.getPath() is not copied; its existing index is
     * returned. Any other object gets a new row, and a null Long or String is written as null.
     */
    public static long insert(Realm realm, app.dialog.MemorialDay object,
            Map<RealmModel, Long> cache) {
        // All three checks must pass to skip the copy; a proxy from a different realm path, or one
        // without a realm, is copied like a plain object.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(
                realm.getPath())) {
            // In this branch nothing is added to cache, so the map only records objects for which
            // a row was created.
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        // The table and column positions come from the target realm, not from the object, since
        // the object may be unmanaged and have no ColumnInfo of its own.
        Table table = realm.getTable(MemorialDay.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().getColumnInfo(MemorialDay.class);
        // createRow appends an empty row first; each column is then filled by position using
        // rowIndex.
        long rowIndex = OsObject.createRow(table);
        // The mapping is stored before any value is written. Nothing checks whether object is
        // already in cache, so inserting it twice adds a second row and the later index replaces
        // the earlier one.
        cache.put(object, Long.valueOf(rowIndex));
        // Every native write here passes false as the last argument, unlike the construction-time
        // setters, which pass true.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex,
                object.getType(), false);
        // The Long is held as a Number; longValue() unboxes it only after the null test, since a
        // null create_date takes the nativeSetNull branch.
        Number createDate = object.getCreateDate();
        if (createDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.createDateIndex, rowIndex,
                    createDate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex,
                    false);
        }
        String title = object.getTitle();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, title,
                    false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String date = object.getDate();
        if (date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex,
                    date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
        }
        String reminder = object.getReminder();
        if (reminder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeRemindIndex, rowIndex,
                    reminder, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeRemindIndex, rowIndex,
                    false);
        }
        String note = object.getNote();
        if (note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, note,
                    false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        // Required int columns are written without a null test because the getters return
        // primitives.
        Table.nativeSetLong(tableNativePtr, columnInfo.themeIndex, rowIndex,
                object.getTheme(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorIndex, rowIndex,
                object.getColorIndex(), false);
        String year = object.getYear();
        if (year != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearIndex, rowIndex,
                    year, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLifetimeIndex, rowIndex,
                object.isLifetime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTodayYearIndex, rowIndex,
                object.isTodayYear(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isOpenIndex, rowIndex,
                object.getIsOpen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseIndex, rowIndex,
                object.isCanUse(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fontNumberIndex, rowIndex,
                object.getResourceId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fontCanUseIndex, rowIndex,
                object.isFontCanUse(), false);
        // The returned index is the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Resolves the DataDB column positions against the given schema by creating a new ColumnInfo
     * each call; no instance is kept here.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Two proxies are equal when getRealm().getPath(), the table name and the row index all match,
     * even if they are distinct instances. The class must be exactly DataDBProxy, so a subclass instance never
     * compares equal.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance returns true before any realm or row is touched.
        if (this == o) return true;
        if (o == null) return false;
        Class clazz = o.getClass();
        // An unmanaged MemorialDay with the same values is never equal to a proxy, since only the
        // runtime class is compared here, not field values.
        if (DataDBProxy.class != clazz) return false;

        DataDBProxy other = (DataDBProxy) o;

        // Both proxies must have a realm; getRealm().getPath() is read on each without a null test
        // on the realm itself.
        String path = proxyState.getRealm().getPath();
        String otherPath = other.proxyState.getRealm().getPath();
        // The ternary treats two null paths as equal and a null against a non-null path as
        // different; the table name test below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = other.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // Row indices are compared as longs, so rows past the int range still compare exactly.
        if (proxyState.getRow().getIndex()
                != other.proxyState
                .getRow()
                .getIndex())
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        // The hash combines the same three parts equals compares, path, table name and row index,
        // so equal proxies always hash alike; each step multiplies the running value by 31.
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        String tableName = proxyState.getRow().getTable().getName();
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        long rowIndex = proxyState.getRow().getIndex();
        // Folding the high word into the low one lets large indices differ in the hash: 4294967298
        // (2^32 + 2) XOR 1 is 4294967299, whose low 32 bits give 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // The validity test comes first because each getter below calls checkIfValid and reads the
        // row, which a deleted or closed object cannot do.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Keys use column names, so title is printed under name and resourceId under fontNumber.
        // Each nullable value is fetched twice, once for the null test and once to append, and a
        // null shows as the text null.
        return new StringBuilder("DataDB = proxy[").append("{type:").append(
                getType()).append("}").append(",")
                .append("{create_date:").append(
                        getCreateDate() != null ? getCreateDate() :
                                "null").append("}").append(",")
                .append("{name:").append(
                        getTitle() != null ? getTitle() :
                                "null").append("}").append(",")
                .append("{time:").append(
                        getDate() != null ? getDate() :
                                "null").append("}").append(",")
                .append("{timeRemind:").append(
                        getReminder() != null ? getReminder() :
                                "null").append("}").append(",")
                .append("{note:").append(
                        getNote() != null ? getNote() :
                                "null").append("}").append(",")
                .append("{theme:").append(
                        getTheme()).append("}").append(",")
                .append("{color:").append(
                        getColorIndex()).append("}").append(",")
                .append("{year:").append(
                        getYear() != null ? getYear() :
                                "null").append("}").append(",")
                .append("{isLifetime:").append(
                        isLifetime()).append("}").append(",")
                .append("{isTodayYear:").append(
                        isTodayYear()).append("}").append(",")
                .append("{isOpen:").append(
                        getIsOpen()).append("}").append(",")
                .append("{canUse:").append(
                        isCanUse()).append("}").append(",")
                .append("{fontNumber:").append(
                        getResourceId()).append("}").append(",")
                .append("{fontCanUse:").append(
                        isFontCanUse()).append("}")
                .append("]").toString();
    }

    /**
     * Maps each DataDB column to its position in a given realm's table. The field names follow the
     * columns, so colorIndex is the color column and fontNumberIndex backs resourceId.
     */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        public long typeIndex;
        public long createDateIndex;
        public long nameIndex;
        public long timeIndex;
        public long timeRemindIndex;
        public long noteIndex;
        public long themeIndex;
        public long colorIndex;
        public long yearIndex;
        public long isLifetimeIndex;
        public long isTodayYearIndex;
        public long isOpenIndex;
        public long canUseIndex;
        public long fontNumberIndex;
        public long fontCanUseIndex;
        /**
         * Taken from the schema's column count rather than fixed at 15, so it reflects the DataDB
         * schema as the realm reports it.
         */
        public long maxColumnIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // 15 is the number of columns this class registers; it matches the builder size in
            // buildSchemaInfo.
            super(15);
            // The lookup uses the table name DataDB, the same name buildSchemaInfo declares.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DataDB");
            // Each call passes the Java field name and the column name, identical here, and
            // returns the column's position for the accessors to use.
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.createDateIndex = addColumnDetails("create_date", "create_date", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.timeIndex = addColumnDetails("time", "time", objectSchemaInfo);
            this.timeRemindIndex = addColumnDetails("timeRemind", "timeRemind", objectSchemaInfo);
            this.noteIndex = addColumnDetails("note", "note", objectSchemaInfo);
            this.themeIndex = addColumnDetails("theme", "theme", objectSchemaInfo);
            this.colorIndex = addColumnDetails("color", "color", objectSchemaInfo);
            this.yearIndex = addColumnDetails("year", "year", objectSchemaInfo);
            this.isLifetimeIndex = addColumnDetails("isLifetime", "isLifetime", objectSchemaInfo);
            this.isTodayYearIndex = addColumnDetails("isTodayYear", "isTodayYear", objectSchemaInfo);
            this.isOpenIndex = addColumnDetails("isOpen", "isOpen", objectSchemaInfo);
            this.canUseIndex = addColumnDetails("canUse", "canUse", objectSchemaInfo);
            this.fontNumberIndex = addColumnDetails("fontNumber", "fontNumber", objectSchemaInfo);
            this.fontCanUseIndex = addColumnDetails("fontCanUse", "fontCanUse", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getColumnCount();
        }

        /**
         * Overwrites dst's positions with src's in place, so code that keeps the dst reference
         * sees the new values. Both arguments are cast to this ColumnInfo, so passing another
         * class's info throws ClassCastException.
         */
        @Override
        public final void copyColumnInfo(io.realm.internal.ColumnInfo src,
                io.realm.internal.ColumnInfo dst) {
            final ColumnInfo srcInfo = (ColumnInfo) src;
            final ColumnInfo dstInfo = (ColumnInfo) dst;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.createDateIndex = srcInfo.createDateIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.timeIndex = srcInfo.timeIndex;
            dstInfo.timeRemindIndex = srcInfo.timeRemindIndex;
            dstInfo.noteIndex = srcInfo.noteIndex;
            dstInfo.themeIndex = srcInfo.themeIndex;
            dstInfo.colorIndex = srcInfo.colorIndex;
            dstInfo.yearIndex = srcInfo.yearIndex;
            dstInfo.isLifetimeIndex = srcInfo.isLifetimeIndex;
            dstInfo.isTodayYearIndex = srcInfo.isTodayYearIndex;
            dstInfo.isOpenIndex = srcInfo.isOpenIndex;
            dstInfo.canUseIndex = srcInfo.canUseIndex;
            dstInfo.fontNumberIndex = srcInfo.fontNumberIndex;
            dstInfo.fontCanUseIndex = srcInfo.fontCanUseIndex;
            // maxColumnIndex is copied too, keeping it in step with the positions above.
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }
}
