/*
 * Exercises adding, listing, editing and deleting records through the add, template, detail and
 * main screens. Each test checks both the stored MemorialDay fields and the text shown in the list
 * rows. Expected dates are built relative to today with day() and YEAR, so they hold on whatever
 * day the tests run. rows() reads a list as an ordered map from title to "date | distance". The
 * wheel pickers are driven by index: on the lifetime add screen, year index 100 is the current
 * year and 101 is the year before, and month and day index 0 mean January 1st.
 */
package com.raldator.lifetimeplanningbureau_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.suvc.cbh.q1b.R;

import org.junit.Test;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import app.dialog.DateUtils;
import app.dialog.MemorialDay;

public class RecordTest extends AppTest {
    /**
     * The current year is read once, when the class loads, and the expected dates picked from the
     * wheels are built from it.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** The rows of a record list: title to "date | distance". */
    static Map<String, String> rows(RecyclerView rv) {
        // Laying out first gives every position a bound holder. The LinkedHashMap keeps the list
        // order, and a repeated title would overwrite the earlier row.
        laidOut(rv);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            rows.put(((TextView) row.findViewById(R.id.tv_title)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tv_date)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_date_before)).getText());
        }
        return rows;
    }

    /**
     * Calendar.add rolls over month and year boundaries, and MONTH is zero-based, hence the + 1;
     * the result is zero-padded like the stored dates.
     */
    static String day(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return String.format("%04d.%02d.%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Assumes the add screen's background is a plain ColorDrawable.
     */
    static int colour(AddMessageActivity add) {
        return ((ColorDrawable) add.llt_main_background.getBackground()).getColor();
    }

    /**
     * The this-year tab must be selected first, because iv_add_two belongs to that tab.
     */
    AddMessageActivity addFrom(MainActivity main, boolean thisYear) {
        if (thisYear) click(main, R.id.rtl_today_year);
        click(main, thisYear ? R.id.iv_add_two : R.id.iv_add);
        return next(main, AddMessageActivity.class);
    }

    MessageDetailActivity openFirstLifeRow(MainActivity main) {
        click(laidOut(main.lifeTimeFragment.recyclerview).findViewHolderForAdapterPosition(0).itemView);
        return next(main, MessageDetailActivity.class);
    }

    @Test
    public void addsARecordFromTheLifeTab() {
        MainActivity main = main();
        AddMessageActivity add = addFrom(main, false);
        add.et_name.setText("搬家");
        // Colour row 3 paints the screen color_d24d57_100 and is saved as colorIndex 3.
        click(laidOut(add.recyclerView).findViewHolderForAdapterPosition(3).itemView);
        assertEquals(add.getColor(R.color.color_d24d57_100), colour(add));
        click(add, R.id.rtl_select_time);
        // Year index 101 gives YEAR - 1, and month and day index 0 give January 1st, so the record
        // is stored as (YEAR - 1).01.01.
        turn(top(add).findViewById(R.id.whellpicker_time), 101);
        turn(top(add).findViewById(R.id.whellpicker_two), 0);
        turn(top(add).findViewById(R.id.whellpicker_threed), 0);
        click(top(add).findViewById(R.id.tv_save));
        click(add, R.id.rtl_note);
        ((TextView) top(add).findViewById(R.id.et_note)).setText("新家");
        click(top(add).findViewById(R.id.tv_save));
        click(add, R.id.iv_save);

        assertTrue(add.isFinishing());
        MemorialDay saved = MemorialDay.findLifetimeRecords(db()).get(0);
        assertEquals((YEAR - 1) + ".01.01", saved.getDate());
        assertEquals("新家", saved.getNote());
        assertEquals(3, saved.getColorIndex());
        // The list shows the date without zero padding and the distance in whole years, as in
        // (YEAR - 1).1.1 | 1年前.
        assertEquals((YEAR - 1) + ".1.1 | 1年前", rows(main.lifeTimeFragment.recyclerview).get("搬家"));
        click(main, R.id.rtl_today_year);
        // A record added from the life tab does not appear in the this-year list.
        assertTrue(rows(main.todayYearFragment.recyclerview).isEmpty());
    }

    @Test
    public void listsTellDaysOrYearsAgoOrAhead() {
        // The cases cover today, a few days either side, 364 days (still counted in days) and
        // whole years either way. Each record is added with both flags set, so it shows in both
        // lists.
        String[][] cases = {{"今", day(Calendar.DATE, 0), "今天发生"}, {"前", day(Calendar.DATE, -3), "3天前"},
                {"后", day(Calendar.DATE, 5), "5天后"}, {"近一年", day(Calendar.DATE, -364), "364天前"},
                {"两年前", day(Calendar.YEAR, -2), "2年前"}, {"三年后", day(Calendar.YEAR, 3), "3年后"}};
        for (String[] c : cases) MemorialDay.addRecord(db(), c[0], c[1], "无", "", 0, 0, true, true, "");
        MainActivity main = main();
        click(main, R.id.rtl_today_year);
        Map<String, String> life = rows(main.lifeTimeFragment.recyclerview);
        Map<String, String> thisYear = rows(main.todayYearFragment.recyclerview);
        for (String[] c : cases) {
            // DateUtils.simplifyDate produces the same unpadded form that the rows display.
            assertEquals(DateUtils.simplifyDate(c[1]) + " | " + c[2], life.get(c[0]));
            assertEquals(DateUtils.simplifyDate(c[1]) + " | " + c[2], thisYear.get(c[0]));
        }
    }

    @Test
    public void savingNeedsANameAndADate() {
        AddMessageActivity add = addFrom(main(), false);
        // Validation checks the name before the date, and neither failure saves a record or closes
        // the screen.
        click(add, R.id.iv_save);
        assertEquals("请输入事件名称！", toast());
        add.et_name.setText("搬家");
        click(add, R.id.iv_save);
        assertEquals("请输入事件发生时间！", toast());
        assertFalse(add.isFinishing());
        assertEquals(0, MemorialDay.findLifetimeRecords(db()).size() + MemorialDay.findTodayYearRecords(db()).size());
    }

    @Test
    public void addsARecordFromTheThisYearTab() {
        MainActivity main = main();
        AddMessageActivity add = addFrom(main, true);
        add.et_name.setText("跑步");
        click(add, R.id.rtl_select_time);
        NumberPicker years = top(add).findViewById(R.id.whellpicker_time);
        // From the this-year tab, the year wheel holds only the current year (max index 0), so
        // saving without turning the wheels keeps today.
        assertEquals(0, years.getMaxValue());
        assertEquals(YEAR + "年", years.getDisplayedValues()[0]);
        click(top(add).findViewById(R.id.tv_save));
        click(add, R.id.iv_save);
        assertTrue(add.isFinishing());
        assertEquals(DateUtils.simplifyDate(day(Calendar.DATE, 0)) + " | 今天发生", rows(main.todayYearFragment.recyclerview).get("跑步"));
    }

    @Test
    public void aTemplateFillsTheAddScreen() {
        AddMessageActivity add = addFrom(main(), false);
        click(add, R.id.tv_add_theme);
        ChooseThemeActivity choose = next(add, ChooseThemeActivity.class);
        assertEquals("高考结束", choose.tv_title.getText().toString());
        // Tapping title 1, and then paging the banner to page 2, each update the title; the last
        // also updates the tips and background.
        click(laidOut(choose.title_recyclerview).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("第一次相识", choose.tv_title.getText().toString());
        ((ViewPager) choose.bannerView.getChildAt(0)).setCurrentItem(2);
        idle();
        assertEquals("第一个情人节", choose.tv_title.getText().toString());
        assertEquals("因为你，今天是特别的", choose.tv_tips.getText().toString());
        assertEquals(R.mipmap.icon_01_2, shadowOf(choose.rtl_main.getBackground()).getCreatedFromResId());
        click(choose, R.id.tv_use_immediately);

        assertTrue(choose.isFinishing());
        assertEquals("第一个情人节", add.et_name.getText().toString());
        assertEquals("因为你，今天是特别的", add.tv_note.getText().toString());
        // Using a template fills the name and note and leaves the date wheel open; saving it and
        // the record stores the template's background as the theme.
        assertNotNull(top(add).findViewById(R.id.whellpicker_time));
        click(top(add).findViewById(R.id.tv_save));
        click(add, R.id.iv_save);
        assertEquals(R.mipmap.icon_01_2, MemorialDay.findLifetimeRecords(db()).get(0).getTheme());
    }

    @Test
    public void aHolidayTemplateFillsItsDate() {
        AddMessageActivity add = addFrom(main(), true);
        click(add, R.id.tv_add_theme);
        ChooseThemeActivity choose = next(add, ChooseThemeActivity.class);
        ((ViewPager) choose.bannerView.getChildAt(0)).setCurrentItem(3);
        idle();
        assertEquals("国庆节", choose.tv_title.getText().toString());
        click(choose, R.id.tv_use_immediately);
        assertEquals("国庆节", add.et_name.getText().toString());
        // A holiday template fills a fixed date in the current year and opens no date wheel.
        assertEquals(YEAR + ".10.1", add.tv_date.getText().toString());
        assertNull(top(add).findViewById(R.id.whellpicker_time));
    }

    @Test
    public void aRecordsDetailShowsItAndDeletes() {
        // A record ten days ago whose reminder is "无" shows "已经过去" and 10 on the detail screen,
        // with the reminder line hidden.
        MemorialDay.addRecord(db(), "考研", day(Calendar.DATE, -10), "无", "加油", R.mipmap.icon_00_1, 3, true, false, "");
        MainActivity main = main();
        MessageDetailActivity detail = openFirstLifeRow(main);
        assertEquals("已经过去", detail.tv_after_or_before.getText().toString());
        assertEquals("10", detail.tv_day_distance.getText().toString());
        assertEquals("加油", detail.tv_note.getText().toString());
        assertEquals(View.GONE, detail.tv_remind.getVisibility());
        assertEquals(R.mipmap.icon_00_1, shadowOf(detail.csl_main.getBackground()).getCreatedFromResId());
        click(detail, R.id.iv_delete);
        assertTrue(shows(detail, "确定删除吗？"));
        // Confirming the delete dialog closes the detail screen, removes the record and empties
        // the life list.
        click(top(detail).findViewById(R.id.tv_delete));

        assertTrue(detail.isFinishing());
        assertEquals(0, MemorialDay.findLifetimeRecords(db()).size());
        assertTrue(rows(main.lifeTimeFragment.recyclerview).isEmpty());
    }

    @Test
    public void theDatePickerOpensWithTheDaysOfTheShownMonth() {
        // In the leap year 2024, February has 29 days. The day wheel is zero-based, so its maximum
        // is 28 and the 10th sits at index 9.
        MemorialDay.addRecord(db(), "闰年", "2024.02.10", "无", "", 0, 0, true, false, "");
        MessageDetailActivity detail = openFirstLifeRow(main());
        click(detail, R.id.tv_edit);
        AddMessageActivity edit = next(detail, AddMessageActivity.class);
        click(edit, R.id.rtl_select_time);
        NumberPicker days = top(edit).findViewById(R.id.whellpicker_threed);
        assertEquals(28, days.getMaxValue());
        assertEquals(9, days.getValue());
    }

    @Test
    public void editingChangesTheSameRecord() {
        // A date 20 days ahead shows "还剩" and 20, and the "前一天" reminder is visible; colorIndex 5
        // paints the screen color_f16a38_100.
        String date = day(Calendar.DATE, 20);
        MemorialDay.addRecord(db(), "旅行", date, "前一天", "带相机", 0, 5, true, false, "");
        long created = MemorialDay.findLifetimeRecords(db()).get(0).getCreateDate();
        MainActivity main = main();
        MessageDetailActivity detail = openFirstLifeRow(main);
        assertEquals("还剩", detail.tv_after_or_before.getText().toString());
        assertEquals("20", detail.tv_day_distance.getText().toString());
        assertEquals("前一天", detail.tv_remind.getText().toString());
        click(detail, R.id.tv_edit);
        AddMessageActivity edit = next(detail, AddMessageActivity.class);
        assertEquals("旅行", edit.et_name.getText().toString());
        assertEquals(DateUtils.simplifyDate(date), edit.tv_date.getText().toString());
        assertEquals("带相机", edit.tv_note.getText().toString());
        assertEquals(edit.getColor(R.color.color_f16a38_100), colour(edit));
        edit.et_name.setText("自驾游");
        click(edit, R.id.rtl_select_time);
        // Year index 100 with month and day 0 moves the date to January 1st of YEAR.
        turn(top(edit).findViewById(R.id.whellpicker_time), 100);
        turn(top(edit).findViewById(R.id.whellpicker_two), 0);
        turn(top(edit).findViewById(R.id.whellpicker_threed), 0);
        click(top(edit).findViewById(R.id.tv_save));
        click(edit, R.id.iv_save);

        // The edit updates the same row in place: there is still one record, and its create date
        // is unchanged.
        assertEquals(1, MemorialDay.findLifetimeRecords(db()).size());
        MemorialDay saved = MemorialDay.findLifetimeRecords(db()).get(0);
        assertEquals("自驾游", saved.getTitle());
        assertEquals(YEAR + ".01.01", saved.getDate());
        assertEquals(created, (long) saved.getCreateDate());
        click(main, R.id.rtl_today_year);
        // Moving the date into the current year makes the record appear in the this-year list,
        // although it was added with only the lifetime flag set.
        assertTrue(rows(main.todayYearFragment.recyclerview).containsKey("自驾游"));
    }
}
