/*
 * Drives the decoration screen under Robolectric. Each test chooses backgrounds or fonts and
 * unlocks locked ones by a single payment, by a second ad time-out or by a VIP purchase. The
 * results are checked in three places: the saved preferences, the canUse flags in the database and
 * the views of the main screen. Payment completes only when a test calls
 * PayUtil.pendingPayment.onSuccess() itself, which lets each test check the state both before and
 * after success. The helpers read views from laid-out list rows and compare drawables by the
 * resource id they were created from.
 */
package com.raldator.lifetimeplanningbureau_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.lifetimeplanningbureau_android.bean.BackgroundImageBean;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.suvc.cbh.q1b.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dialog.DateUtils;
import app.dialog.MemorialDay;
import app.dialog.ThemeResources;

public class DecorationTest extends AppTest {

    /**
     * The list is laid out first because findViewHolderForAdapterPosition returns null for a
     * position that has no bound holder.
     */
    static View row(RecyclerView list, int position, int id) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Uses the resource id that the Robolectric shadow recorded when the drawable was loaded, so
     * icons can be compared with mipmap ids.
     */
    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static int icon(RecyclerView list, int position) {
        return resId(((ImageView) row(list, position, R.id.iv_choose)).getDrawable());
    }

    static String buyText(DecorationActivity decoration) {
        return ((TextView) top(decoration).findViewById(R.id.tv_buy_one)).getText().toString();
    }

    /**
     * Opens the decoration screen through the life tab's button; the this-year test uses
     * iv_decoration after switching tabs instead.
     */
    DecorationActivity fromLifeTab(MainActivity main) {
        click(main, R.id.iv_decoration_two);
        return next(main, DecorationActivity.class);
    }

    static MemorialDay background(int i) {
        return MemorialDay.findBackgrounds(db()).get(i);
    }

    /**
     * The life tab's chosen background is stored as a drawable resource id, with 0 when unset, and
     * is compared with ThemeResources.getBackgroundRes(index).
     */
    static int life() {
        return PreferenceUtil.getInt("choose_background_life", 0);
    }

    /** Backgrounds 0 and 1 are free; a locked one stays locked while unpaid, and payment or a second ad time-out unlocks and chooses it. */
    @Test
    public void backgroundsAreChosenAndUnlockedByPaymentOrTheSecondAdTimeOut() {
        MainActivity main = main();
        DecorationActivity decoration = fromLifeTab(main);
        RecyclerView list = decoration.backgroundImageFragment.recyclerview;
        assertEquals(R.mipmap.icon_image_choose, icon(list, 0));
        click(row(list, 1, R.id.rtl_main));
        assertEquals(ThemeResources.getBackgroundRes(1), life());
        assertEquals(life(), resId(main.lifeTimeFragment.csl_top_two.getBackground()));
        assertEquals(R.mipmap.icon_image_choose_not, icon(list, 0));
        assertEquals(R.mipmap.icon_image_choose, icon(list, 1));

        // Row 2 shows a lock, and tapping it opens the buy dialog, whose text is formatted with
        // the single-item price.
        assertEquals(R.mipmap.icon_lock, icon(list, 2));
        click(row(list, 2, R.id.rtl_main));
        assertEquals(decoration.getString(R.string.buy_only_one, DateUtils.getBuyOnePrice()), buyText(decoration));
        click(top(decoration).findViewById(R.id.tv_buy_one));
        // Tapping buy alone changes nothing: the row stays locked and the life background is still
        // background 1 until the payment success callback runs.
        assertFalse(background(2).isCanUse());
        assertEquals(ThemeResources.getBackgroundRes(1), life());
        PayUtil.pendingPayment.onSuccess();
        // Idling lets the posted work after success run, which unlocks the row, chooses it,
        // repaints the life header and shows the "解锁成功" dialog.
        idleFor(1500);
        assertTrue(background(2).isCanUse());
        assertEquals(ThemeResources.getBackgroundRes(2), life());
        assertEquals(life(), resId(main.lifeTimeFragment.csl_top_two.getBackground()));
        assertTrue(shows(decoration, "解锁成功"));
        click(top(decoration).findViewById(R.id.tv_close));
        assertEquals(R.mipmap.icon_image_choose, icon(list, 2));

        click(row(list, 3, R.id.rtl_main));
        click(top(decoration).findViewById(R.id.tv_see_ad));
        idleFor(3000);
        // The first ad time-out only shows the try_again toast and leaves row 3 locked; the second
        // one unlocks and chooses it.
        assertEquals(decoration.getString(R.string.try_again), toast());
        assertFalse(background(3).isCanUse());
        click(top(decoration).findViewById(R.id.tv_see_ad));
        idleFor(3000);
        assertTrue(background(3).isCanUse());
        assertEquals(ThemeResources.getBackgroundRes(3), life());
        assertEquals(R.mipmap.icon_image_choose, icon(list, 3));

        // Row 4's dialog offers the pro purchase, which opens ProActivity.
        click(row(list, 4, R.id.rtl_main));
        click(top(decoration).findViewById(R.id.tv_pro));
        next(decoration, ProActivity.class);
    }

