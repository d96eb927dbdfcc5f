/*
 * Checks that a reminder chosen on the add screen becomes a calendar event with a reminder row,
 * and that editing or deleting the record replaces or removes that event. The calendar is a
 * ContentProvider registered at the com.android.calendar authority. It keeps its rows in memory,
 * per first path segment, and understands only plain equality selections. The other tests cover
 * the guard toasts shown before the reminder wheel opens, the calendar permission request and its
 * answers, and how the permission explanation dialog stops after one answer per type.
 */
package com.raldator.lifetimeplanningbureau_android;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;


import com.suvc.cbh.q1b.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.AppDialogs;
import app.dialog.TipsCallback;

public class ReminderTest extends AppTest {
    static final String[] CALENDAR = {WRITE_CALENDAR, READ_CALENDAR};

    /** The calendar provider: tables of rows, "a = ? AND b = ?" selections. */
    public static class FakeCalendar extends ContentProvider {
        /**
         * Rows are keyed by the URI's first path segment, so events and reminders land in separate
         * lists. A single id counter is shared by every table.
         */
        final Map<String, List<ContentValues>> tables = new HashMap<>();
        long ids;

        List<ContentValues> table(Uri uri) {
            return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
        }

        /**
         * The selection is split on " AND ", and each "col = ?" part is matched by string against
         * args in the same order; a null selection matches every row.
         */
        List<ContentValues> rows(Uri uri, String selection, String[] args) {
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : table(uri)) {
                boolean match = true;
                String[] columns = selection == null ? new String[0] : selection.split(" AND ");
                for (int i = 0; i < columns.length; i++) match &= args[i].equals(row.getAsString(columns[i].replace(" = ?", "")));
                if (match) found.add(row);
            }
            return found;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        /**
         * The projection must be non-null, since its length sizes each row, and a column a row
         * lacks comes back null. The methods are synchronized because await polls events() from
         * the test thread while rows may be written from elsewhere.
         */
        @Override public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows(uri, selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < values.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public synchronized Uri insert(Uri uri, ContentValues values) {
            // The new id is written into the caller's ContentValues, that same object is stored,
            // and the URI with the id appended is returned.
            values.put("_id", ++ids);
            table(uri).add(values);
            return ContentUris.withAppendedId(uri, ids);
        }

        @Override public synchronized int delete(Uri uri, String selection, String[] args) {
            List<ContentValues> gone = rows(uri, selection, args);
            // The count of removed rows is returned, as ContentProvider.delete expects.
            table(uri).removeAll(gone);
            return gone.size();
        }

        /** Event title to start time in seconds (the app leaves the current milliseconds in it). */
        synchronized Map<String, Long> events() {
            Map<String, Long> events = new HashMap<>();
            for (ContentValues row : table(CalendarContract.Events.CONTENT_URI)) {
                // Events with no reminder row pointing at their _id are skipped. A repeated title
                // would overwrite the earlier event in the map.
                if (rows(CalendarContract.Reminders.CONTENT_URI, "event_id = ?", new String[]{row.getAsString("_id")}).isEmpty()) continue;
                events.put(row.getAsString("title"), row.getAsLong("dtstart") / 1000);
            }
            return events;
        }
    }

    /** Picks the shown date, or today's, moved by whole years. */
    static void pickDate(AddMessageActivity add, int years) {
        click(add, R.id.rtl_select_time);
        // Year index 100 is the current year, so 100 - years moves ahead: years = 1 gives index
        // 99, next year. With 0, the shown date, or today, is kept.
        if (years != 0) turn(top(add).findViewById(R.id.whellpicker_time), 100 - years);
        click(top(add).findViewById(R.id.tv_save));
    }

    /**
     * The test below shows item 0 as three days before, item 1 as one day before and item 7 as
     * five hours before.
     */
    static void pickReminder(AddMessageActivity add, int item) {
        click(add, R.id.rtl_remind);
        turn(top(add).findViewById(R.id.wheelpicker_remind), item);
        click(top(add).findViewById(R.id.tv_save));
    }

    static long at(Calendar day, int field, int amount) {
        // Works on a clone so that the shared day stays unchanged, and returns seconds to match
        // the units of events().
        Calendar c = (Calendar) day.clone();
        c.add(field, amount);
        return c.getTimeInMillis() / 1000;
    }

    static void await(FakeCalendar calendar, Map<String, Long> expected) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, for the expected events, then
        // asserts so that a mismatch reports both maps.
        for (int i = 0; i < 100 && !calendar.events().equals(expected); i++) Thread.sleep(50);
        assertEquals(expected, calendar.events());
    }

    MessageDetailActivity detail(MainActivity main, int row) {
        click(laidOut(main.lifeTimeFragment.recyclerview).findViewHolderForAdapterPosition(row).itemView);
        return next(main, MessageDetailActivity.class);
    }

