/*
 * Turns each memorial day's reminder option into a system alarm. scheduleAll runs on a worker
 * thread, clears the app's alarms, reads all records from Realm and passes each with a reminder to
 * scheduleForDate. That method moves the date back by a number of days chosen by the option, and
 * scheduleAlarm sets the hour from getHourIndex before handing the time to AlarmHelper.
 */
package app.dialog;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 定时提醒的安排
 */
public class ReminderScheduler {

    /**
     * Builds the 24 labels from 距开始0小时 to 距开始23小时 and returns the match's position; any other
     * text, including the day options, gives 0.
     */
    public static int getHourIndex(String resource) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            strings.add("距开始" + i + "小时");
        }

        for (int i = 0; i < strings.size(); i++) {
            if (resource.equals(strings.get(i)))
                return i;
        }
        return 0;
    }

    // 按年月日设置提醒，提醒的小时由提前方式决定
    public static void scheduleAlarm(
            Context context,
            int year, int month, int date, String calMethod, String memo) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, date);
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day: index 0
        // gives next midnight, and 距开始2小时 gives 22:00 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 24 - getHourIndex(calMethod));
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        long alarmTime = calendar.getTimeInMillis();
        // The title is the app name and the text is the memo; the time keeps the current
        // milliseconds because only seconds are reset.
        AlarmHelper.addAlarm(context, AppUtils.getAppName(), "" + memo, alarmTime, 0);
    }

    // 根据日期字符串和提前方式设置提醒
    public static void scheduleForDate(Context context, String dateString, String calMethod, String memo) {
        // 简写日期格式类（SimpleDateFormat），这里默认使用的是系统时区
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String reminderDate;
        // For an event on day D: 前三天 goes back 4 days and the hour-24 rollover adds one, so the
        // alarm rings at the midnight starting D−3; 前一天 rings at D−1's midnight; hour options go
        // back 1 day and set hour 24−n, n hours before D begins.
        if (calMethod.equals("前三天")) {
            reminderDate = DateUtils.formatDateMinusDays(date, 4);
        } else if (calMethod.equals("前一天")) {
            reminderDate = DateUtils.formatDateMinusDays(date, 2);
        } else {
            reminderDate = DateUtils.formatDateMinusDays(date, 1);
        }

        scheduleAlarm(
                context,
                Integer.valueOf(DateUtils.getDatePart(reminderDate, 0)),
                // The date is "yyyy.M.d", so its month is 1-based; scheduleAlarm wants it 0-based.
                Integer.valueOf(DateUtils.getDatePart(reminderDate, 1)) - 1,
                Integer.valueOf(DateUtils.getDatePart(reminderDate, 2)),
                calMethod,
                "" + memo);
    }

    public static void scheduleAll(Context context) {
        // 在子线程中为每条设置了提醒方式的记录安排提醒
        new Thread(() -> {
            // Existing alarms are cleared first, so running this again replaces every reminder
            // instead of adding copies.
            AlarmHelper.clearAlarms(context, AppUtils.getAppName());
            RealmResults<MemorialDay> list = MemorialDay.findAllByTime(Realm.getDefaultInstance());
            if (list != null && list.size() != 0) {
                for (MemorialDay memorialDay : list) {
                    // Records with no reminder, an empty one or 无 get no alarm.
                    if (memorialDay.getReminder() != null
                            && memorialDay.getReminder().length() != 0
                            && !memorialDay.getReminder().equals("无")) {
                        // The alarm text is the title and note joined by a colon.
                        scheduleForDate(
                                context,
                                DateUtils.simplifyDate(memorialDay.getDate()),
                                memorialDay.getReminder(),
                                memorialDay.getTitle()
                                        + ":"
                                        + memorialDay.getNote());
                    }
                }
            }
        }).start();
    }

}
