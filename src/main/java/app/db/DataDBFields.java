/*
 * Declares read access to the fifteen stored values of a record; DataDBProxy implements each one
 * over a column of a DataDB row.
 */
package app.db;

public interface DataDBFields {
    int getType();

    Long getCreateDate();

    String getTitle();

    String getDate();

    String getReminder();

    String getNote();

    int getColorIndex();

    String getYear();

    boolean isTodayYear();

    boolean isCanUse();

    int getIsOpen();

    int getResourceId();

    boolean isFontCanUse();

    boolean isLifetime();

    int getTheme();
}