    @Test
    public void enteredFromTheThisYearTabTheChoiceSetsTheThisYearBackground() {
        MainActivity main = main();
        click(main, R.id.rtl_today_year);
        click(main, R.id.iv_decoration);
        DecorationActivity decoration = next(main, DecorationActivity.class);
        RecyclerView list = decoration.backgroundImageFragment.recyclerview;
        // From the this-year tab, row 1 starts chosen, and the choice is saved under its own key,
        // choose_background_today, separate from the life tab's key.
        assertEquals(R.mipmap.icon_image_choose, icon(list, 1));
        click(row(list, 0, R.id.rtl_main));
        assertEquals(ThemeResources.getBackgroundRes(0), PreferenceUtil.getInt("choose_background_today", 0));
        assertEquals(ThemeResources.getBackgroundRes(0), resId(main.todayYearFragment.csl_top.getBackground()));
        assertEquals(R.mipmap.icon_image_choose, icon(list, 0));
        assertEquals(R.mipmap.icon_image_choose_not, icon(list, 1));
    }

    /** Only the default font is free; a bought font is chosen and the life list's rows take its typeface. */
    @Test
    public void aBoughtFontIsChosenAndTheLifeListShowsIt() {
        // A record dated today with the lifetime flag set gives the life list a row 0 whose title
        // typeface can be checked.
        MemorialDay.addRecord(db(), "Trip", new SimpleDateFormat("yyyy.MM.dd").format(new Date()), "", "", 0, 0, true, false,
                new SimpleDateFormat("yyyy").format(new Date()));
        MainActivity main = main();
        DecorationActivity decoration = fromLifeTab(main);
        click(decoration, R.id.tv_font);
        RecyclerView fonts = decoration.fontFragment.recyclerview;
        RecyclerView life = main.lifeTimeFragment.recyclerview;
        assertEquals(R.mipmap.icon_image_choose, icon(fonts, 0));
        assertEquals(R.mipmap.icon_lock, icon(fonts, 2));

        click(row(fonts, 2, R.id.rtl_main));
        assertEquals(decoration.getString(R.string.buy_only_one, DateUtils.getBuyOnePrice()), buyText(decoration));
        click(top(decoration).findViewById(R.id.tv_buy_one));
        MemorialDay font = MemorialDay.findFonts(db()).get(2);
        assertFalse(font.isFontCanUse());
        // The font choice reads 0 rather than the -1 default, so a choice of 0 is stored and stays
        // until payment succeeds.
        assertEquals(0, PreferenceUtil.getInt("choose_background_life_font", -1));
        PayUtil.pendingPayment.onSuccess();
        idleFor(1500);
        assertTrue(MemorialDay.findFonts(db()).get(2).isFontCanUse());
        assertTrue(shows(decoration, "解锁成功"));
        assertEquals(R.mipmap.icon_image_choose_not, icon(fonts, 0));
        assertEquals(R.mipmap.icon_image_choose, icon(fonts, 2));
        Typeface typeface = ((TextView) row(life, 0, R.id.tv_title)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, typeface);
        // After the purchase, the life rows use the typeface that ResourcesCompat loads for font
        // resource 2.
        assertEquals(ResourcesCompat.getFont(main, ThemeResources.getFontRes(2)), typeface);

        click(row(fonts, 0, R.id.rtl_main));
        assertEquals(R.mipmap.icon_image_choose, icon(fonts, 0));
        // Choosing font 0 again puts the list rows back on Typeface.DEFAULT.
        assertEquals(Typeface.DEFAULT, ((TextView) row(life, 0, R.id.tv_title)).getTypeface());
    }

    /** An unpaid VIP purchase changes nothing; a paid one makes the user pro and unlocks everything. */
    @Test
    public void aPaidVipUnlocksEveryBackgroundAndFont() {
        MainActivity main = main();
        click(main, R.id.rtl_setting);
        click(main, R.id.rl_pro);
        ProActivity pro = next(main, ProActivity.class);
        click(pro, R.id.tv_buy);
        // Tapping buy alone neither sets isPro nor closes the pro screen.
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertFalse(pro.isFinishing());

        PayUtil.pendingPayment.onSuccess();
        idle();
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertTrue(pro.isFinishing());
        // After success, the main screen returns to tab 0: the life fragment is shown, settings is
        // hidden and the pro entry is gone.
        assertEquals(0, main.currentTab);
        assertFalse(main.lifeTimeFragment.isHidden());
        assertTrue(main.settingFragment.isHidden());
        assertEquals(View.GONE, main.findViewById(R.id.rl_pro).getVisibility());

        DecorationActivity decoration = fromLifeTab(main);
        for (BackgroundImageBean bean : decoration.backgroundImageFragment.usableBeans) assertTrue(bean.isCanUse());
        RecyclerView list = decoration.backgroundImageFragment.recyclerview;
        // The loops check positions 0 to 41 for backgrounds and 0 to 5 for fonts; icon fails if
        // any of those rows is not bound.
        for (int i = 0; i < 42; i++) assertNotEquals(R.mipmap.icon_lock, icon(list, i));
        click(decoration, R.id.tv_font);
        for (int i = 0; i < 6; i++) assertNotEquals(R.mipmap.icon_lock, icon(decoration.fontFragment.recyclerview, i));
    }
}
