package app.dialog;

import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * One stored record. type tells its kind: 1 a user's record, 2 a background, 3 a font. Queries
 * and inserts hand back managed objects (DataDBProxy), whose accessors read and write the row;
 * the helpers below go through the accessors, so they work on both.
 */
public class MemorialDay extends RealmObject implements RealmModel {
    /**
     * These values are stored in the type column and every query filters on them, so changing one
     * strands existing rows.
     */
    public static final int TYPE_RECORD = 1;
    public static final int TYPE_BACKGROUND = 2;
    public static final int TYPE_FONT = 3;

    private int type;
    /**
     * Set by save to the current milliseconds and used as the lookup key. Two saves in the same
     * millisecond share it, and findFirst then returns either row.
     */
    private Long createDate;
    private String title;
    private String date;
    private String reminder;
    private String note;
    private int theme;
    private int colorIndex;
    private String year;
    private boolean lifetime;
    private boolean todayYear;
    private int isOpen;
    /**
     * Only backgrounds use canUse; fonts use fontCanUse.
     */
    private boolean canUse;
    /**
     * Holds a background or font resource id, depending on type.
     */
    private int resourceId;
    private boolean fontCanUse;

    public MemorialDay() {
        // Only Realm's managed proxy subclass needs its state set up. A plain instance keeps its
        // values in the fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).initProxyState();
        }
    }

    /**
     * Adds a user's record (type 1). lifetime puts it in the life tab and todayYear in this
     * year's tab.
     */
    public static void addRecord(Realm realm, String title, String date, String reminder,
            String note, int theme, int colour, boolean lifetime, boolean todayYear, String year) {
        // An unmanaged object. insert copies it, so setting values on day after save does not
        // reach the stored row.
        MemorialDay day = new MemorialDay();
        day.setType(TYPE_RECORD);
        day.setTitle(title);
        day.setDate(date);
        day.setReminder(reminder);
        day.setNote(note);
        day.setTheme(theme);
        day.setColorIndex(colour);
        day.setLifetime(lifetime);
        day.setTodayYear(todayYear);
        day.setYear(year);
        save(realm, day);
    }

    /**
     * Adds a background (type 2): image is its resource, unlocked its canUse flag.
     */
    public static void addBackground(Realm realm, int image, boolean unlocked) {
        // A background gets no title, date or flags of a record.
        MemorialDay day = new MemorialDay();
        day.setType(TYPE_BACKGROUND);
        day.setResourceId(image);
        day.setCanUse(unlocked);
        save(realm, day);
    }

    /**
     * Adds a font (type 3): font is its resource, unlocked its fontCanUse flag.
     */
    public static void addFont(Realm realm, int font, boolean unlocked) {
        MemorialDay day = new MemorialDay();
        day.setType(TYPE_FONT);
        day.setResourceId(font);
        day.setFontCanUse(unlocked);
        save(realm, day);
    }

    /**
     * Stamps createDate with the current time and inserts the object in its own write.
     */
    private static void save(Realm realm, MemorialDay day) {
        // The stamp is set before the write begins, so it is part of the inserted copy.
        day.setCreateDate(System.currentTimeMillis());
        // Each save is its own write. It must not be called while a write is already open on this
        // realm, because Realm does not nest transactions.
        realm.beginTransaction();
        realm.insert(day);
        realm.commitTransaction();
    }

    /**
     * The record created at createDate, of any type, or null.
     */
    public static MemorialDay findByCreateDate(Realm realm, long createDate) {
        // Queries use the stored column names, such as create_date, not the Java field names.
        return realm.where(MemorialDay.class).equalTo("create_date", createDate).findFirst();
    }

    /**
     * The background created at createDate, or null.
     */
    public static MemorialDay findBackgroundByCreateDate(Realm realm, long createDate) {
        // The type filter keeps a record of another kind with the same stamp from being returned.
        return realm.where(MemorialDay.class).equalTo("type", TYPE_BACKGROUND)
                .equalTo("create_date", createDate).findFirst();
    }

    /**
     * The font created at createDate, or null.
     */
    public static MemorialDay findFontByCreateDate(Realm realm, long createDate) {
        return realm.where(MemorialDay.class).equalTo("type", TYPE_FONT)
                .equalTo("create_date", createDate).findFirst();
    }

    /**
     * The backgrounds, oldest first.
     */
    public static RealmResults<MemorialDay> findBackgrounds(Realm realm) {
        // RealmResults are live and follow later writes while the realm is open.
        return realm.where(MemorialDay.class).equalTo("type", TYPE_BACKGROUND)
                .sort("create_date").findAll();
    }

    /**
     * The fonts, oldest first.
     */
    public static RealmResults<MemorialDay> findFonts(Realm realm) {
        return realm.where(MemorialDay.class).equalTo("type", TYPE_FONT)
                .sort("create_date").findAll();
    }

    /**
     * Every record of every type, oldest first.
     */
    public static RealmResults<MemorialDay> findAllByTime(Realm realm) {
        // Records, backgrounds and fonts come back mixed; callers tell them apart by type.
        return realm.where(MemorialDay.class).sort("create_date").findAll();
    }

    /**
     * The records whose lifetime flag (column isLifetime) is set, oldest first.
     */
    public static RealmResults<MemorialDay> findLifetimeRecords(Realm realm) {
        return realm.where(MemorialDay.class).equalTo("isLifetime", true)
                .sort("create_date").findAll();
    }

    /**
     * The records whose todayYear flag (column isTodayYear) is set, oldest first.
     */
    public static RealmResults<MemorialDay> findTodayYearRecords(Realm realm) {
        return realm.where(MemorialDay.class).equalTo("isTodayYear", true)
                .sort("create_date").findAll();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isLifetime() {
        return lifetime;
    }

    public void setLifetime(boolean lifetime) {
        this.lifetime = lifetime;
    }

    public boolean isTodayYear() {
        return todayYear;
    }

    public void setTodayYear(boolean todayYear) {
        this.todayYear = todayYear;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public boolean isFontCanUse() {
        return fontCanUse;
    }

    public void setFontCanUse(boolean fontCanUse) {
        this.fontCanUse = fontCanUse;
    }
}
