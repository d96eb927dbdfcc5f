package app.dialog;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

/**
 * Writes the app's reminders into the phone's calendar, in a local calendar of the app's own, so
 * that the calendar app raises them.
 */
public class AlarmHelper {

    /**
     * The id of the local calendar named calendarName, made first when create is set and it is
     * missing; -1 when there is none.
     */
    public static long getCalendarId(Context context, String calendarName, boolean create) {
        ContentResolver resolver = context.getContentResolver();
        // Matching the local account type as well as the name keeps a same-named calendar of a
        // synced account from being picked.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.NAME + " = ? AND " + Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{calendarName, CalendarContract.ACCOUNT_TYPE_LOCAL}, null)) {
            // A null cursor is treated like no match.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        // Lookups with create unset, such as clearAlarms, never add a calendar.
        if (!create) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, calendarName);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, calendarName);
        values.put(Calendars.ACCOUNT_NAME, calendarName);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.OWNER_ACCOUNT, calendarName);
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.CALENDAR_COLOR, Color.rgb(0x4f, 0x32, 0x05));
        // The device's zone is recorded only when the calendar is made; later zone changes leave
        // it as it was.
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        // A local calendar can only be made by its sync adapter, which the app is for its own.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, calendarName)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // A failed insert gives -1, the same as a missing calendar.
        return created == null ? -1 : ContentUris.parseId(created);
    }

    /**
     * Adds an hour-long event starting at startMillis, with a reminder minutesBefore it.
     */
    public static void addAlarm(Context context, String calendarName, String title, long startMillis, int minutesBefore) {
        // The first alarm makes the calendar.
        long calendarId = getCalendarId(context, calendarName, true);
        // Without a calendar nothing is written and the caller is not told.
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DTSTART, startMillis);
        // One hour is 60 * 60 * 1000 = 3,600,000 ms.
        event.put(Events.DTEND, startMillis + 60 * 60 * 1000L);
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(Events.HAS_ALARM, 1);
        // A failed event insert ends here, so no reminder is left without an event.
        Uri eventUri = context.getContentResolver().insert(Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The reminder is tied to the new event through the id at the end of its URI.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(Reminders.MINUTES, minutesBefore);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Reminders.CONTENT_URI, reminder);
    }

    /**
     * Deletes every event of the app's calendar; the calendar itself stays.
     */
    public static void clearAlarms(Context context, String calendarName) {
        // create is false, so clearing never makes the calendar.
        long calendarId = getCalendarId(context, calendarName, false);
        if (calendarId < 0) {
            return;
        }
        // Rows are matched on the calendar id alone, so every event in it goes, whoever added it.
        context.getContentResolver().delete(Events.CONTENT_URI, Events.CALENDAR_ID + " = ?",
                new String[]{String.valueOf(calendarId)});
    }
}