    AddMessageActivity add(MainActivity main, String name) {
        click(main, R.id.iv_add);
        AddMessageActivity add = next(main, AddMessageActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        return add;
    }

    @Test
    public void remindersAreWrittenIntoTheCalendarAndRescheduledOnEditAndDelete() throws Exception {
        // Registering the in-memory provider and granting both permissions up front lets the
        // reminder wheel open without the permission dialog.
        FakeCalendar calendar = Robolectric.setupContentProvider(FakeCalendar.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        Calendar day = Calendar.getInstance();
        // day is today's month and day one year ahead at midnight, the date that pickDate(add, 1)
        // selects; each expected start time is offset from it.
        day.add(Calendar.YEAR, 1);
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        MainActivity main = main();

        AddMessageActivity add = add(main, "A");
        pickDate(add, 1);
        pickReminder(add, 0);
        text(add, "前三天");
        click(add, R.id.iv_save);
        // The expected keys are the record name followed by a colon.
        await(calendar, Map.of("A:", at(day, Calendar.DAY_OF_MONTH, -3)));

        add = add(main, "B");
        pickDate(add, 1);
        pickReminder(add, 2 + 5);
        click(add, R.id.iv_save);
        await(calendar, Map.of("A:", at(day, Calendar.DAY_OF_MONTH, -3), "B:", at(day, Calendar.HOUR_OF_DAY, -5)));

        MessageDetailActivity detail = detail(main, 0);
        click(detail, R.id.tv_edit);
        add = next(detail, AddMessageActivity.class);
        // Row 0 is A. Changing its reminder to one day before replaces its event rather than
        // adding a second one, and B is untouched.
        pickReminder(add, 1);
        click(add, R.id.iv_save);
        await(calendar, Map.of("A:", at(day, Calendar.DAY_OF_MONTH, -1), "B:", at(day, Calendar.HOUR_OF_DAY, -5)));

        detail = detail(main, 1);
        click(detail, R.id.iv_delete);
        click(top(detail).findViewById(R.id.tv_delete));
        // Deleting row 1, B, removes B's event and leaves A's.
        await(calendar, Map.of("A:", at(day, Calendar.DAY_OF_MONTH, -1)));
    }

    @Test
    public void aReminderNeedsADateAheadAndTheCalendarPermissions() {
        // The guards run in order: with no date the "need a date" toast shows, today and past
        // dates are refused, and only a future date reaches the permission explanation.
        AddMessageActivity add = add(main(), "A");
        click(add, R.id.rtl_remind);
        assertEquals("请输入事件发生时间！", toast());
        pickDate(add, 0);
        click(add, R.id.rtl_remind);
        assertEquals("过去/今天事件无法设置事件提醒！", toast());
        pickDate(add, -1);
        click(add, R.id.rtl_remind);
        assertEquals("过去/今天事件无法设置事件提醒！", toast());

        pickDate(add, 2);
        click(add, R.id.rtl_remind);
        text(add, "日历权限：用于将创建的时间写进手机日程，便于提醒！");
        click(top(add).findViewById(R.id.tvKnow));
        assertArrayEquals(CALENDAR, shadowOf(add).getLastRequestedPermission().requestedPermissions);
        // -1 is PERMISSION_DENIED: a denial toasts and leaves the wheel closed, and the next tap
        // sends the user to settings without the dialog. A result of 0, PERMISSION_GRANTED, with
        // the permissions held, opens the wheel.
        add.onRequestPermissionsResult(5, CALENDAR, new int[]{-1, -1});
        assertEquals("该功能需要日历权限!", toast());
        assertNull(top(add).findViewById(R.id.wheelpicker_remind));

        click(add, R.id.rtl_remind);
        assertEquals("请到系统设置中开启相关权限！", toast());
        assertNull(top(add).findViewById(R.id.tvKnow));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        add.onRequestPermissionsResult(5, CALENDAR, new int[]{0, 0});
        assertNotNull(top(add).findViewById(R.id.wheelpicker_remind));
    }

    /** Either answer to the permission dialog stops it for its type only. */
    @Test
    public void thePermissionDialogIsShownOncePerType() {
        AddMessageActivity add = add(main(), "A");
        TipsCallback none = new TipsCallback() {
            @Override public void onConfirm() { }
            @Override public void onCancel() { }
        };
        // The idle time lets the dialog appear. After tvNotKnow, a second request for type 4 only
        // toasts and adds no view on top, while type 1 still shows its dialog.
        AppDialogs.showPermission(add, 4, none);
        idleFor(1500);
        click(top(add).findViewById(R.id.tvNotKnow));
        View under = top(add);
        AppDialogs.showPermission(add, 4, none);
        idleFor(1500);
        assertEquals("请到系统设置中开启相关权限！", toast());
        assertEquals(under, top(add));
        AppDialogs.showPermission(add, 1, none);
        idleFor(1500);
        assertNotNull(top(add).findViewById(R.id.tvNotKnow));
    }
}
