/*
 * Settings screen fragment that sends taps on its rows to rating, sharing, feedback, more-apps,
 * pro and about actions, and shows a more-apps picture banner unless the user has closed it. Its
 * main job is a bottom dialog with year, month and day wheels for a stored date. showDatePicker
 * fills the year and month lists, refreshMonths and refreshDays trim the month and day lists so no
 * date after today can be picked, and the three wheel listeners keep the selected* fields in step.
 * Saving writes the date as "year.month.day" to preferences under "turn_on_time" and updates the
 * matching MemorialDay found in initData inside a database transaction, then posts event 3.
 */
package com.raldator.lifetimeplanningbureau_android.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.lifetimeplanningbureau_android.AboutActivity;
import com.raldator.lifetimeplanningbureau_android.ProActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.itheima.wheelpicker.WheelPicker;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.suvc.cbh.q1b.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.base.BaseFragment;
import app.dialog.DateUtils;
import app.dialog.MemorialDay;
import app.dialog.ValueHolder;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 设置
 **/
public class SettingFragment extends BaseFragment {

    @BindView(R.id.rl_pro)
    public RelativeLayout rl_pro;
    @BindView(R.id.ll_moreapp)
    public LinearLayout ll_moreapp;
    @BindView(R.id.settingBannerView)
    public Banner settingBannerView;
    @BindView(R.id.tv_birthday)
    public TextView tv_birthday;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;
    /**
     * refreshMonths and refreshDays replace months and days with new lists, so each refresh must
     * be followed by setData on the matching wheel before the wheel shows the change.
     */
    public List<String> years, months, days;//年份月份日期集合
    /**
     * Labels now chosen on the three wheels, each with its suffix (年, 月, 日); the save handler
     * reads them back through DateUtils.parseDigits.
     */
    public String selectedYear, selectedMonth, selectedDay;
    /**
     * current* hold today's date parts, set once in initData; the two index fields are positions
     * in months and days that refreshMonths and refreshDays clamp to the list length.
     */
    public int currentYear, currentMonth, currentDay, selectedMonthIndex, selectedDayIndex;
    /**
     * Each format turns a Date into one numeric part as text, using the default locale and time
     * zone, and initData parses that text into an int.
     */
    public SimpleDateFormat currentYearDateFormat = new SimpleDateFormat("yyyy");
    public SimpleDateFormat currentMonthFormat = new SimpleDateFormat("MM");
    public SimpleDateFormat currentDayFormat = new SimpleDateFormat("dd");
    /**
     * The MemorialDay whose simplified date equals the saved "turn_on_time" string; if none
     * matches it stays null, and saving then updates only the preference and the label.
     */
    public MemorialDay birthdayRecord;
    public RealmResults<MemorialDay> birthdayList;
    public Vibrator vibrator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initClickListeners();
        vibrator = (Vibrator) requireActivity().getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The label starts from the saved "turn_on_time" string, which is also what the record
        // search below compares against.
        tv_birthday.setText(PreferenceUtil.getString("turn_on_time", ""));
        //审核中 或 pro 开通 - 隐藏pro布局
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false))
            rl_pro.setVisibility(View.GONE);
        // Event value 6 hides the pro row and 11 hides iv_point; any other value is ignored.
        setMessageListener(new EventListener() {
            @Override
            public void onMessage(ValueHolder value) {
                if (value.getValue() == 6) {
                    rl_pro.setVisibility(View.GONE);
                } else if (value.getValue() == 11) {
                    iv_point.setVisibility(View.GONE);
                }
            }
        });
        // If several records match the saved date, the loop keeps the last one; a null or empty
        // result leaves birthdayRecord null.
        birthdayList = MemorialDay.findLifetimeRecords(database);
        if (birthdayList != null && birthdayList.size() != 0) {
            for (MemorialDay memorialDay : birthdayList) {
                if (DateUtils.simplifyDate(memorialDay.getDate()).equals(PreferenceUtil.getString("turn_on_time", "")))
                    birthdayRecord = memorialDay;
            }
        }
        // Integer.valueOf drops the leading zero, so a month formatted as "03" becomes 3, which is
        // the form the refresh methods compare against.
        currentYear = Integer.valueOf(currentYearDateFormat.format(new Date()));
        currentMonth = Integer.valueOf(currentMonthFormat.format(new Date()));
        currentDay = Integer.valueOf(currentDayFormat.format(new Date()));
        // iv_point is shown when the stored "HomeFragment_point" value differs from the
        // "PrivacyPolicy" value in BFYConfig; event 11 hides it again.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        // The closed-flag check comes after these calls and after loadMoreAppBanner, so its GONE
        // is the last visibility set here.
        BFYMethod.setShowMoreApp(iv_close);
        BFYMethod.setShowMoreApp(iv_ad);
        BFYMethod.setShowMoreApp(ll_moreapp);
        loadMoreAppBanner();
        // A tap on iv_close saves this flag, so the banner area stays hidden on later visits.
        if (PreferenceUtil.getBoolean("is_more_app_close", false)) {
            iv_close.setVisibility(View.GONE);
            settingBannerView.setVisibility(View.GONE);
            iv_ad.setVisibility(View.GONE);
        }
    }

    /**
     * Gregorian length of a month from 1 to 12; && binds tighter than ||, so February gets 29 when
     * the year is divisible by 4 and not by 100, or divisible by 400: 2000 gives 29 and 1900 gives
     * 28. A month outside 1 to 12 returns 0, which leaves the callers' day list empty.
     */
    public static int daysInMonth(int year, int month) {
        int daysInMonth;
        switch (month) {
            case 2:
                daysInMonth = 28;
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    daysInMonth = 29;
                }
                return daysInMonth;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                return daysInMonth;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                return daysInMonth;
        }
        return 0;
    }

    /**
     * Rebuilds the day labels for selectedYear and selectedMonth and clamps selectedDayIndex into
     * them before reading selectedDay, so changing the year or month never leaves the index past
     * the end of the new list.
     */
    public final void refreshDays() {
        days = new ArrayList<>();
        // In the current year and month only days up to today are offered: with a 31-day month and
        // today the 12th, the list is 1日 to 12日, and an index of 20 drops to 11 through the last
        // branch.
        if (DateUtils.parseDigits(selectedYear) == currentYear && DateUtils.parseDigits(selectedMonth) == currentMonth) {
            int currentMaxDays = daysInMonth(DateUtils.parseDigits(selectedYear), DateUtils.parseDigits(selectedMonth));
            currentMaxDays = currentDay < currentMaxDays ? currentDay : currentMaxDays;
            for (int i = 1; i < currentMaxDays + 1; i++) {
                days.add(i + "日");
            }
            // For lengths 30, 29 and 28 the highest index is the length minus one; any other
            // cut-off, taken from today's day, goes to the general clamp.
            if (currentMaxDays == 30 && selectedDayIndex > 29) selectedDayIndex = 29;
            else if (currentMaxDays == 29 && selectedDayIndex > 28) selectedDayIndex = 28;
            else if (currentMaxDays == 28 && selectedDayIndex > 27) selectedDayIndex = 27;
            else selectedDayIndex = selectedDayIndex > currentMaxDays - 1 ? currentMaxDays - 1 : selectedDayIndex;
        } else {
            // Other months get their full length: February 2023 gives 28 entries, so an index of
            // 30 kept from a 31-day month becomes 27.
            int currentMaxDays = daysInMonth(DateUtils.parseDigits(selectedYear), DateUtils.parseDigits(selectedMonth));
            for (int i = 1; i < currentMaxDays + 1; i++) {
                days.add(i + "日");
            }
            if (currentMaxDays == 30 && selectedDayIndex > 29) selectedDayIndex = 29;
            else if (currentMaxDays == 29 && selectedDayIndex > 28) selectedDayIndex = 28;
            else if (currentMaxDays == 28 && selectedDayIndex > 27) selectedDayIndex = 27;
        }
        // The clamps above keep the index inside days for months 1 to 12.
        selectedDay = days.get(selectedDayIndex);
    }

    /**
     * Offers only January up to today's month for the current year and all twelve otherwise,
     * clamping the index: with today in month 4 and an index of 9, the current year gives 1月 to 4月
     * and index 3.
     */
    public final void refreshMonths() {
        months = new ArrayList<>();
        if (DateUtils.parseDigits(selectedYear) == currentYear) {
            for (int i = 1; i < currentMonth + 1; i++) {
                months.add(i + "月");
            }
            selectedMonthIndex = selectedMonthIndex > currentMonth - 1 ? currentMonth - 1 : selectedMonthIndex;
        } else {
            for (int i = 1; i < 13; i++) {
                months.add(i + "月");
            }
        }
        // selectedMonth is taken from selectedMonthIndex, so a caller that changes the month must
        // update the index first.
        selectedMonth = months.get(selectedMonthIndex);
    }

    /**
     * 初始化点击监听
     */
    public final void initClickListeners() {
        // One listener serves all eight ids; a tap for which isDoubleClick is true is dropped
        // before any action runs.
        bindClicks(new int[]{R.id.iv_close, R.id.ll_take_pill, R.id.ll_feedback, R.id.ll_score, R.id.ll_share, R.id.ll_about, R.id.ll_moreapp, R.id.rl_pro}, view -> {
            if (isDoubleClick()) {
                return;
            }
            Intent intent;
            switch (view.getId()) {
                case R.id.iv_close://关闭时同时隐藏下面的轮播
                    // Saving the flag keeps initData from showing the banner area again on later
                    // visits.
                    PreferenceUtil.put("is_more_app_close", true);
                    settingBannerView.setVisibility(View.GONE);
                    iv_close.setVisibility(View.GONE);
                    iv_ad.setVisibility(View.GONE);
                    break;
                case R.id.ll_take_pill:
                    showDatePicker();
                    break;
                //应用评分
                case R.id.ll_score:
                    BFYMethod.score(requireActivity());
                    break;
                case R.id.ll_share:
                    BFYMethod.share(requireActivity());
                    break;
                case R.id.ll_feedback:
                    BFYMethod.openUrl((BFYBaseActivity) requireActivity(), Enum.UrlType.UrlTypeFeedBack);
                    break;
                case R.id.ll_moreapp:
                    BFYMethod.openUrl((BFYBaseActivity) requireActivity(), Enum.UrlType.UrlTypeMoreApp);
                    break;
                case R.id.rl_pro:
                    handleText("301");
                    PreferenceUtil.put("is_from_setting", 0);
                    intent = new Intent(requireActivity(), ProActivity.class);
                    startActivity(intent);
                    break;
                //	关于
                case R.id.ll_about:
                    intent = new Intent(requireActivity(), AboutActivity.class);
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Appends to the lists showDatePicker has just created, so it must run after they are reset.
     * Years run from the current one down to 1901, because the loop stops above 1900, and months
     * run from 1月 to 12月. It reads the year again into a local that shadows the currentYear field.
     */
    public final void initWheelData() {
        int currentYear = Integer.valueOf(currentYearDateFormat.format(new Date()));
        for (int i = currentYear; i > 1900; i--) {
            years.add(i + "年");
        }
        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }
    }

    /**
     * The day index is reset to 0 so the first refreshDays reads a valid position in a possibly
     * shorter list.
     */
    public final void showDatePicker() {
        selectedDayIndex = 0;
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        initWheelData();
        AnyLayer dialogBuilder = AnyLayer.with(requireActivity());
        dialogBuilder.contentView(R.layout.item_wheelview_time);
        dialogBuilder.backgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_000000_40));
        dialogBuilder.gravity(Gravity.BOTTOM);
        dialogBuilder.cancelableOnTouchOutside(true);
        // The dialog content slides in from and out to the bottom edge.
        dialogBuilder.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View v) {
                return AnimHelper.createBottomInAnim(v);
            }

            @Override
            public Animator outAnim(View v) {
                return AnimHelper.createBottomOutAnim(v);
            }
        });
        dialogBuilder.bindData(new LayerManager.DataBinder() {
            @Override
            public void bindData(AnyLayer dialog) {
                // The shown date is split by DateUtils.getDatePart into parts 0, 1 and 2, which
                // preselect the year, month and day wheels below.
                String editData = tv_birthday.getText().toString();

                WheelPicker wheelpicker_threed = (WheelPicker) dialog.getView(R.id.whellpicker_threed);//日
                wheelpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                WheelPicker whellpicker_time = (WheelPicker) dialog.getView(R.id.whellpicker_time);//年
                whellpicker_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_time.setData(years);
                WheelPicker whellpicker_two = (WheelPicker) dialog.getView(R.id.whellpicker_two);//月
                whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_two.setData(months);
                // Starts on index 0, the current year (whose months stop at this one) and January,
                // so refreshDays has valid values before the birthday lookup.
                selectedYear = years.get(0);
                refreshMonths();
                // The month wheel gets the list again because refreshMonths replaced it.
                whellpicker_two.setData(months);
                selectedMonth = months.get(0);
                //刷新多余的天数
                refreshDays();
                wheelpicker_threed.setData(days);
                // The searches run year, then month, then day, because each match rebuilds the
                // lists the next search walks; a part with no matching label leaves that wheel at
                // the defaults set above.
                if (years != null && years.size() != 0) {
                    for (int i = 0; i < years.size(); i++) {
                        if (years.get(i).equals(DateUtils.getDatePart(editData, 0) + "年")) {
                            selectedYear = years.get(i);
                            // No listener is attached yet, so the month and day lists are
                            // refreshed by hand here.
                            whellpicker_time.setSelectedItemPosition(i);
                            refreshMonths();
                            whellpicker_two.setData(months);
                            refreshDays();
                            wheelpicker_threed.setData(days);
                            break;
                        }
                    }
                }
                if (months != null && months.size() != 0) {
                    for (int a = 0; a < months.size(); a++) {
                        if (months.get(a).equals(DateUtils.getDatePart(editData, 1) + "月")) {
                            selectedMonth = months.get(a);
                            selectedMonthIndex = a;
                            whellpicker_two.setSelectedItemPosition(a);
                            refreshDays();
                            wheelpicker_threed.setData(days);
                            break;
                        }
                    }
                }
                if (days != null && days.size() != 0) {
                    for (int b = 0; b < days.size(); b++) {
                        if (days.get(b).equals(DateUtils.getDatePart(editData, 2) + "日")) {
                            selectedDay = days.get(b);
                            selectedDayIndex = b;
                            wheelpicker_threed.setSelectedItemPosition(b);
                            break;
                        }
                    }
                }
                // A new year trims the months for that year and recomputes the days, and each
                // refresh is followed by setData so the wheels show the new lists.
                whellpicker_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker, Object item, int position) {
                        selectedYear = years.get(position);
                        // Vibrator.vibrate(10) gives a 10 ms pulse on each wheel change.
                        vibrator.vibrate(10);
                        refreshMonths();
                        whellpicker_two.setData(months);
                        refreshDays();
                        wheelpicker_threed.setData(days);
                    }
                });
                whellpicker_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker, Object item, int position) {
                        selectedMonth = months.get(position);
                        vibrator.vibrate(10);
                        // The stored index lets a later year change restore and clamp this month
                        // in refreshMonths.
                        selectedMonthIndex = position;
                        refreshDays();
                        wheelpicker_threed.setData(days);
                    }
                });
                wheelpicker_threed.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker, Object item, int position) {
                        selectedDay = days.get(position);
                        selectedDayIndex = position;
                        vibrator.vibrate(10);
                    }
                });
            }
        });
        // Tapping csl_outside closes the dialog without saving.
        dialogBuilder.onClickToDismiss(R.id.csl_outside);
        dialogBuilder.setOnClick(R.id.tv_save, (dialog, v1) -> {
            // The three parsed numbers are joined by dots without zero padding, so month 3 appears
            // as 3; the label below gets the same string.
            PreferenceUtil.put("turn_on_time", (DateUtils.parseDigits(selectedYear) + "" + "." + DateUtils.parseDigits(selectedMonth) + "" + "." + DateUtils.parseDigits(selectedDay)) + "");
            tv_birthday.setText((DateUtils.parseDigits(selectedYear) + "" + "." + DateUtils.parseDigits(selectedMonth) + "" + "." + DateUtils.parseDigits(selectedDay)) + "");
            // The matched record gets the date in the form DateUtils.normalizeDate returns and the
            // year as text, both written inside one Realm transaction, and event 3 is posted after
            // the commit.
            if (birthdayRecord != null) {
                database.beginTransaction();
                birthdayRecord.setDate(DateUtils.normalizeDate(tv_birthday.getText().toString()));
                birthdayRecord.setYear(DateUtils.parseDigits(selectedYear) + "");
                database.commitTransaction();
                postEvent(3);
            }
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    /**
     * Fills the banner with the picture strings cached in BFYConfig, keeps as many offscreen pages
     * as there are pictures so swiping does not rebuild them, and starts it; a tap on any page
     * opens the more-apps URL.
     */
    public final void initBanner() {
        BannerImageHolder bannerImageHolder = new BannerImageHolder();
        settingBannerView.setPages(BFYConfig.getMoreAppPics(), bannerImageHolder).setOffscreenPageLimit(BFYConfig.getMoreAppPics().size()).setBannerStyle(0).start();
        settingBannerView.setOnBannerClickListener((itemData, position) -> {
            if (isDoubleClick()) {
                return;
            }
            BFYMethod.openUrl((BFYBaseActivity) requireActivity(), Enum.UrlType.UrlTypeMoreApp);
        });
    }

    public final void loadMoreAppBanner() {
        // Cached pictures are used at once, and initData hides the area afterwards if the user has
        // closed it.
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            initBanner();
        } else {
            // If no pictures are cached, they are fetched first; the banner is shown only when the
            // fetch leaves a non-empty list and the user has not closed the area.
            BFYRequest.getMoreAppPic((isSuccess, moreAppList) -> {
                // The callback checks BFYConfig again instead of using its own arguments.
                if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
                    initBanner();
                    settingBannerView.setVisibility(PreferenceUtil.getBoolean("is_more_app_close", false) ? View.GONE : View.VISIBLE);
                } else {
                    settingBannerView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds one banner page per picture string and loads the picture into iv_banner with Glide.
     */
    public class BannerImageHolder implements BannerViewHolder<String> {
        @Override
        public View createView(Context context, int position, String data) {
            // With a null parent, the root's layout_* attributes from the XML are not applied when
            // the page is inflated.
            View bannerView = LayoutInflater.from(context).inflate(R.layout.item_setting_moreapp, null);
            ImageView iv_banner = bannerView.findViewById(R.id.iv_banner);
            RoundedCornersTransformation topLeft = new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation tpoRight = new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            // Rounds only the two top corners by 4 and applies the centre crop first.
            MultiTransformation<Bitmap> bitmapMultiTransformation = new MultiTransformation<>(new CenterCrop(), topLeft, tpoRight);
            Glide.with(context).load(data).apply(RequestOptions.bitmapTransform(bitmapMultiTransformation)).into(iv_banner);
            return bannerView;
        }
    }
}
