/*
 * Covers start-up: the agreement prompt on SplashActivity, the first-run seeding of backgrounds
 * and fonts into the database with default choices saved to preferences, and the guide overlay and
 * decoration offer on MainActivity. It also covers tab switching and leaving the app with a second
 * back press. Later steps in a test depend on state left by earlier ones; for example, a launch
 * after the agreement is accepted goes straight to the main screen.
 */
package com.raldator.lifetimeplanningbureau_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog.MemorialDay;
import app.dialog.ThemeResources;

public class StartTest extends AppTest {

    SplashActivity launch() {
        // Uses the package's launcher intent, the one the system sends when the app icon is
        // tapped.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(SplashActivity.class, intent);
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenGoesOnToMain() {
        SplashActivity splash = launch();
        // Nothing is started until the agreement is accepted.
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(top(splash));
        click(top(splash).findViewById(R.id.tvKnow));
        assertTrue(splash.isFinishing());
        next(splash, MainActivity.class);

        SplashActivity later = launch();
        // After acceptance, a new launch starts MainActivity directly.
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingInTheSecondPromptClosesTheApp() {
        SplashActivity splash = launch();
        // The first refusal leaves the splash running with a second prompt. Refusing again
        // finishes it without starting anything.
        click(top(splash).findViewById(R.id.tvNotKnow));
        assertFalse(splash.isFinishing());
        click(top(splash).findViewById(R.id.tvNotKnow));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstLaunchSeedsThemesAndShowsTheGuideLaterLaunchesOfferDecoration() {
        MainActivity main = main();
        List<MemorialDay> backgrounds = MemorialDay.findBackgrounds(db());
        // There are 42 backgrounds. The first 12 come from getBackgroundRes and the other 30 from
        // getExtraBackgroundRes(i - 12); only the first two are usable.
        assertEquals(42, backgrounds.size());
        for (int i = 0; i < 42; i++) {
            assertEquals(i < 12 ? ThemeResources.getBackgroundRes(i) : ThemeResources.getExtraBackgroundRes(i - 12), backgrounds.get(i).getResourceId());
            assertEquals(i < 2, backgrounds.get(i).isCanUse());
        }
        List<MemorialDay> fonts = MemorialDay.findFonts(db());
        // There are six fonts, and only the first is usable.
        assertEquals(6, fonts.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(ThemeResources.getFontRes(i), fonts.get(i).getResourceId());
            assertEquals(i == 0, fonts.get(i).isFontCanUse());
        }
        // The default life-tab background is background 0 and the today-tab background is
        // background 1; both tabs start with font 0.
        assertEquals(ThemeResources.getBackgroundRes(0), PreferenceUtil.getInt("choose_background_life", -1));
        assertEquals(ThemeResources.getBackgroundRes(1), PreferenceUtil.getInt("choose_background_today", -1));
        assertEquals(ThemeResources.getFontRes(0), PreferenceUtil.getInt("choose_background_life_font", -1));
        assertEquals(ThemeResources.getFontRes(0), PreferenceUtil.getInt("choose_background_today_font", -1));
        // On first run the guide shows and there is no decoration offer. Tapping the guide hides
        // it.
        assertTrue(main.rtl_guide.isShown());
        assertNull(main.findViewById(R.id.tv_get_immediately));
        click(main, R.id.rtl_guide);
        assertFalse(main.rtl_guide.isShown());

        // A second start shows no guide and does not seed again, so the count stays at 42. It
        // offers decoration, and accepting opens DecorationActivity.
        MainActivity later = main();
        assertFalse(later.rtl_guide.isShown());
        assertEquals(42, MemorialDay.findBackgrounds(db()).size());
        click(top(later).findViewById(R.id.tv_get_immediately));
        next(later, DecorationActivity.class);

        // Once every background is usable, the decoration offer no longer appears.
        db().beginTransaction();
        for (MemorialDay background : MemorialDay.findBackgrounds(db())) background.setCanUse(true);
        db().commitTransaction();
        assertNull(main().findViewById(R.id.tv_get_immediately));
    }

    @Test
    public void tabsSwitchAndASecondBackPressWithinASecondExits() {
        MainActivity main = main();
        click(main, R.id.rtl_guide);
        Fragment[] tabs = {main.lifeTimeFragment, main.todayYearFragment, main.settingFragment};
        TextView[] texts = {main.tv_today_life, main.tv_today_year, main.tv_setting};
        int[] ids = {R.id.rtl_today_life, R.id.rtl_today_year, R.id.rtl_setting};
        // The tabs are visited in the order 1, 2, 0. Only the chosen tab's fragment is visible,
        // and only its label has the full-strength colour; the others have the 40 variant.
        for (int tab : new int[]{1, 2, 0}) {
            click(main, ids[tab]);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == tab, tabs[i].isVisible());
                assertEquals(main.getColor(i == tab ? R.color.color_4f3205_100 : R.color.color_4f3205_40), texts[i].getCurrentTextColor());
            }
        }
        // The first back press shows the exit toast.
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.toast_exist_app), toast());
        // Moving lastBackTime back by 1100 ms puts the next press outside the one-second window,
        // so it counts as a first press again and does not finish the activity. The press right
        // after it does finish the activity.
        main.lastBackTime -= 1100;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
