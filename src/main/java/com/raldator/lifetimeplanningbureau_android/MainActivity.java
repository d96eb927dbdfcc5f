/*
 * Hosts three tab screens in one container and switches between them by hiding and showing
 * fragments. On first launch it also seeds the database with default backgrounds and fonts, and it
 * reacts to app-wide events. initData drives startup in a fixed order: indicator check, tab
 * clicks, fragment setup, score/share and update prompts, one-time seeding gated by preference
 * flags, a home pop ad whose completion may show the guide, the pro order check, event
 * registration, and ad initialisation guarded by app.initialized. setupFragments must run before
 * showTab, because showTab relies on the fragments list, fragmentManager and currentTab that it
 * sets up.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.lifetimeplanningbureau_android.app.app;
import com.raldator.lifetimeplanningbureau_android.fragment.LifeTimeFragment;
import com.raldator.lifetimeplanningbureau_android.fragment.SettingFragment;
import com.raldator.lifetimeplanningbureau_android.fragment.TodayYearFragment;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.dialog.AppDialogs;
import app.dialog.DateUtils;
import app.dialog.MemorialDay;
import app.dialog.RewardListener;
import app.dialog.ThemeResources;
import app.dialog.ValueHolder;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import f.i.a.g_2;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_today_life)
    public TextView tv_today_life;
    @BindView(R.id.tv_today_year)
    public TextView tv_today_year;
    @BindView(R.id.tv_setting)
    public TextView tv_setting;
    @BindView(R.id.rtl_guide)
    public RelativeLayout rtl_guide;

    /**
     * Index into fragments: 0 is lifeTimeFragment, 1 is todayYearFragment and 2 is
     * settingFragment. It starts at 0, so setupFragments shows the life tab first.
     */
    public int currentTab = 0;

    /**
     * Built by createFragmentList in tab order; its positions must match the tab numbers used in
     * showTab and in the click handler.
     */
    public ArrayList<Fragment> fragments;
    public LifeTimeFragment lifeTimeFragment;
    public TodayYearFragment todayYearFragment;
    public SettingFragment settingFragment;

    public FragmentManager fragmentManager;
    /**
     * This indicator is shown in initData when the stored and configured values differ, and hidden
     * on event 11.
     */
    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Time of the last back press that only showed the toast. It starts at 0, so the first press
     * never exits.
     */
    public long lastBackTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both reads default to "0", so the indicator stays hidden when neither value is set. A
        // stored "0" against a configured "2" shows it.
        if (!PreferenceUtil.getString("HomeFragment_point","0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        setSwipeBackEnable(false);
        g_2.b(getWindow());

        initTabClicks();
        // Must run before showScoreOrShare, because that call receives lifeTimeFragment, which
        // createFragmentList creates here.
        setupFragments();

        // The score type does nothing here; only the share type opens the share dialog.
        BFYMethod.showScoreOrShare(this, lifeTimeFragment, (showActiveWindowType) -> {

            if (showActiveWindowType == Enum.ShowActiveWindowType.ShowActiveWindowTypeScore) {

            } else if (showActiveWindowType == Enum.ShowActiveWindowType.ShowActiveWindowTypeShare) {

                AppDialogs.showShare(this);
            }
        });


        // Every type except None opens the update dialog, and the force flag is true only for
        // ForceUpdate.
        BFYMethod.getUpdateType(true, false, (showUpdateType) -> {

            if (showUpdateType == Enum.ShowUpdateType.ShowUpdateTypeNone) {

            } else {
                AppDialogs.showUpdate(this, showUpdateType == Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }

        });

        // The flag defaults to true and is cleared before seeding, so the default backgrounds and
        // fonts are added once per stored preferences.
        if (PreferenceUtil.getBoolean("first_into_add", true)) {
            PreferenceUtil.put("first_into_add", false);

            initDefaultBackgrounds();
            addDefaultMessages();

            rtl_guide.setVisibility(View.VISIBLE);

            // The guide overlay is made visible before the ad and again once the ad completes or
            // is closed.
            showPopAdThen(true, () -> {

                rtl_guide.setVisibility(View.VISIBLE);
            });
        } else {

            rtl_guide.setVisibility(View.GONE);
            // Runs on every later launch, but its own is_second_add flag limits the extra
            // backgrounds to a single insert.
            addDefaultMessages();

            showPopAdThen(true, () -> {

                // The guide dialog follows the ad only while some background fails isCanUse.
                if (!areAllItemsDone()) {
                    AppDialogs.showGuide(this);
                }
            });
        }

        checkProOrder();
        registerEventListener();

        // The static flag keeps the ad library from being initialised again while app.initialized
        // stays true, for example when this activity is recreated.
        if (!app.initialized) {

            BFYAdMethod.initAd(app.getInstance(), AppUtils.getAppName(), false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
            app.initialized = true;
        }
    }

    /**
     * When ads are off, in review state or the user is pro, no ad is shown and the listener runs
     * only if popup is true. Otherwise the listener runs after the ad completes or is closed. Both
     * callers here pass true.
     */
    public final void showPopAdThen(boolean popup, RewardListener rewardListener) {
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
            if (popup) {
              rewardListener.onRewardSuccessShow();
            }
            return;
        }
        BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), PreferenceUtil.getBoolean("isPro", false), BFYConfig.getOtherParamsForKey("PopAd", ""), new HomePopAdCallback() {

            @Override
            public void onCompleteHomePopAd() {

                rewardListener.onRewardSuccessShow();
            }

            @Override
            public void onClickClose() {

                rewardListener.onRewardSuccessShow();
            }


            @Override
            public void onShowHomePopAd() {

            }


            @Override
            public void getPopAdSuccess() {

            }
        });
    }

    /**
     * Blocks the calling thread; an interruption is printed and swallowed, so the caller continues
     * either way.
     */
    public final void sleepMillis(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds every background and every font, pausing 1 ms after each insert. Backgrounds 0 and 1
     * get true as the third argument and become the chosen life and today backgrounds. Font 0 gets
     * true and becomes the chosen font for both screens.
     */
    public final void initDefaultBackgrounds() {
        for (int i = 0; i < ThemeResources.BACKGROUNDS.length; i++) {
            MemorialDay.addBackground(database, ThemeResources.getBackgroundRes(i), i == 0 || i == 1);

            if (i == 0) {
                PreferenceUtil.put("choose_background_life", ThemeResources.getBackgroundRes(i));
            } else if (i == 1) {
                PreferenceUtil.put("choose_background_today", ThemeResources.getBackgroundRes(i));
            }

            sleepMillis(1);
        }

        for (int i = 0; i < ThemeResources.FONTS.length; i++) {

            MemorialDay.addFont(database, ThemeResources.getFontRes(i), i == 0);
            if (i == 0) {
                PreferenceUtil.put("choose_background_life_font", ThemeResources.getFontRes(i));
                PreferenceUtil.put("choose_background_today_font", ThemeResources.getFontRes(i));
            }

            sleepMillis(1);
        }

    }

    /**
     * Hides the current fragment, then shows the target, or adds it to flt_main on its first
     * visit. It records the new tab, posts event 8, 9 or 10 for tabs 0, 1 and 2, and restyles all
     * three labels. For example, tab 1 posts 9 and gives only tv_today_year the full colour and
     * the selected icon. commitAllowingStateLoss lets the switch commit even after the activity
     * state has been saved.
     */
    public final void showTab(int tab) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment frag = fragments.get(tab);
        if (frag.isAdded()) {
            fragmentTransaction.hide(fragments.get(currentTab)).show(frag);
        } else {
            fragmentTransaction.hide(fragments.get(currentTab)).add(R.id.flt_main, frag);
        }
        fragmentTransaction.commitAllowingStateLoss();
        currentTab = tab;

        int eventValue = tab == 0 ? 8 : tab == 1 ? 9 : 10;
        postEvent(eventValue);

        tv_today_life.setTextColor(tab == 0 ? getResources().getColor(R.color.color_4f3205_100) : getResources().getColor(R.color.color_4f3205_40));
        tv_today_year.setTextColor(tab == 1 ? getResources().getColor(R.color.color_4f3205_100) : getResources().getColor(R.color.color_4f3205_40));
        tv_setting.setTextColor(tab == 2 ? getResources().getColor(R.color.color_4f3205_100) : getResources().getColor(R.color.color_4f3205_40));

        tv_today_life.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(tab == 0 ? R.mipmap.icon_today_life_o : R.mipmap.icon_today_life_n), null, null);
        tv_today_year.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(tab == 1 ? R.mipmap.icon_today_year_o : R.mipmap.icon_today_year_n), null, null);
        tv_setting.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(tab == 2 ? R.mipmap.icon_setting_o : R.mipmap.icon_setting_n), null, null);

    }

    /**
     * Event 6 switches to the life tab and event 11 hides the indicator; all other values are
     * ignored.
     */
    public final void registerEventListener() {

        setMessageListener(new EventListener() {
            @Override
            public void onMessage(ValueHolder eventHolder) {

                switch (eventHolder.getValue()) {
                    case 6:
                        MainActivity.navigateTo(MainActivity.this, 0);
                        break;

                    case 11:

                        iv_point.setVisibility(View.GONE);

                        break;

                }

            }
        });
    }

    public static void navigateTo(MainActivity host, int index) {
        host.showTab(index);
    }

    /**
     * Adds the extra backgrounds, passing false as the third argument, only while is_second_add is
     * still true. The flag is cleared before the loop.
     */
    public final void addDefaultMessages() {

        if (PreferenceUtil.getBoolean("is_second_add", true)) {

            PreferenceUtil.put("is_second_add", false);

            for (int i = 0; i < ThemeResources.EXTRA_BACKGROUNDS.length; i++) {

                MemorialDay.addBackground(database, ThemeResources.getExtraBackgroundRes(i), false);
                sleepMillis(1);

            }
        }

    }

    /**
     * True when every background passes isCanUse, and also when there are none. Once
     * one fails, allDone stays false.
     */
    public final boolean areAllItemsDone() {
        boolean allDone = true;
        for (MemorialDay item : MemorialDay.findBackgrounds(database)) {
            if (allDone && item.isCanUse()) {
            } else {
                allDone = false;
            }
        }
        return allDone;
    }

    public final void checkProOrder() {
        // On a successful order check the life tab is shown again.
        PayUtil.checkOrderForHome(app.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), "Life_Time_Planning_Bureau_pro", "人生时间规划局_VIP", DateUtils.getOneMoneyPrice(), true, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                MainActivity.navigateTo(MainActivity.this, 0);
            }
        });
    }

    /**
     * The guide overlay and the three tab rows share one listener; isDoubleClick drops rapid
     * repeat taps before any switching.
     */
    public final void initTabClicks() {
        bindClicks(new int[]{R.id.rtl_guide, R.id.rtl_today_life, R.id.rtl_today_year, R.id.rtl_setting}, new ClickListener() {
            @Override
            public void onClick(View v) {

                if (isDoubleClick()) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.rtl_guide:

                        rtl_guide.setVisibility(View.GONE);

                        break;

                    case R.id.rtl_today_life:

                        MainActivity.navigateTo(MainActivity.this, 0);
                        break;
                    case R.id.rtl_today_year:

                        MainActivity.navigateTo(MainActivity.this, 1);
                        break;
                    case R.id.rtl_setting:

                        MainActivity.navigateTo(MainActivity.this, 2);
                        break;
                }

            }
        });
    }


    /**
     * Existing fragment instances are reused when the fields are already set, so repeated calls
     * return the same three objects in tab order.
     */
    public final ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        if (lifeTimeFragment == null) {
            lifeTimeFragment = new LifeTimeFragment();
        }
        if (todayYearFragment == null) {
            todayYearFragment = new TodayYearFragment();
        }
        if (settingFragment == null) {
            settingFragment = new SettingFragment();
        }

        fragmentList.add(lifeTimeFragment);
        fragmentList.add(todayYearFragment);
        fragmentList.add(settingFragment);

        return fragmentList;
    }

    /**
     * Uses replace for the initial fragment at currentTab; the other tabs are added lazily by
     * showTab.
     */
    public final void setupFragments() {
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flt_main, fragments.get(currentTab));
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {


        // Two presses within 1000 ms exit. For example, a press at 5000 toasts, a press at 5600
        // (600 ms later) exits, and a press at 6200 (1200 ms later) toasts again and resets the
        // timer.
        if (System.currentTimeMillis() - lastBackTime < 1000) {
            super.onBackPressed();
        } else {

            lastBackTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }

    }

}
