/*
 * Runs a form screen for creating or editing a dated event record with a name, date, reminder,
 * note and color theme, and writes it to the database on save. setupViews resets the shared
 * preference keys, builds the color grid, loads an existing record in edit mode and registers the
 * message handler that reacts to theme and name changes. Bottom-sheet dialogs for date, reminder
 * and note each write their result back into the form's TextViews. saveMessage later reads those
 * same TextViews, so the text shown on screen is the only copy of the chosen date, reminder and
 * note. Reminder editing first requires both calendar permissions.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.Manifest;
import android.animation.Animator;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.lifetimeplanningbureau_android.adapter.BorderColorAdapter;
import com.raldator.lifetimeplanningbureau_android.bean.BorderColorBean;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.gyf.immersionbar.BarHide;
import com.itheima.wheelpicker.WheelPicker;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.dialog.AppDialogs;
import app.dialog.DateUtils;
import app.dialog.MemorialDay;
import app.dialog.ReminderScheduler;
import app.dialog.SpaceItemDecoration;
import app.dialog.TipsCallback;
import app.dialog.ValueHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 生命考情-活动事件新增
 */
public class AddMessageActivity extends BaseActivity {
    /**
     * Event name. Save is refused while it is empty, and message value 2 overwrites it from the
     * "message_name" preference.
     */
    @BindView(R.id.et_name)
    public EditText et_name;

