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
    public static final int TYPE_RECORD = 1;
    public static final int TYPE_BACKGROUND = 2;
    public static final int TYPE_FONT = 3;

    private int type;
    private Long createDate;
    private String title;
    private String subtitle;
    private String description;
    private String lunar;
    private int tag;
    private int count;
    private String remark;
    private boolean sent;
    private boolean pinned;
    private int repeatDays;
    private boolean todayYear;
    private int position;
    private boolean lifetime;

    public MemorialDay() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).initProxyState();
        }
    }

    /**
     * Adds a user's record (type 1). date is stored as subtitle, reminder as description, note as
     * lunar, theme as tag, colour as count and year as remark.
     */
    public static void addRecord(Realm realm, String title, String date, String reminder,
            String note, int theme, int colour, boolean sent, boolean pinned, String year) {
        MemorialDay day = new MemorialDay();
        day.setType(TYPE_RECORD);
        day.setTitle(title);
        day.setSubtitle(date);
        day.setDescription(reminder);
        day.setLunar(note);
        day.setTag(theme);
        day.setCount(colour);
        day.setSent(sent);
        day.setPinned(pinned);
        day.setRemark(year);
        save(realm, day);
    }

    /**
     * Adds a background (type 2): image is its resource, unlocked its todayYear flag.
     */
    public static void addTypeTwoRecord(Realm realm, int image, boolean unlocked) {
        MemorialDay day = new MemorialDay();
        day.setType(TYPE_BACKGROUND);
        day.setPosition(image);
        day.setTodayYear(unlocked);
        save(realm, day);
    }

    /**
     * Adds a font (type 3): font is its resource, unlocked its lifetime flag.
     */
    public static void addCountRecord(Realm realm, int font, boolean unlocked) {
        MemorialDay day = new MemorialDay();
        day.setType(TYPE_FONT);
        day.setPosition(font);
        day.setLifetime(unlocked);
        save(realm, day);
    }

    /**
     * Stamps createDate with the current time and inserts the object in its own write.
     */
    private static void save(Realm realm, MemorialDay day) {
        day.setCreateDate(System.currentTimeMillis());
        realm.beginTransaction();
        realm.insert(day);
        realm.commitTransaction();
    }

    /**
     * The record created at createDate, of any type, or null.
     */
    public static MemorialDay findByCreateDate(Realm realm, long createDate) {
        return realm.where(MemorialDay.class).equalTo("create_date", createDate).findFirst();
    }

    /**
     * The background created at createDate, or null.
     */
    public static MemorialDay findTypeTwoByCreateDate(Realm realm, long createDate) {
        return realm.where(MemorialDay.class).equalTo("type", TYPE_BACKGROUND)
                .equalTo("create_date", createDate).findFirst();
    }

    /**
     * The font created at createDate, or null.
     */
    public static MemorialDay findLifetimeByCreateDate(Realm realm, long createDate) {
        return realm.where(MemorialDay.class).equalTo("type", TYPE_FONT)
                .equalTo("create_date", createDate).findFirst();
    }

    /**
     * The backgrounds, oldest first.
     */
    public static RealmResults<MemorialDay> findTypeTwoSorted(Realm realm) {
        return realm.where(MemorialDay.class).equalTo("type", TYPE_BACKGROUND)
                .sort("create_date").findAll();
    }

    /**
     * The fonts, oldest first.
     */
    public static RealmResults<MemorialDay> findTypeThreeSorted(Realm realm) {
        return realm.where(MemorialDay.class).equalTo("type", TYPE_FONT)
                .sort("create_date").findAll();
    }

    /**
     * Every record of every type, oldest first.
     */
    public static RealmResults<MemorialDay> findAllByTime(Realm realm) {
        return realm.where(MemorialDay.class).sort("create_date").findAll();
    }

    /**
     * The records whose sent flag (column isLifetime) is set, oldest first.
     */
    public static RealmResults<MemorialDay> findLifetimeRecords(Realm realm) {
        return realm.where(MemorialDay.class).equalTo("isLifetime", true)
                .sort("create_date").findAll();
    }

    /**
     * The records whose pinned flag (column isTodayYear) is set, oldest first.
     */
    public static RealmResults<MemorialDay> findTodayYearRecords(Realm realm) {
        return realm.where(MemorialDay.class).equalTo("isTodayYear", true)
                .sort("create_date").findAll();
    }

    public String getTitleText() {
        return getTitle();
    }

    public void setTitleValue(String value) {
        setTitle(value);
    }

    public String getSubtitleText() {
        return getSubtitle();
    }

    public void setSubtitleValue(String value) {
        setSubtitle(value);
    }

    /**
     * The stored date (subtitle).
     */
    public String getDate() {
        return getSubtitle();
    }

    /**
     * The reminder (description).
     */
    public String getDescriptionText() {
        return getDescription();
    }

    public void setDescriptionValue(String value) {
        setDescription(value);
    }

    /**
     * The note (lunar).
     */
    public String getLunarText() {
        return getLunar();
    }

    public void setLunarValue(String value) {
        setLunar(value);
    }

    /**
     * The theme image (tag).
     */
    public int getTagValue() {
        return getTag();
    }

    public Long getCreateDateValue() {
        return getCreateDate();
    }

    /**
     * The colour index (count).
     */
    public int getTypeValue() {
        return getCount();
    }

    /**
     * The colour index (count), as getTypeValue.
     */
    public int getColorIndex() {
        return getCount();
    }

    public void setCountValue(int value) {
        setCount(value);
    }

    /**
     * The background's or font's resource (position).
     */
    public int getPositionValue() {
        return getPosition();
    }

    /**
     * Whether the background is unlocked (todayYear).
     */
    public boolean checkTodayYear() {
        return isTodayYear();
    }

    public void setTodayYearFlag(boolean value) {
        setTodayYear(value);
    }

    /**
     * Whether the font is unlocked (lifetime).
     */
    public boolean checkLifetime() {
        return isLifetime();
    }

    public void setLifetimeFlag(boolean value) {
        setLifetime(value);
    }

    public void setPinnedFlag(boolean value) {
        setPinned(value);
    }

    public void setRemarkValue(String value) {
        setRemark(value);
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public int getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(int repeatDays) {
        this.repeatDays = repeatDays;
    }

    public boolean isTodayYear() {
        return todayYear;
    }

    public void setTodayYear(boolean todayYear) {
        this.todayYear = todayYear;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLifetime() {
        return lifetime;
    }

    public void setLifetime(boolean lifetime) {
        this.lifetime = lifetime;
    }
}
