/*
 * Shows the current year's page: a title with the year, a list built on the fragment's database, a
 * header whose background comes from a saved preference, and a label showing time elapsed since
 * the first day of this year. initData wires the buttons, computes todayYear, builds the list and
 * registers a message listener. The ticker, handler, tickCount and timerRunning are shared by the
 * timer button, the message listener and the pause/resume callbacks, which all start or stop the
 * same posted chain of ticks. Each resume restarts the timer display, and each pause cancels
 * pending ticks.
 */
package com.raldator.lifetimeplanningbureau_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.lifetimeplanningbureau_android.AddMessageActivity;
import com.raldator.lifetimeplanningbureau_android.DecorationActivity;
import com.raldator.lifetimeplanningbureau_android.adapter.LifeTimeTwoAdapter;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.DateUtils;
import app.dialog.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayYearFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.csl_top)
    public ConstraintLayout csl_top;
    @BindView(R.id.tv_timer)
    public TextView tv_timer;

    /**
     * Calendar year parsed from yearFormat in initData; the timer measures from "todayYear.1.1",
     * the start of this year.
     */
    public int todayYear;
    public LifeTimeTwoAdapter adapter;
    public SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today_year;
    }

    /**
     * Tells the timer button whether to start or stop the tick chain.
     */
    public boolean timerRunning = false;
    /**
     * Counts ticks in the current run; resetting it to 0 before posting gives four one-second
     * updates before the label hides.
     */
    public int tickCount = 0;
    public Handler handler = new Handler();
    // Shows the elapsed time since the start of the year for a few ticks, then hides it
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Trace: starting from 0, the runs that see 0, 1, 2 and 3 each update the label and
            // repost after 1000 ms; the run that sees 4 stops reposting, clears timerRunning and
            // hides the label.
            if (tickCount < 4) {
                tickCount++;
                // Skips view work when the bound view fields have been cleared to null.
                if (tv_timer != null) {
                    tv_timer.setVisibility(View.VISIBLE);
                    String todayDate = todayYear + ".1.1";
                    String currentTime = dateTimeFormat.format(new Date());
                    String timeDifference = DateUtils.formatDateDifference(todayDate, currentTime, false);
                    tv_timer.setText(requireActivity().getString(R.string.timer_todayYear, timeDifference));
                }
                handler.postDelayed(this, 1000);
            } else {
                timerRunning = false;
                if (tv_timer != null) {
                    tv_timer.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        setupClickListeners();

        todayYear = Integer.valueOf(yearFormat.format(new Date()));
        tv_title.setText(getString(R.string.today_year_message, ""+todayYear));

        // Must run before any message 3 or 7 arrives, since that branch calls adapter without a
        // null check.
        setupRecyclerView();

        setMessageListener(new EventListener() {
            @Override
            public void onMessage(ValueHolder valueHolder) {
                // Dispatch by value: 3 or 7 refresh the list, 4 reapplies the saved header
                // background, 9 restarts the timer display, and 8 or 10 stop the ticks without
                // hiding the label.
                if (valueHolder.getValue() == 3 || valueHolder.getValue() == 7) {
                    adapter.notifyDataSetChanged();
                } else if (valueHolder.getValue() == 4) {
                    csl_top.setBackgroundResource(PreferenceUtil.getInt("choose_background_today", 0));
                } else if (valueHolder.getValue() == 9) {
                    tickCount = 0;
                    tv_timer.setText(requireActivity().getString(R.string.timer_todayYear, DateUtils.formatDateDifference(todayYear + ".1.1", dateTimeFormat.format(new Date()), false)));
                    tv_timer.setVisibility(View.VISIBLE);
                    timerRunning = true;
                    // Removing pending ticks before posting keeps two chains from running at once;
                    // both would increment tickCount and end the run early.
                    handler.removeCallbacks(ticker);
                    handler.post(ticker);
                } else if (valueHolder.getValue() == 10||valueHolder.getValue() == 8) {
                    timerRunning = false;
                    handler.removeCallbacks(ticker);
                }
            }
        });

        // With nothing saved, the default 0 is passed, which removes the header background.
        csl_top.setBackgroundResource(PreferenceUtil.getInt("choose_background_today", 0));
    }

    public final void setupClickListeners() {
        bindClicks(new int[]{R.id.iv_add_two, R.id.iv_decoration, R.id.iv_timer_two}, new ClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isDoubleClick reports as repeats are ignored.
                if (isDoubleClick()) return;

                int id = view.getId();
                if (id == R.id.iv_add_two) {
                    handleText("108");
                    PreferenceUtil.put("form_today_year", true);
                    PreferenceUtil.put("edit", false);
                    startActivity(new Intent(requireActivity(), AddMessageActivity.class));
                } else if (id == R.id.iv_decoration) {
                    handleText("109");
                    PreferenceUtil.put("form_today_year", true);
                    startActivity(new Intent(requireActivity(), DecorationActivity.class));
                }else if (id == R.id.iv_timer_two) {
                    // When idle, this resets the count, shows the current elapsed time at once and
                    // starts ticking. When running, it only cancels pending ticks and leaves the
                    // label as it is.
                    if (!timerRunning) {
                        tickCount = 0;
                        tv_timer.setVisibility(View.VISIBLE);
                        tv_timer.setText(requireActivity().getString(R.string.timer_todayYear, DateUtils.formatDateDifference(todayYear + ".1.1", dateTimeFormat.format(new Date()), false)));
                        handler.post(ticker);
                    } else {
                        handler.removeCallbacks(ticker);
                    }
                    timerRunning = !timerRunning;
                }
            }
        });
    }

    public final void setupRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        adapter = new LifeTimeTwoAdapter((BaseActivity) requireActivity(), database);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticks while paused but leaves timerRunning as it was; onResume sets it to true
        // again anyway.
        handler.removeCallbacks(ticker);
    }

    @Override
    public void onResume() {
        super.onResume();

        //显示时间戳
        tv_timer.setText(requireActivity().getString(R.string.timer_todayYear, DateUtils.formatDateDifference(todayYear + ".1.1", dateTimeFormat.format(new Date()),false)));
        tv_timer.setVisibility(View.VISIBLE);
        // post only queues the ticker on the main thread, so tickCount is already reset to 0 by
        // the time the first tick runs.
        handler.post(ticker);
        timerRunning = true;
        tickCount = 0;
    }

}