    /**
     * Root container whose background is repainted with getThemeColor() whenever themeIndex
     * changes.
     */
    @BindView(R.id.llt_main_background)
    public LinearLayout llt_main_background;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Holds the chosen date as text such as "2024.3.7". The time dialog, the reminder checks and
     * saveMessage all parse it back from here.
     */
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_note)
    public TextView tv_note;
    /**
     * Holds the chosen reminder text. It is reset to "无" when the picked date is today or earlier.
     */
    @BindView(R.id.tv_remind)
    public TextView tv_remind;

    /**
     * One bean per color swatch, in grid order. The adapter's selected position is used directly
     * as themeIndex.
     */
    public List<BorderColorBean> borderColorBeans;
    /**
     * The first two entries are swapped when the grid is built in initBorderColors. That keeps
     * grid position k and getThemeColor(k) on the same color: for example, position 0 gets
     * colorResIds[1], which is also what case 0 returns.
     */
    public static int[] colorResIds = new int[]{R.color.color_4f3205_100, R.color.color_f5a623_100, R.color.color_f7c81f_100, R.color.color_d24d57_100, R.color.color_9569c7_100, R.color.color_f16a38_100, R.color.color_afc915_100, R.color.color_5a6bee_100, R.color.color_20ceb0_100, R.color.color_7c7f9f_100};

    public boolean keyboardWasShown;
    public BorderColorAdapter borderColorAdapter;
    /**
     * Grid position of the chosen color, 0 to 9. getThemeColor treats any other value as the last
     * color.
     */
    public int themeIndex = 0;
    /**
     * These three option lists are rebuilt each time the time dialog opens. Their entries carry
     * the 年, 月 and 日 suffixes.
     */
    public List<String> yearOptions;
    public List<String> monthOptions;
    public List<String> dayOptions;
    /**
     * These hold the option strings with their suffixes, not numbers. DateUtils.parseDigits
     * extracts the number wherever one is needed.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;

    /**
     * Formats today's date for comparison against tv_date in the reminder and save checks.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Zero-based day position. It is kept across year and month changes and clamped by refreshDays
     * when the new month is shorter.
     */
    public int dayIndex;
    public List<String> remindOptions;
    public String remindText;
    /**
     * These three formats split today's date into year, month and day, which setupViews parses
     * into the current* ints once.
     */
    public SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    public SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    /**
     * Loaded only in edit mode. saveMessage's edit branches write through its setters inside a
     * transaction.
     */
    public MemorialDay memorialDay;
    public AnyLayer noteDialog;
    public Vibrator vibrator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_message;
    }

    /**
     * Called by the base activity once the views are bound. All screen setup happens in
     * setupViews.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * The three preferences are cleared before anything else, so the message handler only sees
     * values written during this screen's lifetime.
     */
    public final void setupViews() {
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        setSwipeBackEnable(false);
        PreferenceUtil.put("message_name", "");
        PreferenceUtil.put("message_tips", "");
        // "theme" is reset to 0 here. In edit mode it is overwritten below with the record's
        // stored theme, and saveMessage passes it to addRecord.
        PreferenceUtil.put("theme", 0);
        // The bean list must exist before the adapter is constructed with it below.
        initBorderColors();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(6.0F)));
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        borderColorAdapter = new BorderColorAdapter(this, borderColorBeans);
        recyclerView.setAdapter(borderColorAdapter);
        initClicks();

        // Used for a 10 ms pulse on every wheel selection in the time and reminder dialogs.
        vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);


        // Paints the default color first; edit mode repaints it after loading the record's color
        // index.
        llt_main_background.setBackgroundColor(getResources().getColor(getThemeColor()));
        // Edit mode needs both the "edit" preference and a nonzero "create_date" extra. The same
        // extra value is the lookup key for the record.
        if (PreferenceUtil.getBoolean("edit", false) && getIntent().getLongExtra("create_date", 0) != 0) {
            memorialDay = MemorialDay.findByCreateDate(database, getIntent().getLongExtra("create_date", 0));
            et_name.setText(memorialDay.getTitle());
            themeIndex = memorialDay.getColorIndex();
            llt_main_background.setBackgroundColor(getResources().getColor(getThemeColor()));
            tv_date.setText(DateUtils.simplifyDate(memorialDay.getDate()));
            // Keeps the layout's default reminder text when the stored reminder is null or empty.
            if (memorialDay.getReminder() != null && !memorialDay.getReminder().equals("")) {
                tv_remind.setText(memorialDay.getReminder());
            }
            tv_note.setText(memorialDay.getNote());

            PreferenceUtil.put("theme", memorialDay.getTheme());
            // Marks the stored color in the grid so the swatch matches the background painted
            // above.
            borderColorAdapter.setSelectedPosition(themeIndex);
            borderColorAdapter.notifyDataSetChanged();
        }

        setMessageListener(new EventListener() {
            @Override
            public void onMessage(ValueHolder valueHolder) {
                // Value 0 means the color selection changed, so the adapter's selected position
                // becomes the new themeIndex before repainting.
                if (valueHolder.getValue() == 0) {
                    if (llt_main_background != null) {
                        themeIndex = borderColorAdapter.getSelectedPosition();
                    }
                    llt_main_background.setBackgroundColor(getResources().getColor(getThemeColor()));
                } else if (valueHolder.getValue() == 2) {
                    et_name.setText(PreferenceUtil.getString("message_name", ""));
                    tv_note.setText(PreferenceUtil.getString("message_tips", ""));
                    if (PreferenceUtil.getString("message_name", "").equals("元旦")) {
                        tv_date.setText(currentYear + ".1.1");
                    }
                    if (currentYear == 2020) {
                        if (PreferenceUtil.getString("message_name", "").equals("端午节")) {
                            tv_date.setText(currentYear + ".6.25");
                        }
                        if (PreferenceUtil.getString("message_name", "").equals("中秋节")) {
                            tv_date.setText(currentYear + ".10.1");
                        }
                    } else {
                        if (PreferenceUtil.getString("message_name", "").equals("端午节")) {
                            tv_date.setText(currentYear + ".6.14");
                        }
                        if (PreferenceUtil.getString("message_name", "").equals("中秋节")) {
                            tv_date.setText(currentYear + ".9.21");
                        }
                    }
                    if (PreferenceUtil.getString("message_name", "").equals("国庆节")) {
                        tv_date.setText(currentYear + ".10.1");
                    }

                    // Any other name, outside edit mode, opens the date picker so the user chooses
                    // a date.
                    if (!PreferenceUtil.getBoolean("edit", false) && !PreferenceUtil.getString("message_name", "").equals("国庆节") && !PreferenceUtil.getString("message_name", "").equals("中秋节") && !PreferenceUtil.getString("message_name", "").equals("端午节") && !PreferenceUtil.getString("message_name", "").equals("元旦")) {
                        showTimeDialog();
                    }
                }
            }
        });

        // Today's year, month and day as plain ints, for example 2024, 3 and 7, with the leading
        // zeros of "03" and "07" removed by Integer.valueOf.
        currentYear = Integer.valueOf(yearFormat.format(new Date()));
        currentMonth = Integer.valueOf(monthFormat.format(new Date()));
        currentDay = Integer.valueOf(dayFormat.format(new Date()));
        // After every edit, including programmatic setText calls, the cursor is moved to the end
        // of the text.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                et_name.setSelection(et_name.length());
            }
        });
        // Losing focus hides the soft keyboard; gaining focus moves the cursor to the end.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) et_name.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                } else {
                    et_name.setSelection(et_name.length());
                }
            }
        });
    }

    /**
     * Maps a grid position to a color resource in the same order initBorderColors lays out the
     * swatches. Any index from 9 upward falls to the default.
     */
    public final int getThemeColor() {
        switch (themeIndex) {
            case 0:
                return R.color.color_f5a623_100;
            case 1:
                return R.color.color_4f3205_100;
            case 2:
                return R.color.color_f7c81f_100;
            case 3:
                return R.color.color_d24d57_100;
            case 4:
                return R.color.color_9569c7_100;
            case 5:
                return R.color.color_f16a38_100;
            case 6:
                return R.color.color_afc915_100;
            case 7:
                return R.color.color_5a6bee_100;
            case 8:
                return R.color.color_20ceb0_100;
            default:
                return R.color.color_7c7f9f_100;
        }
    }

    /**
     * A single listener handles every clickable view on the form, after a double-click guard.
     */
    public final void initClicks() {
        bindClicks(new int[]{R.id.iv_save, R.id.tv_add_theme, R.id.iv_close, R.id.rtl_select_time, R.id.rtl_remind, R.id.rtl_note, R.id.rtl_select_time}, new ClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick()) {
                    return;
                }
                // Each branch below either opens a dialog, starts the theme screen, closes, or
                // validates and saves.
                switch (view.getId()) {
                    case R.id.rtl_select_time:
                        showTimeDialog();
                        break;
                    case R.id.tv_add_theme:
                        // Both branches pass a fixed code to handleText, chosen by the
                        // "form_today_year" preference, before opening the theme screen.
                        if (PreferenceUtil.getBoolean("form_today_year", false)) {
                            handleText("111");
                        } else {
                            handleText("106");
                        }
                        startActivity(new Intent(AddMessageActivity.this, ChooseThemeActivity.class));
                        break;
                    case R.id.rtl_remind:
                        // A reminder needs a date strictly after today. An empty date and a date
                        // equal to or before today each get their own toast, and only a later date
                        // goes on to the permission check.
                        if (tv_date.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入事件发生时间！");
                        } else if (DateUtils.compareDates(tv_date.getText().toString(), dateFormat.format(new Date())).equals("小于") || DateUtils.compareDates(tv_date.getText().toString(), dateFormat.format(new Date())).equals("等于")) {
                            ToastUtils.showShort("过去/今天事件无法设置事件提醒！");
                        } else {
                            checkCalendarPermission();
                        }
                        break;
                    case R.id.rtl_note:
                        showNoteDialog();
                        break;
                    case R.id.iv_close:
                        finish();
                        break;
                    case R.id.iv_save:
                        // Saving requires a non-empty name and date; the reminder and note may
                        // stay empty.
                        if (et_name.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入事件名称！");
                        } else if (tv_date.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入事件发生时间！");
                        } else {
                            saveMessage();
                        }
                        break;
                }
            }
        });
    }


    /**
     * 添加颜色等选择框初始化
     */
    public final void initBorderColors() {
        // Builds ten beans in display order: each pairs a swatch drawable with its color. The
        // first two colors are swapped as described for colorResIds.
        borderColorBeans = new ArrayList<>();
        addBorderColor(R.drawable.shape_border_color_2, colorResIds[1]);
        addBorderColor(R.drawable.shape_border_color_1, colorResIds[0]);
        addBorderColor(R.drawable.shape_border_color_3, colorResIds[2]);
        addBorderColor(R.drawable.shape_border_color_4, colorResIds[3]);
        addBorderColor(R.drawable.shape_border_color_5, colorResIds[4]);
        addBorderColor(R.drawable.shape_border_color_6, colorResIds[5]);
        addBorderColor(R.drawable.shape_border_color_7, colorResIds[6]);
        addBorderColor(R.drawable.shape_border_color_8, colorResIds[7]);
        addBorderColor(R.drawable.shape_border_color_9, colorResIds[8]);
        addBorderColor(R.drawable.shape_border_color_10, colorResIds[9]);
    }

    /**
     * Appends one swatch to borderColorBeans, which must already be created.
     */
    public final void addBorderColor(int res, int color) {
        BorderColorBean bean = new BorderColorBean();
        bean.res = res;
        bean.color = color;
        borderColorBeans.add(bean);
    }

    /**
     * 每年的获取下拉选择框的数据
     */
    public final void fillTimeOptions() {
        // With "form_today_year" set, the year wheel offers only the current year. Otherwise it
        // lists years from 100 years ahead down to 1901: for 2024, that is 2124 to 1901, 224
        // entries in all.
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            yearOptions.add(currentYear + "年");
        } else {
            for (int k = currentYear + 100; k > 1900; k--) {
                yearOptions.add(k + "年");
            }
        }
        // Months are always 1月 through 12月, so position k holds month k + 1.
        for (int j = 1; j < 13; j++) {
            monthOptions.add(j + "月");
        }
    }

    /**
     * 下拉框获取天刷新
     */
    public final void refreshDays() {
        // Rebuilds the day list for the selected year and month, then clamps dayIndex so the same
        // day stays chosen when it still exists. For example, with day 31 (index 30) chosen and a
        // switch to April, days is 30, dayIndex becomes 29 and selectedDay becomes "30日".
        dayOptions = new ArrayList<>();
        // Both fields must already hold option strings, which is why showTimeDialog seeds them
        // before its first call.
        int days = daysInMonth(DateUtils.parseDigits(selectedYear), DateUtils.parseDigits(selectedMonth));
        for (int i = 1; i < days + 1; i++) {
            dayOptions.add(i + "日");
        }
        if (days == 30 && dayIndex > 29) {
            dayIndex = 29;
        } else if (days == 29 && dayIndex > 28) {
            dayIndex = 28;
        } else if (days == 28 && dayIndex > 27) {
            dayIndex = 27;
        }
        // The clamp covers months of 28, 29 and 30 days. A 31-day month keeps any index from 0 to
        // 30.
        selectedDay = dayOptions.get(dayIndex);
    }

    /**
     * Returns the number of days in a month using Gregorian leap-year rules: a year is a leap year
     * if divisible by 4 but not 100, or divisible by 400. For example, 2024 gives 29 for February,
     * 2100 gives 28 and 2000 gives 29.
     */
    public static int daysInMonth(int year, int month) {
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear ? 29 : 28;
            // Month numbers outside 1 to 12 return 0.
            default:
                return 0;
        }
    }

    /**
     * Opens a bottom-sheet with three wheels for year, month and day. It starts from today when no
     * date is set, or from the parts of tv_date otherwise, and writes the chosen date back to
     * tv_date on save.
     */
    public final void showTimeDialog() {
        // The day index and all three lists start fresh on each opening. Without that,
        // fillTimeOptions would append to the lists from the previous opening.
        dayIndex = 0;
        yearOptions = new ArrayList<>();
        monthOptions = new ArrayList<>();
        dayOptions = new ArrayList<>();
        fillTimeOptions();
        AnyLayer dialogBuilder = AnyLayer.with(this);
        dialogBuilder.contentView(R.layout.item_wheelview_time);
        dialogBuilder.backgroundColor(ContextCompat.getColor(this, R.color.color_000000_40));
        dialogBuilder.gravity(Gravity.BOTTOM);
        dialogBuilder.cancelableOnTouchOutside(true);
        dialogBuilder.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        // Runs when the dialog's views are ready. It fills the wheels, moves them to the starting
        // date and installs the selection listeners.
        dialogBuilder.bindData(new LayerManager.DataBinder() {
            @Override
            public void bindData(AnyLayer dialog) {
                TextView tv_dialog_title = (TextView) dialog.getView(R.id.tv_dialog_title);
                tv_dialog_title.setText(R.string.message_time_select);
                WheelPicker whellpicker_threed = (WheelPicker) dialog.getView(R.id.whellpicker_threed);
                whellpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                WheelPicker whellpicker_time = (WheelPicker) dialog.getView(R.id.whellpicker_time);
                whellpicker_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_time.setData(yearOptions);

                WheelPicker whellpicker_two = (WheelPicker) dialog.getView(R.id.whellpicker_two);
                whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_two.setData(monthOptions);

                // Defaults to the first year and month entries before the days are built, so
                // refreshDays never sees a null selection. The loops below move positions and
                // selections after that, and rebuild the days for the chosen year and month.
                selectedYear = yearOptions.get(0);
                selectedMonth = monthOptions.get(0);
                refreshDays();

                // The day wheel first shows the days of the first year and month entries. It is
                // refilled below once the real year and month are known.
                whellpicker_threed.setData(dayOptions);

                // With no date set yet, the wheels move to today's year, month and day. If the
                // current year is not in the list, the year stays on the first entry.
                if (tv_date.getText().toString().equals("")) {
                    if (yearOptions != null && yearOptions.size() != 0) {
                        for (int k = 0; k < yearOptions.size(); k++) {
                            if (yearOptions.get(k).equals(currentYear + "年")) {
                                selectedYear = yearOptions.get(k);
                                whellpicker_time.setSelectedItemPosition(k);
                                break;
                            }
                        }
                    }
                    if (monthOptions != null && monthOptions.size() != 0) {
                        for (int k = 0; k < monthOptions.size(); k++) {
                            if (monthOptions.get(k).equals(currentMonth + "月")) {
                                selectedMonth = monthOptions.get(k);
                                whellpicker_two.setSelectedItemPosition(k);
                                break;
                            }
                        }
                    }
                    // The days must be rebuilt after the month is chosen, because the earlier list
                    // belonged to the first year and month entries. Without that, a current day of
                    // 31 could be missing from the list.
                    refreshDays();
                    whellpicker_threed.setData(dayOptions);
                    if (dayOptions != null && dayOptions.size() != 0) {
                        for (int k = 0; k < dayOptions.size(); k++) {
                            if (dayOptions.get(k).equals(currentDay + "日")) {
                                selectedDay = dayOptions.get(k);
                                dayIndex = k;
                                whellpicker_threed.setSelectedItemPosition(dayIndex);
                                break;
                            }
                        }
                    }
                } else {
                    // With a date already set, each part of tv_date plus its suffix is matched
                    // against the option strings. Parts with no match leave that wheel at its
                    // earlier position.
                    if (yearOptions != null && yearOptions.size() != 0) {
                        for (int k = 0; k < yearOptions.size(); k++) {
                            if (yearOptions.get(k).equals(DateUtils.getDatePart(tv_date.getText().toString(), 0) + "年")) {
                                selectedYear = yearOptions.get(k);
                                whellpicker_time.setSelectedItemPosition(k);
                                break;
                            }
                        }
                    }
                    if (monthOptions != null && monthOptions.size() != 0) {
                        for (int k = 0; k < monthOptions.size(); k++) {
                            if (monthOptions.get(k).equals(DateUtils.getDatePart(tv_date.getText().toString(), 1) + "月")) {
                                selectedMonth = monthOptions.get(k);
                                whellpicker_two.setSelectedItemPosition(k);
                                break;
                            }
                        }
                    }
                    refreshDays();
                    whellpicker_threed.setData(dayOptions);
                    if (dayOptions != null && dayOptions.size() != 0) {
                        for (int k = 0; k < dayOptions.size(); k++) {
                            if (dayOptions.get(k).equals(DateUtils.getDatePart(tv_date.getText().toString(), 2) + "日")) {
                                selectedDay = dayOptions.get(k);
                                dayIndex = k;
                                whellpicker_threed.setSelectedItemPosition(dayIndex);
                                break;
                            }
                        }
                    }

                }
                // Changing the year or the month rebuilds the day list and refills the day wheel.
                // dayIndex carries over, clamped if needed, so selectedDay stays in range.
                whellpicker_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        selectedYear = yearOptions.get(position);
                        vibrator.vibrate(10);
                        refreshDays();
                        whellpicker_threed.setData(dayOptions);
                    }
                });
                whellpicker_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        selectedMonth = monthOptions.get(position);
                        vibrator.vibrate(10);
                        refreshDays();
                        whellpicker_threed.setData(dayOptions);
                    }
                });
                // Only the day wheel updates dayIndex from the user's choice, so later year or
                // month changes keep that day when the new month has it.
                whellpicker_threed.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        selectedDay = dayOptions.get(position);
                        dayIndex = position;
                        vibrator.vibrate(10);
                    }
                });
            }
        });
        // Tapping the area outside the sheet closes it without writing a date.
        dialogBuilder.onClickToDismiss(R.id.csl_outside);
        // Writes the date as plain numbers joined with dots, with no zero padding: for example,
        // year 2024, month 3 and day 7 become "2024.3.7".
        dialogBuilder.setOnClick(R.id.tv_save, (dialog, view) -> {
            tv_date.setText(DateUtils.parseDigits(selectedYear) + "." + DateUtils.parseDigits(selectedMonth) + "." + DateUtils.parseDigits(selectedDay));
            // A date of today or earlier cannot carry a reminder, so any reminder already shown is
            // replaced.
            if (DateUtils.compareDates(tv_date.getText().toString(), dateFormat.format(new Date())).equals("小于") || DateUtils.compareDates(tv_date.getText().toString(), dateFormat.format(new Date())).equals("等于")) {
                tv_remind.setText("无");
            }


            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    /**
     * Builds the reminder choices and opens a wheel for them. This runs only after
     * checkCalendarPermission has confirmed both calendar permissions.
     */
    public final void showRemindDialog() {
        remindOptions = new ArrayList<>();
        // The first choice is added only when daysBetween returns less than -3. The list then has
        // 26 entries rather than 25: that optional entry, 前一天, and 24 hourly entries from 0 to 23.
        if (DateUtils.daysBetween(tv_date.getText().toString(), dateFormat.format(new Date())) < -3) {
            remindOptions.add("前三天");
        }
        remindOptions.add("前一天");
        for (int k = 0; k < 24; k++) {
            remindOptions.add("距开始" + k + "小时");
        }
        // This uses the same bottom-sheet setup as the time dialog, with its own layout.
        AnyLayer dialogBuilder = AnyLayer.with(this);
        dialogBuilder.contentView(R.layout.item_wheelview_remind);
        dialogBuilder.backgroundColor(ContextCompat.getColor(this, R.color.color_000000_40));
        dialogBuilder.gravity(Gravity.BOTTOM);
        dialogBuilder.cancelableOnTouchOutside(true);
        dialogBuilder.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        dialogBuilder.bindData(new LayerManager.DataBinder() {
            @Override
            public void bindData(AnyLayer dialog) {
                WheelPicker whellpicker_remind = (WheelPicker) dialog.getView(R.id.wheelpicker_remind);
                whellpicker_remind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_remind.setData(remindOptions);
                // Defaults to the first option, so saving without scrolling still stores a value.
                remindText = remindOptions.get(0);

                // If the current reminder text matches an option, the wheel moves to it. For
                // example, a reminder set when the first option was present may no longer match
                // once it is gone, and the wheel then stays on the first entry.
                if (!tv_remind.getText().toString().equals("")) {
                    for (int k = 0; k < remindOptions.size(); k++) {
                        if (tv_remind.getText().toString().equals(remindOptions.get(k))) {
                            remindText = remindOptions.get(k);
                            whellpicker_remind.setSelectedItemPosition(k);
                            break;
                        }
                    }
                }

                whellpicker_remind.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        remindText = remindOptions.get(position);
                        vibrator.vibrate(10);
                    }
                });

            }
        });
        // Tapping this view closes the dialog without changing tv_remind.
        dialogBuilder.onClickToDismiss(R.id.csl_main);

        // Confirms the choice with a toast and copies remindText into tv_remind, where saveMessage
        // reads it.
        dialogBuilder.setOnClick(R.id.tv_save, (dialog, view) -> {
            ToastUtils.showShort("提醒时间为：" + remindText);
            tv_remind.setText(remindText);
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    /**
     * Opens a bottom-sheet editor for the note and copies its text into tv_note on save. The
     * "is_note" preference tracks whether the editor has focus, so a tap on the backdrop does not
     * close the sheet while typing.
     */
    public final void showNoteDialog() {
        // Cleared on each opening so the backdrop tap works until the editor gains focus.
        PreferenceUtil.put("is_note", false);
        noteDialog = AnyLayer.with(this);
        noteDialog.contentView(R.layout.item_note);
        noteDialog.backgroundColor(ContextCompat.getColor(this, R.color.color_000000_40));
        noteDialog.gravity(Gravity.BOTTOM);
        noteDialog.cancelableOnTouchOutside(true);
        noteDialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer dialog) {

            }

            @Override
            public void onDismiss(AnyLayer dialog) {

            }
        });
        noteDialog.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        noteDialog.bindData(new LayerManager.DataBinder() {
                                       @Override
                                       public void bindData(AnyLayer dialog) {
                                           EditText et_note = (EditText) dialog.getView(R.id.et_note);
                                           TextView tv_save = (TextView) dialog.getView(R.id.tv_save);
                                           TextView tv_top = (TextView) dialog.getView(R.id.tv_top);

                                           if (!tv_note.getText().toString().equals("")) {
                                               et_note.setText(tv_note.getText().toString());
                                           }
                                           // Reset on each opening, so tv_top is only shown again
                                           // after the keyboard has appeared at least once in this
                                           // dialog.
                                           keyboardWasShown = false;

                                           final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                                           // This listener is added to the activity's content view
                                           // each time the note dialog opens, and removes itself
                                           // once that dialog has closed.
                                           contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                                           @Override
                                                                                                           public void onGlobalLayout() {
                                                                                                               // After dismissal, the next layout pass unregisters
                                                                                                               // this listener. Each opening adds its own, so they
                                                                                                               // do not pile up.
                                                                                                               if (!dialog.isShow()) {
                                                                                                                   contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                                                   return;
                                                                                                               }
                                                                                                               // While the keyboard is up, tv_top is hidden; once
                                                                                                               // it has been shown and then goes down, tv_top comes
                                                                                                               // back.
                                                                                                               if (isKeyboardVisible(contentView)) {
                                                                                                                   keyboardWasShown = true;
                                                                                                                   tv_top.setVisibility(View.GONE);
                                                                                                               } else {
                                                                                                                   if (keyboardWasShown) {
                                                                                                                       tv_top.setVisibility(View.VISIBLE);
                                                                                                                   }
                                                                                                               }
                                                                                                           }
                                                                                                       }
                                           );
                                           // Focus drives both the "is_note" flag read by the
                                           // backdrop click and the visibility of tv_top. Losing
                                           // focus also hides the keyboard.
                                           et_note.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                               @Override
                                               public void onFocusChange(View v, boolean hasFocus) {
                                                   if (hasFocus) {
                                                       PreferenceUtil.put("is_note", true);
                                                       tv_top.setVisibility(View.GONE);
                                                   } else {
                                                       PreferenceUtil.put("is_note", false);
                                                       InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                       if (imm != null) {
                                                           imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                       }
                                                       tv_top.setVisibility(View.VISIBLE);
                                                   }
                                               }
                                           });
                                           // Save passes a fixed code to handleText, chosen by
                                           // "form_today_year", then copies the editor's text,
                                           // which may be empty, into tv_note.
                                           tv_save.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (PreferenceUtil.getBoolean("form_today_year", false)) {
                                                       handleText("112");
                                                   } else {
                                                       handleText("107");
                                                   }
                                                   tv_note.setText(et_note.getText().toString());
                                                   dialog.dismiss();
                                               }
                                           });
                                       }
                                   }
        );
        // tv_top closes the dialog when tapped. It is hidden while the keyboard is up or the
        // editor has focus.
        noteDialog.onClickToDismiss(R.id.tv_top);

        // Backdrop taps close the sheet only when the editor is not focused, so a tap while typing
        // does not discard the note.
        noteDialog.setOnClick(R.id.llt_main, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View v) {
                if (!PreferenceUtil.getBoolean("is_note", false)) {
                    dialog.dismiss();
                }
            }
        });
        noteDialog.show();
    }

    /**
     * Compares the root view's bottom edge with the bottom of the visible window frame. A gap
     * larger than 100 dp means the keyboard is visible: on a screen with density 3, that is more
     * than 300 pixels.
     */
    public final boolean isKeyboardVisible(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * dm.density; // 如果软键盘的高度大于100dp，则认为键盘是打开的
    }


    /**
     * Opens the reminder dialog right away when both calendar permissions are held. Otherwise it
     * shows an explanation dialog, and confirming it requests both with request code 5.
     */
    public void checkCalendarPermission() {
        boolean hasWriteCalendarsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        boolean hasReadCalendarsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        if (hasWriteCalendarsPermission && hasReadCalendarsPermission) {
            showRemindDialog();
            // 权限已授予，可以继续执行后续操作
        } else {
            AppDialogs.showPermission(this, 1, new TipsCallback() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(AddMessageActivity.this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 5);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Request code 5 matches the request made in checkCalendarPermission. The current permission
     * state is checked again instead of reading grantResults, and the reminder dialog opens only
     * when both permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            int hasReadCalendarsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
            int hasWriteCalendarsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
            if (hasReadCalendarsPermission == PackageManager.PERMISSION_GRANTED && hasWriteCalendarsPermission == PackageManager.PERMISSION_GRANTED) {
                showRemindDialog();
            } else {
                ToastUtils.showShort("该功能需要日历权限!");
            }
        }
    }

    /**
     * Takes one of four branches depending on the "form_today_year" and "edit" preferences: insert
     * or update, each in two forms. It then schedules reminders if calendar access is held, posts
     * event 3 and closes.
     */
    public final void saveMessage() {
        // With "form_today_year" set, new records get the fixed boolean pair false and true and
        // the current year as their year string.
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            if (!PreferenceUtil.getBoolean("edit", false)) {
                handleText("110");

                // Passes the date in the form returned by DateUtils.normalizeDate, not the raw
                // "2024.3.7" text. The "theme" preference and themeIndex are stored as separate
                // values.
                MemorialDay.addRecord(database, et_name.getText().toString(), DateUtils.normalizeDate(tv_date.getText().toString()), tv_remind.getText().toString(), tv_note.getText().toString(), PreferenceUtil.getInt("theme", 0), themeIndex, false, true, currentYear + "");
            } else {
                // Edits are applied between database.beginTransaction() and database.commitTransaction(), so all the setters are
                // grouped by those two calls.
                database.beginTransaction();
                memorialDay.setColorIndex(themeIndex);
                memorialDay.setTitle(et_name.getText().toString());
                memorialDay.setNote(tv_note.getText().toString());
                memorialDay.setDate(DateUtils.normalizeDate(tv_date.getText().toString()));
                memorialDay.setReminder(tv_remind.getText().toString());
                database.commitTransaction();
            }
        } else {
            if (!PreferenceUtil.getBoolean("edit", false)) {
                handleText("105");

                // The todayYear argument is true only when the date's year equals the current year.
                MemorialDay.addRecord(database, et_name.getText().toString(), DateUtils.normalizeDate(tv_date.getText().toString()), tv_remind.getText().toString(), tv_note.getText().toString(), PreferenceUtil.getInt("theme", 0), themeIndex, true, DateUtils.getDatePart(tv_date.getText().toString(), 0).equals(currentYear + ""), DateUtils.getDatePart(tv_date.getText().toString(), 0));
            } else {
                // The second edit path writes the same five fields as the first, plus the two
                // below.
                database.beginTransaction();
                memorialDay.setColorIndex(themeIndex);
                memorialDay.setTitle(et_name.getText().toString());
                memorialDay.setNote(tv_note.getText().toString());
                memorialDay.setDate(DateUtils.normalizeDate(tv_date.getText().toString()));
                memorialDay.setReminder(tv_remind.getText().toString());
                // Only this edit path refreshes the todayYear flag and clears the year. The
                // "form_today_year" edit path leaves both as they were.
                memorialDay.setTodayYear(DateUtils.getDatePart(tv_date.getText().toString(), 0).equals(currentYear + ""));
                memorialDay.setYear("");
                database.commitTransaction();
            }
        }
        // Reminders are rescheduled after every save, but only when both calendar permissions are
        // held. Without them the record is still saved.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            ReminderScheduler.scheduleAll(this);
        }
        // Posts event 3 before closing, after the record has been written.
        postEvent(3);
        finish();
    }
}
