/*
 * Checks the date rules in DateUtils, the month-length helpers of AddMessageActivity and
 * SettingFragment, the day-list clamping on the add screen and the double-tap guard in
 * BaseFragment. Dates that depend on today are built by day(), so these assertions hold on
 * whatever day the test runs.
 */
package com.raldator.lifetimeplanningbureau_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.raldator.lifetimeplanningbureau_android.fragment.SettingFragment;
import com.suvc.cbh.q1b.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.base.BaseFragment;
import app.dialog.DateUtils;

public class RulesTest extends AppTest {

    /**
     * Shifts today by amount units of field and formats it without zero padding, for example
     * "2024.3.5". This is the short form that the DateUtils methods accept alongside the padded
     * one.
     */
    static String day(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat("yyyy.M.d").format(calendar.getTime());
    }

    @Test
    public void datesAreReadInBothForms() {
        // The result is one of three Chinese words, 小于 for less, 等于 for equal and 大于 for greater.
        // Here 3.5 against 03.06 shows that padded and unpadded parts compare by value.
        assertEquals("小于", DateUtils.compareDates("2024.3.5", "2024.03.06"));
        assertEquals("等于", DateUtils.compareDates("2024.03.05", "2024.3.5"));
        assertEquals("大于", DateUtils.compareDates("2025.1.1", "2024.12.31"));
        assertEquals("2024.03.05", DateUtils.normalizeDate("2024.3.5"));
        assertEquals("2024.3.5", DateUtils.simplifyDate("2024.03.05"));
        assertEquals("03", DateUtils.getDatePart("2024.03.05", 1));
        // An empty date gives an empty part instead of an exception.
        assertEquals("", DateUtils.getDatePart("", 1));
        // Only the digits are read, so a picker label such as "2024年" becomes 2024.
        assertEquals(2024, DateUtils.parseDigits("2024年"));
        // Going back two days from 2024.3.1 crosses the leap February: 3.1, then 2.29, then 2.28.
        assertEquals("2024.2.28", DateUtils.formatDateMinusDays(DateUtils.toCalendar("2024.3.1").getTime(), 2));
    }

    @Test
    public void daysAndYearsCountWholeUnitsEitherWay() {
        // Past dates give positive day counts and future dates negative ones; today gives 0.
        assertEquals(400, DateUtils.daysSince(day(Calendar.DAY_OF_MONTH, -400)));
        assertEquals(-10, DateUtils.daysSince(day(Calendar.DAY_OF_MONTH, 10)));
        assertEquals(0, DateUtils.daysSince(day(Calendar.DAY_OF_MONTH, 0)));
        // 2024 is a leap year, so 2.28 to 3.1 passes 2.29 and is 2 days. In 2023, 3.1 back to 2.28
        // is only -1.
        assertEquals(2, DateUtils.daysBetween("2024.2.28", "2024.3.1"));
        assertEquals(-1, DateUtils.daysBetween("2023.3.1", "2023.2.28"));
        assertEquals(1, DateUtils.yearsSince(day(Calendar.YEAR, -1)));
        // 364 days back is short of a full year, so the count truncates to 0. 400 days ahead is
        // past one year, so it gives -1.
        assertEquals(0, DateUtils.yearsSince(day(Calendar.DAY_OF_MONTH, -364)));
        assertEquals(-1, DateUtils.yearsSince(day(Calendar.DAY_OF_MONTH, 400)));
    }

    @Test
    public void timerTextCountsFromTheStartOfTheDay() {
        // The start date counts from midnight. From 2020.1.1 00:00:00 to 2021.01.02 03:04:05 is 1
        // year, 1 day and 3:04:05.
        assertEquals("1年1天3小时4分5秒", DateUtils.formatDateDifference("2020.1.1", "2021.01.02 03:04:05", true));
        assertEquals("1天3小时4分5秒", DateUtils.formatDateDifference("2021.1.1", "2021.01.02 03:04:05", false));
        // An empty start date gives an empty text.
        assertEquals("", DateUtils.formatDateDifference("", "2021.01.02 03:04:05", true));
    }

    @Test
    public void monthsHaveTheirDays() {
        // Each case is year, month and expected days. 1900 divides by 100 but not by 400, so it is
        // not leap; 2000 divides by 400, so it is. Month 13 gives 0.
        int[][] cases = {{2000, 2, 29}, {1900, 2, 28}, {2024, 2, 29}, {2023, 2, 28}, {2023, 4, 30}, {2023, 12, 31}, {2023, 13, 0}};
        for (int[] c : cases) {
            assertEquals(c[2], AddMessageActivity.daysInMonth(c[0], c[1]));
            assertEquals(c[2], SettingFragment.daysInMonth(c[0], c[1]));
        }
    }

    @Test
    public void theDayListKeepsTheChosenDayInAShorterMonth() {
        // dayIndex 30 asks for the 31st. refreshDays rebuilds dayOptions for the chosen year and
        // month and clamps the day to its last one: 28日 in February 2023, 29日 in 2024 and 30日 in
        // April.
        AddMessageActivity add = start(AddMessageActivity.class);
        add.selectedYear = "2023年";
        add.selectedMonth = "2月";
        add.dayIndex = 30;
        add.refreshDays();
        assertEquals(28, add.dayOptions.size());
        assertEquals("28日", add.selectedDay);
        add.selectedYear = "2024年";
        add.dayIndex = 30;
        add.refreshDays();
        assertEquals("29日", add.selectedDay);
        add.selectedMonth = "4月";
        add.dayIndex = 30;
        add.refreshDays();
        assertEquals("30日", add.selectedDay);
    }

    @Test
    public void aSecondTapWithinHalfASecondIsDropped() {
        MainActivity main = main();
        // Resetting lastClickTime to zero makes the first tap count. The immediate second tap
        // falls within the guard window, so only one activity start is queued.
        BaseFragment.lastClickTime = 0;
        main.findViewById(R.id.iv_add).performClick();
        main.findViewById(R.id.iv_add).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Moving the last click back by 500 ms puts the next tap outside the window, so it starts
        // an activity again.
        BaseFragment.lastClickTime -= 500;
        main.findViewById(R.id.iv_add).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }
}
