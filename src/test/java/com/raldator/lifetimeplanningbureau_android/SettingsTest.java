/*
 * Drives the settings tab of MainActivity and the AboutActivity it opens. It covers the birthday
 * picker, the rows that start outside intents, hiding the banner and pro row for pro users, the
 * privacy red dot, the ordinary and forced update dialogs, the share prompt and the date-list
 * clamping in SettingFragment. Most tests set library values on BFYConfig and BFYMethod, and
 * preferences through PreferenceUtil, before opening the screen.
 */
package com.raldator.lifetimeplanningbureau_android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.itheima.wheelpicker.WheelPicker;
import com.raldator.lifetimeplanningbureau_android.fragment.SettingFragment;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import org.junit.Test;

import java.util.Calendar;

import app.dialog.MemorialDay;

public class SettingsTest extends AppTest {

    /**
     * Opens the main screen and switches to its settings tab.
     */
    MainActivity settings() {
        MainActivity main = main();
        click(main, R.id.rtl_setting);
        return main;
    }

    @Test
    public void birthdayPickerSavesTheDateAndMovesTheLifeRecord() {
        // The birth record is stored with a padded date, while the preference holds the unpadded
        // form; saving must rewrite both, each in its own form.
        MemorialDay.addRecord(db(), "出生", "1990.03.07", "", "", 0, 0, true, false, "1990");
        PreferenceUtil.put("turn_on_time", "1990.3.7");
        MainActivity main = settings();
        assertEquals("1990.3.7", main.settingFragment.tv_birthday.getText().toString());
        click(main, R.id.ll_take_pill);
        WheelPicker year = top(main).findViewById(R.id.whellpicker_time);
        WheelPicker month = top(main).findViewById(R.id.whellpicker_two);
        WheelPicker day = top(main).findViewById(R.id.whellpicker_threed);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = year.getDisplayedValues();
        // The year wheel runs newest first, from this year down to 1901, so a year's index is
        // thisYear minus that year.
        assertEquals(thisYear + "年", years[0]);
        assertEquals("1901年", years[years.length - 1]);
        assertEquals(thisYear - 1990, year.getValue());
        // The month and day wheels are zero-based: March is 2 and the 7th is 6.
        assertEquals(2, month.getValue());
        assertEquals(6, day.getValue());
        // This picks 1992, February (index 1) and the 29th (index 28), a leap day that exists only
        // because 1992 is a leap year.
        turn(year, thisYear - 1992);
        turn(month, 1);
        turn(day, 28);
        click(top(main).findViewById(R.id.tv_save));
        // The preference and label take the unpadded date, while the lifetime record takes the
        // padded date and keeps its year in a separate field.
        assertEquals("1992.2.29", PreferenceUtil.getString("turn_on_time", ""));
        assertEquals("1992.2.29", main.settingFragment.tv_birthday.getText().toString());
        MemorialDay record = MemorialDay.findLifetimeRecords(db()).get(0);
        assertEquals("1992.02.29", record.getDate());
        assertEquals("1992", record.getYear());
    }

