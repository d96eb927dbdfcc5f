/*
 * Checks the timers on the life and this-year tabs. Each timer shows the time since its start date
 * in the text built by DateUtils.formatDateDifference and later hides itself, and its icon button
 * shows it again. The life timer counts from the saved birthday with years; the year timer counts
 * from 1 January of this year without them.
 */
package com.raldator.lifetimeplanningbureau_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dialog.DateUtils;

public class TimerTest extends AppTest {
    /** The timer shows its text for a second between since and now, keeps it through four ticks, then hides. */
    void assertTicks(TextView timer, long since, int text, String start, boolean years) {
        List<String> texts = new ArrayList<>();
        // The clock moves while the screen is built, so the text for every whole second from since
        // up to now is accepted. Each second is formatted with padded date and time, which
        // formatDateDifference reads as the end point.
        for (long s = since / 1000; s <= System.currentTimeMillis() / 1000; s++) {
            String now = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(s * 1000));
            texts.add(timer.getContext().getString(text, DateUtils.formatDateDifference(start, now, years)));
        }
        assertTrue(timer.getText() + " not in " + texts, texts.contains(timer.getText().toString()));
        // After another 1.9 s the timer is still visible; by 2.9 s it has gone.
        idleFor(1900);
        assertEquals(View.VISIBLE, timer.getVisibility());
        idleFor(1000);
        assertEquals(View.GONE, timer.getVisibility());
    }

    @Test
    public void lifeAndYearTimersShowTheTimeSinceTheirStartForFourTicksAndTheButtonsShowThemAgain() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -3);
        // The birthday is exactly three years before today, so the life text begins with "3年".
        String born = new SimpleDateFormat("y.M.d").format(birthday.getTime());
        PreferenceUtil.put("turn_on_time", born);
        long since = System.currentTimeMillis();
        MainActivity main = main();
        click(main, R.id.rtl_guide);
        TextView life = main.lifeTimeFragment.tv_timer;
        assertTrue(life.getText().toString().startsWith(main.getString(R.string.timer_lifetime, "3年")));
        assertTicks(life, since, R.string.timer_lifetime, born, true);
        since = System.currentTimeMillis();
        click(main, R.id.iv_timer);
        assertTicks(life, since, R.string.timer_lifetime, born, true);

        // The this-year timer starts from 1 January of the current year, in the unpadded form.
        String newYear = Calendar.getInstance().get(Calendar.YEAR) + ".1.1";
        since = System.currentTimeMillis();
        click(main, R.id.rtl_today_year);
        TextView year = main.todayYearFragment.tv_timer;
        assertTicks(year, since, R.string.timer_todayYear, newYear, false);
        since = System.currentTimeMillis();
        click(main, R.id.iv_timer_two);
        assertTicks(year, since, R.string.timer_todayYear, newYear, false);
    }
}
