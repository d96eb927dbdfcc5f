package app.db;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import app.db.internal.RealmColumnInfo;
import app.db.internal.RealmProxy;
import app.db.internal.RealmRow;
import app.dialog.MemorialDay;
import data.store.PayController;

import java.util.Map;

/**
 * Reads and writes MemorialDay's properties straight from a DataDB row. Accessor names differ from
 * column names: title is "name", subtitle is "time", description is "timeRemind", lunar is "note",
 * tag is "theme", count is "color" and remark is "year". The rest: sent is "isLifetime", pinned is
 * "isTodayYear", repeatDays is "isOpen", todayYear is "canUse", position is "fontNumber" and
 * lifetime is "fontCanUse".
 */
public class DataDBProxy extends app.dialog.MemorialDay implements
        RealmProxy, DataDBFields {

    /**
     * Built once when the class loads and shared by every proxy.
     */
    public static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    public ColumnInfo columnInfo;
    public ProxyState<app.dialog.MemorialDay> proxyState;

    public DataDBProxy() {
        proxyState.g();
    }

    /**
     * Runs at most once: a second call returns early, keeping the first column info and row. The
     * thread context from Realm.h must hold this class's ColumnInfo, or the cast throws
     * ClassCastException.
     */
    @Override
    public void initProxyState() {
        if (proxyState != null) {
            return;
        }
        Realm.ThreadContext context = Realm.h.get();
        this.columnInfo = (ColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public int getType() {
        proxyState.b().d();
        // Int properties live in INTEGER columns as long, and this cast keeps only the low 32
        // bits. A stored 4294967297 (2^32 + 1) reads back as 1.
        return (int) proxyState.c().getLong(columnInfo.typeIndex);
    }

    @Override
    public void setType(int value) {
        // Every setter follows this pattern. When proxyState.d() holds, the value goes through the
        // row's table with a trailing true flag, and it is dropped with no error when
        // proxyState.a() is false. Otherwise proxyState.b().d() runs before the row setter.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable().a(columnInfo.typeIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setLong(columnInfo.typeIndex, value);
        }
    }

    @Override
    public Long getCreateDate() {
        proxyState.b().d();
        // create_date is nullable, so an empty cell returns null rather than a number.
        if (proxyState.c().isNull(columnInfo.createDateIndex)) {
            return null;
        }
        return proxyState.c().getLong(columnInfo.createDateIndex);
    }

    @Override
    public void setCreateDate(Long value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            // A null value selects the table overload without a value, which writes null into the
            // cell.
            if (value == null) {
                row.getTable()
                        .a(columnInfo.createDateIndex, row.getIndex(), true);
            } else {
                row.getTable()
                        .a(columnInfo.createDateIndex, row.getIndex(), value.longValue(), true);
            }
        } else {
            proxyState.b().d();
            if (value == null) {
                proxyState.c().setNull(columnInfo.createDateIndex);
            } else {
                proxyState.c().setLong(columnInfo.createDateIndex, value);
            }
        }
    }

    @Override
    public String getTitle() {
        proxyState.b().d();
        return proxyState.c().getString(columnInfo.nameIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            if (value == null) {
                row.getTable().a(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.b().d();
            if (value == null) {
                proxyState.c().setNull(columnInfo.nameIndex);
            } else {
                proxyState.c().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String getSubtitle() {
        proxyState.b().d();
        return proxyState.c().getString(columnInfo.timeIndex);
    }

    @Override
    public void setSubtitle(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            if (value == null) {
                row.getTable().a(columnInfo.timeIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.timeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.b().d();
            if (value == null) {
                proxyState.c().setNull(columnInfo.timeIndex);
            } else {
                proxyState.c().setString(columnInfo.timeIndex, value);
            }
        }
    }

    @Override
    public String getDescription() {
        proxyState.b().d();
        return proxyState.c().getString(columnInfo.timeRemindIndex);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            if (value == null) {
                row.getTable().a(columnInfo.timeRemindIndex, row.getIndex(), true);
            } else {
                row.getTable()
                        .a(columnInfo.timeRemindIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.b().d();
            if (value == null) {
                proxyState.c().setNull(columnInfo.timeRemindIndex);
            } else {
                proxyState.c().setString(columnInfo.timeRemindIndex, value);
            }
        }
    }

    @Override
    public String getLunar() {
        proxyState.b().d();
        return proxyState.c().getString(columnInfo.noteIndex);
    }

    @Override
    public void setLunar(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            if (value == null) {
                row.getTable().a(columnInfo.noteIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.noteIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.b().d();
            if (value == null) {
                proxyState.c().setNull(columnInfo.noteIndex);
            } else {
                proxyState.c().setString(columnInfo.noteIndex, value);
            }
        }
    }

    @Override
    public int getTag() {
        proxyState.b().d();
        return (int) proxyState.c().getLong(columnInfo.themeIndex);
    }

    @Override
    public void setTag(int value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable().a(columnInfo.themeIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setLong(columnInfo.themeIndex, value);
        }
    }

    @Override
    public int getCount() {
        proxyState.b().d();
        return (int) proxyState.c().getLong(columnInfo.colorIndex);
    }

    @Override
    public void setCount(int value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable().a(columnInfo.colorIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setLong(columnInfo.colorIndex, value);
        }
    }

    @Override
    public String getRemark() {
        proxyState.b().d();
        return proxyState.c().getString(columnInfo.yearIndex);
    }

    @Override
    public void setRemark(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            if (value == null) {
                row.getTable().a(columnInfo.yearIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.yearIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.b().d();
            if (value == null) {
                proxyState.c().setNull(columnInfo.yearIndex);
            } else {
                proxyState.c().setString(columnInfo.yearIndex, value);
            }
        }
    }

    @Override
    public boolean isSent() {
        proxyState.b().d();
        // isSent reads and writes the "isLifetime" column, while isLifetime() uses "fontCanUse".
        // Keep each accessor on its own column when editing, or existing rows will be read into
        // the wrong property.
        return proxyState.c().getBoolean(columnInfo.isLifetimeIndex);
    }

    @Override
    public void setSent(boolean value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable().a(columnInfo.isLifetimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setBoolean(columnInfo.isLifetimeIndex, value);
        }
    }

    @Override
    public boolean isPinned() {
        proxyState.b().d();
        // isPinned reads and writes the "isTodayYear" column, while isTodayYear() uses "canUse".
        return proxyState.c().getBoolean(columnInfo.isTodayYearIndex);
    }

    @Override
    public void setPinned(boolean value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable().a(columnInfo.isTodayYearIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setBoolean(columnInfo.isTodayYearIndex, value);
        }
    }

    @Override
    public int getRepeatDays() {
        proxyState.b().d();
        return (int) proxyState.c().getLong(columnInfo.isOpenIndex);
    }

    @Override
    public void setRepeatDays(int value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable().a(columnInfo.isOpenIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setLong(columnInfo.isOpenIndex, value);
        }
    }

    @Override
    public boolean isTodayYear() {
        proxyState.b().d();
        return proxyState.c().getBoolean(columnInfo.canUseIndex);
    }

    @Override
    public void setTodayYear(boolean value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable().a(columnInfo.canUseIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setBoolean(columnInfo.canUseIndex, value);
        }
    }

    @Override
    public int getPosition() {
        proxyState.b().d();
        return (int) proxyState.c().getLong(columnInfo.fontNumberIndex);
    }

    @Override
    public void setPosition(int value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable()
                    .a(columnInfo.fontNumberIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setLong(columnInfo.fontNumberIndex, value);
        }
    }

    @Override
    public boolean isLifetime() {
        proxyState.b().d();
        return proxyState.c().getBoolean(columnInfo.fontCanUseIndex);
    }

    @Override
    public void setLifetime(boolean value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            RealmRow row = proxyState.c();
            row.getTable()
                    .a(columnInfo.fontCanUseIndex, row.getIndex(), value, true);
        } else {
            proxyState.b().d();
            proxyState.c().setBoolean(columnInfo.fontCanUseIndex, value);
        }
    }

    /**
     * The 15 passed to the builder must equal the number of properties added below and the 15
     * given to ColumnInfo. The last flag is true exactly for the int and boolean columns and false
     * for the Long and String ones, which are the columns whose setters accept null.
     */
    public static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("DataDB", 15, 0);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        builder.a("create_date", RealmFieldType.INTEGER, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("time", RealmFieldType.STRING, false, false, false);
        builder.a("timeRemind", RealmFieldType.STRING, false, false, false);
        builder.a("note", RealmFieldType.STRING, false, false, false);
        builder.a("theme", RealmFieldType.INTEGER, false, false, true);
        builder.a("color", RealmFieldType.INTEGER, false, false, true);
        builder.a("year", RealmFieldType.STRING, false, false, false);
        builder.a("isLifetime", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isTodayYear", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isOpen", RealmFieldType.INTEGER, false, false, true);
        builder.a("canUse", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("fontNumber", RealmFieldType.INTEGER, false, false, true);
        builder.a("fontCanUse", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Returns the row index for the object. An object whose proxy state has a non-null b() with
     * b().s() equal to realm.s() is not copied; its existing index is returned. Any other object
     * gets a new row, and a null Long or String is written as null.
     */
    public static long insert(PayController realm, app.dialog.MemorialDay object,
            Map<RealmModel, Long> cache) {
        if (object instanceof RealmProxy
                && ((RealmProxy) object).getProxyState().b() != null
                && ((RealmProxy) object).getProxyState().b().s().equals(
                realm.s())) {
            return ((RealmProxy) object).getProxyState().c().getIndex();
        }
        Table table = realm.a(MemorialDay.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.t().getColumnInfo(MemorialDay.class);
        long rowIndex = OsObject.createRow(table);
        // The cache map is never consulted here. Passing the same unmanaged object twice creates
        // two rows, and the second index replaces the first in the map.
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex,
                object.getType(), false);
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
        String subtitle = object.getSubtitle();
        if (subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex,
                    subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
        }
        String description = object.getDescription();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeRemindIndex, rowIndex,
                    description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeRemindIndex, rowIndex,
                    false);
        }
        String lunar = object.getLunar();
        if (lunar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, lunar,
                    false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.themeIndex, rowIndex,
                object.getTag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorIndex, rowIndex,
                object.getCount(), false);
        String remark = object.getRemark();
        if (remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearIndex, rowIndex,
                    remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLifetimeIndex, rowIndex,
                object.isSent(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTodayYearIndex, rowIndex,
                object.isPinned(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isOpenIndex, rowIndex,
                object.getRepeatDays(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseIndex, rowIndex,
                object.isTodayYear(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fontNumberIndex, rowIndex,
                object.getPosition(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fontCanUseIndex, rowIndex,
                object.isLifetime(), false);
        return rowIndex;
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Two proxies are equal when b().s(), the table name and the row index all match, even if they
     * are distinct instances. The class must be exactly DataDBProxy, so a subclass instance never
     * compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class clazz = o.getClass();
        if (DataDBProxy.class != clazz) return false;

        DataDBProxy a = (DataDBProxy) o;

        String anPath = proxyState.b().s();
        String bnPath = a.proxyState.b().s();
        if (anPath != null ? !anPath.equals(bnPath) : bnPath != null) return false;

        String aTableName = proxyState.c().getTable().d();
        String bTableName = a.proxyState.c().getTable().d();
        if (aTableName != null ? !aTableName.equals(bTableName) : bTableName != null)
            return false;

        if (proxyState.c().getIndex()
                != a.proxyState
                .c()
                .getIndex())
            return false;

        return true;
    }

    /**
     * Uses the same three parts as equals, so equal proxies hash alike. The row index is folded by
     * xoring its two halves: 4294967297 gives (2^32 + 1) ^ 1 = 2^32, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.b().s();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        String tableName = proxyState.c().getTable().d();
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        long rowIndex = proxyState.c().getIndex();
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // Returns a fixed text without touching any column when the object is invalid. The labels
        // below use column names, not accessor names.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return new StringBuilder("DataDB = proxy[").append("{type:").append(
                getType()).append("}").append(",")
                .append("{create_date:").append(
                        getCreateDate() != null ? getCreateDate() :
                                "null").append("}").append(",")
                .append("{name:").append(
                        getTitle() != null ? getTitle() :
                                "null").append("}").append(",")
                .append("{time:").append(
                        getSubtitle() != null ? getSubtitle() :
                                "null").append("}").append(",")
                .append("{timeRemind:").append(
                        getDescription() != null ? getDescription() :
                                "null").append("}").append(",")
                .append("{note:").append(
                        getLunar() != null ? getLunar() :
                                "null").append("}").append(",")
                .append("{theme:").append(
                        getTag()).append("}").append(",")
                .append("{color:").append(
                        getCount()).append("}").append(",")
                .append("{year:").append(
                        getRemark() != null ? getRemark() :
                                "null").append("}").append(",")
                .append("{isLifetime:").append(
                        isSent()).append("}").append(",")
                .append("{isTodayYear:").append(
                        isPinned()).append("}").append(",")
                .append("{isOpen:").append(
                        getRepeatDays()).append("}").append(",")
                .append("{canUse:").append(
                        isTodayYear()).append("}").append(",")
                .append("{fontNumber:").append(
                        getPosition()).append("}").append(",")
                .append("{fontCanUse:").append(
                        isLifetime()).append("}")
                .append("]").toString();
    }

    /**
     * Holds the position of each DataDB column, resolved by name from the schema. Every field
     * added here must also be copied in copyColumnInfo.
     */
    public static final class ColumnInfo extends RealmColumnInfo {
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
        public long maxColumnIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DataDB");
            this.typeIndex = a("type", "type", objectSchemaInfo);
            this.createDateIndex = a("create_date", "create_date", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.timeIndex = a("time", "time", objectSchemaInfo);
            this.timeRemindIndex = a("timeRemind", "timeRemind", objectSchemaInfo);
            this.noteIndex = a("note", "note", objectSchemaInfo);
            this.themeIndex = a("theme", "theme", objectSchemaInfo);
            this.colorIndex = a("color", "color", objectSchemaInfo);
            this.yearIndex = a("year", "year", objectSchemaInfo);
            this.isLifetimeIndex = a("isLifetime", "isLifetime", objectSchemaInfo);
            this.isTodayYearIndex = a("isTodayYear", "isTodayYear", objectSchemaInfo);
            this.isOpenIndex = a("isOpen", "isOpen", objectSchemaInfo);
            this.canUseIndex = a("canUse", "canUse", objectSchemaInfo);
            this.fontNumberIndex = a("fontNumber", "fontNumber", objectSchemaInfo);
            this.fontCanUseIndex = a("fontCanUse", "fontCanUse", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Both arguments must be this ColumnInfo type, or the casts throw ClassCastException. All
         * fifteen indexes and maxColumnIndex are copied.
         */
        @Override
        public final void copyColumnInfo(RealmColumnInfo src, RealmColumnInfo dst) {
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
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }
}