    /**
     * Takes the next intent the activity started, or null if there is none.
     */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsEntriesStartTheirIntentsAndTheClosedMoreAppAreaStaysClosed() {
        BFYConfig.moreAppPics.add("file:///more.png");
        BFYConfig.otherParams.put("UrlTypeFeedBack", "https://feedback");
        BFYConfig.otherParams.put("UrlTypeMoreApp", "https://more");
        MainActivity main = settings();
        SettingFragment setting = main.settingFragment;
        // Without pro, the banner, its close button, the ad image and the pro row are all visible.
        for (View v : new View[]{setting.settingBannerView, setting.iv_close, setting.iv_ad, setting.rl_pro}) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        click(setting.iv_close);
        click(main, R.id.ll_score);
        Intent score = started(main);
        assertEquals(Intent.ACTION_VIEW, score.getAction());
        // Rating opens the store's details page for this package through a market: URI.
        assertEquals("market://details?id=" + main.getPackageName(), score.getDataString());
        click(main, R.id.ll_share);
        Intent share = started(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        click(main, R.id.ll_feedback);
        assertEquals("https://feedback", started(main).getDataString());
        click(main, R.id.ll_moreapp);
        assertEquals("https://more", started(main).getDataString());

        // Once isPro is set, a freshly opened settings screen hides all four views.
        PreferenceUtil.put("isPro", true);
        SettingFragment later = settings().settingFragment;
        for (View v : new View[]{later.settingBannerView, later.iv_close, later.iv_ad, later.rl_pro}) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }

    @Test
    public void aboutShowsTheVersionOpensItsPagesAndPrivacyClearsTheDotEverywhere() throws Exception {
        BFYConfig.otherParams.put("PrivacyPolicy", "1");
        BFYConfig.otherParams.put("UrlTypeUserAgreement", "https://terms");
        BFYConfig.otherParams.put("UrlTypePrivacy", "https://privacy");
        MainActivity main = settings();
        click(main, R.id.ll_about);
        AboutActivity about = next(main, AboutActivity.class);
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The version text is the label, a space, versionName and then a fixed "/2.7.6" suffix.
        assertEquals(about.getString(R.string.version) + " " + versionName + "/2.7.6", about.tvVersionCode.getText().toString());
        View[] dots = {main.iv_point, main.settingFragment.iv_point, about.iv_point};
        // With PrivacyPolicy set to "1", the dot starts visible in all three places.
        for (View dot : dots) assertEquals(View.VISIBLE, dot.getVisibility());
        click(about, R.id.push_update);
        // With no update type set by this test, checking for updates only shows the latest-version
        // toast.
        assertEquals(about.getString(R.string.toast_latest_version), toast());
        click(about, R.id.push_contact);
        next(about, ContactUsActivity.class);
        click(about, R.id.push_attention);
        next(about, AttentionActivity.class);
        click(about, R.id.push_termsofuse);
        assertEquals("https://terms", started(about).getDataString());
        click(about, R.id.push_privacy);
        assertEquals("https://privacy", started(about).getDataString());
        // Opening the privacy page hides the dot in the main activity, the settings fragment and
        // the about page at once. It also stores "1" under HomeFragment_point, so later screens
        // open without the dot.
        for (View dot : dots) assertEquals(View.GONE, dot.getVisibility());
        assertEquals("1", PreferenceUtil.getString("HomeFragment_point", "0"));
        MainActivity later = settings();
        assertEquals(View.GONE, later.iv_point.getVisibility());
        assertEquals(View.GONE, later.settingFragment.iv_point.getVisibility());
    }

    @Test
    public void aForcedUpdateDialogStaysOpenAnOrdinaryOneCloses() {
        MainActivity main = settings();
        click(main, R.id.ll_about);
        AboutActivity about = next(main, AboutActivity.class);
        // In the ordinary update mode the dialog has a visible cancel button, and tapping it
        // removes the dialog.
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeUpdate;
        click(about, R.id.push_update);
        assertEquals(View.VISIBLE, top(about).findViewById(R.id.iv_cancle).getVisibility());
        click(top(about).findViewById(R.id.iv_cancle));
        assertNull(about.findViewById(R.id.btn_update));

        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeForceUpdate;
        click(main, R.id.ll_about);
        AboutActivity forced = next(main, AboutActivity.class);
        View dialog = top(forced);
        // In forced mode the cancel button is invisible. The dialog stays on top after its update
        // button opens the store and after a tap on the dialog itself.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_cancle).getVisibility());
        click(dialog.findViewById(R.id.btn_update));
        assertEquals("market://details?id=" + forced.getPackageName(), started(forced).getDataString());
        assertSame(dialog, top(forced));
        click(dialog);
        assertSame(dialog, top(forced));
        assertTrue(dialog.findViewById(R.id.btn_update).isShown());
    }

    @Test
    public void theSharePromptSharesOrClosesWithoutSharing() {
        // The share-type prompt closes whether the user shares or cancels; cancelling starts
        // nothing.
        BFYMethod.activeWindowType = Enum.ShowActiveWindowType.ShowActiveWindowTypeShare;
        MainActivity main = main();
        click(main, R.id.tv_share);
        assertEquals(Intent.ACTION_SEND, started(main).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertNull(main.findViewById(R.id.tv_share));
        MainActivity later = main();
        click(later, R.id.iv_cancle);
        assertNull(started(later));
        assertNull(later.findViewById(R.id.tv_share));
    }

    @Test
    public void dayAndMonthListsStopAtTodayAndClampTheSelection() {
        SettingFragment f = settings().settingFragment;
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, today = now.get(Calendar.DAY_OF_MONTH);
        f.selectedYear = year + "年";
        f.selectedMonth = month + "月";
        f.selectedDayIndex = 30;
        // For the current month the day list stops at today, so asking for the 31st (index 30)
        // clamps to today's date.
        f.refreshDays();
        assertEquals(today, f.days.size());
        assertEquals(today + "日", f.selectedDay);
        // Each case is year, month, expected list size and clamped day: April has 30 days, leap
        // February 2000 has 29 and February 2001 has 28.
        String[][] cases = {{"2001年", "4月", "30", "30日"}, {"2000年", "2月", "29", "29日"}, {"2001年", "2月", "28", "28日"}};
        for (String[] c : cases) {
            f.selectedYear = c[0];
            f.selectedMonth = c[1];
            f.selectedDayIndex = 30;
            f.refreshDays();
            assertEquals(Integer.parseInt(c[2]), f.days.size());
            assertEquals(c[3], f.selectedDay);
        }
        f.selectedYear = year + "年";
        // Index 11 asks for December. In the current year the month list ends at the current
        // month, so the selection falls back to it; 2001 has all 12 months.
        f.selectedMonthIndex = 11;
        f.refreshMonths();
        assertEquals(month, f.months.size());
        assertEquals(month + "月", f.selectedMonth);
        f.selectedYear = "2001年";
        f.selectedMonthIndex = 11;
        f.refreshMonths();
        assertEquals(12, f.months.size());
        assertEquals("12月", f.selectedMonth);
    }
}
