package app.db;

/**
 * Getters that DataDBProxy implements by reading the matching DataDB column.
 */
public interface DataDBFields {
    int getType();

    Long getCreateDate();

    String getTitle();

    String getSubtitle();

    String getDescription();

    String getLunar();

    int getCount();

    String getRemark();

    boolean isPinned();

    boolean isTodayYear();

    int getRepeatDays();

    int getPosition();

    boolean isLifetime();

    boolean isSent();

    int getTag();
}
