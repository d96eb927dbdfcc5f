package app.dialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the "yyyy.M.d" dates the screens show and the "yyyy.MM.dd" dates the records
 * store; every reader takes both forms. Days are counted between local midnights.
 */
public class DateUtils {

    /**
     * 86,400,000 ms, the length of a day without a daylight-saving change.
     */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * The number the digits in the text make, e.g. "2024年" gives 2024; 0 when there are none.
     */
    public static int parseDigits(String text) {
        // All digits are joined, so "2024年3月" gives 20243. More digits than an int can hold make
        // parseInt throw.
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * "2024.3.5" gives the stored form "2024.03.05".
     */
    public static String normalizeDate(String date) {
        // Text that toCalendar cannot read throws here as well.
        Calendar calendar = toCalendar(date);
        return String.format("%04d.%02d.%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * "2024.03.05" (or "2024.3.5") gives the shown form "2024.3.5".
     */
    public static String simplifyDate(String date) {
        Calendar calendar = toCalendar(date);
        return calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "."
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The i-th part between the dots, as written: ("2024.03.05", 1) gives "03"; "" when the date
     * has no such part (an empty date has none).
     */
    public static String getDatePart(String date, int index) {
        String[] parts = date.split("\\.");
        return index < parts.length ? parts[index] : "";
    }

    /**
     * "小于", "等于" or "大于" as day a is before, on or after day b.
     */
    public static String compareDates(String a, String b) {
        // Both sides are midnights, so "2024.3.5" and "2024.03.05" compare as 等于.
        int result = toCalendar(a).compareTo(toCalendar(b));
        return result < 0 ? "小于" : result == 0 ? "等于" : "大于";
    }

    /**
     * Whole days from that day to today, negative for a day ahead.
     */
    public static int daysSince(String date) {
        return daysBetween(toCalendar(date), today());
    }

    /**
     * Whole days from day a to day b.
     */
    public static int daysBetween(String a, String b) {
        return daysBetween(toCalendar(a), toCalendar(b));
    }

    /**
     * Whole years from that day to today, negative for a day ahead.
     */
    public static int yearsSince(String date) {
        Calendar day = toCalendar(date);
        Calendar today = today();
        // wholeYears needs its first day to be the earlier one, so a day ahead is counted from
        // today and then negated.
        return day.after(today) ? -wholeYears(today, day) : wholeYears(day, today);
    }

    /**
     * The day n days before the given date, as "yyyy.M.d".
     */
    public static String formatDateMinusDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy.M.d").format(calendar.getTime());
    }

    /**
     * The time from the start of day start ("y.M.d") to now ("yyyy.MM.dd HH:mm:ss"), as text: with
     * withYears whole years first, then days, hours, minutes and seconds. An empty or unreadable
     * start gives "".
     */
    public static String formatDateDifference(String start, String now, boolean withYears) {
        Calendar from;
        Calendar to = Calendar.getInstance();
        try {
            // A bad start throws NumberFormatException or ArrayIndexOutOfBoundsException, and both
            // are caught as RuntimeException.
            from = toCalendar(start);
            to.setTime(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(now));
        } catch (RuntimeException | ParseException e) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (withYears) {
            int years = wholeYears(from, to);
            // Moving from forward by the whole years leaves less than a year for the days part.
            from.add(Calendar.YEAR, years);
            text.append(years).append("年");
        }
        // 90061 s gives 1天1小时1分1秒. A now before start makes every part negative.
        long seconds = (to.getTimeInMillis() - from.getTimeInMillis()) / 1000;
        return text.append(seconds / 86400).append("天").append(seconds / 3600 % 24).append("小时")
                .append(seconds / 60 % 60).append("分").append(seconds % 60).append("秒").toString();
    }

    /**
     * The ad slots handed to the ad SDK: none are configured.
     */
    public static String getAdIdsJson() {
        return "{}";
    }

    /**
     * Price of unlocking one background or font.
     */
    public static String getBuyOnePrice() {
        return "1.00";
    }

    /**
     * Price of the VIP purchase.
     */
    public static String getOneMoneyPrice() {
        return "12.00";
    }

    /**
     * Midnight of a "y.M.d" or "yyyy.MM.dd" date; throws for any other text.
     */
    public static Calendar toCalendar(String date) {
        String[] parts = date.trim().split("\\.");
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields. Without it the current hour and minute would carry into
        // the date.
        calendar.clear();
        // Calendar months start at 0. The calendar is lenient, so "2024.13.1" rolls over to
        // 2025.1.1 and does not throw.
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return calendar;
    }

    public static Calendar today() {
        Calendar now = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.clear();
        // Today's midnight, so day counts compare midnight with midnight.
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }

    // Rounded, so a day that a daylight-saving change makes 23 or 25 hours long still counts one.
    public static int daysBetween(Calendar from, Calendar to) {
        // Example: 23 h / 24 h = 0.958, which rounds to 1.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    // from must not be after to.
    public static int wholeYears(Calendar from, Calendar to) {
        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        // from is cloned so the caller's calendar is not moved.
        Calendar anniversary = (Calendar) from.clone();
        anniversary.add(Calendar.YEAR, years);
        // 2020.3.5 to 2024.3.4 gives 4 - 1 = 3. From 2020.2.29, adding a year lands on 2021.2.28.
        return anniversary.after(to) ? years - 1 : years;
    }
}
