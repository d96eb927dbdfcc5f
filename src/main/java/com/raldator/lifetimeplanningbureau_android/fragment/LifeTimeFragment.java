/*
 * Shows the lifetime page: a list from LifeTimeAdapter, a background from the saved
 * choose_background_life choice and a timer label with the time elapsed since the saved
 * turn_on_time. The timer is a Handler loop: timerRunnable refreshes the label once a second and
 * hides it after four runs, while timerRunning records whether a loop is active. onResume, message
 * 8 and a tap on iv_timer start the loop; onPause, messages 9 and 10 and a second tap stop it.
 * Messages 3 and 7 redraw the list, and message 4 reloads the background.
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
import com.raldator.lifetimeplanningbureau_android.adapter.LifeTimeAdapter;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.DateUtils;
import app.dialog.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LifeTimeFragment extends BaseFragment {
    @BindView(R.id.tv_timer)
    public TextView tv_timer;//计时器
    /**
     * Formats the current moment for DateUtils.formatDateDifference, which compares it with the
     * saved turn_on_time string.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
    /**
     * Decides whether a tap on iv_timer starts or stops the loop; the runnable clears it when it
     * hides the label.
     */
    public boolean timerRunning = false;   // 标识计时器是否在运行
    /**
     * Counts runs of timerRunnable since the last start; at 4 the label is hidden, so it stays
     * visible for about four seconds.
     */
    public int tickCount = 0;              // 计数每秒钟的次数
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    public Handler handler = new Handler(); // 使用 Handler 实现计时器
    //适配器
    public LifeTimeAdapter adapter;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.csl_top_two)
    public ConstraintLayout csl_top_two;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_life_time;
    }

    @Override
    public void initData(Bundle bundle) {
        // 点击
        onClickView();
        // 布局
        setAdapter();
        // 监听
        setMessageListener(new EventListener() {
            @Override
            public void onMessage(ValueHolder data) {
                if (data.getValue() == 3 || data.getValue() == 7) {
                    adapter.notifyDataSetChanged();
                } else if (data.getValue() == 4) {
                    // Applies the saved lifetime background; an unset value gives 0, which removes
                    // the background.
                    csl_top_two.setBackgroundResource(PreferenceUtil.getInt("choose_background_life", 0));
                }else if (data.getValue() == 8){
                    // 开始计时
                    tickCount=0;
                    // Message 8 restarts from zero and sets timerRunning, so the next tap on
                    // iv_timer stops the timer.
                    timerRunning = true;
                    tv_timer.setText(requireActivity().getString(R.string.timer_lifetime, DateUtils.formatDateDifference(PreferenceUtil.getString("turn_on_time", ""), dateFormat.format(new Date()), true)));
                    tv_timer.setVisibility(View.VISIBLE); // 显示计时器
                    // 启动计时器，每秒钟更新一次计时器
                    handler.removeCallbacks(timerRunnable);
                    // Pending runs are removed just above so this restart does not leave a second
                    // loop queued; post runs the first tick right away.
                    handler.post(timerRunnable);
                } else if (data.getValue() == 10 || data.getValue() == 9) {
                    // Stops the loop but leaves the label in whatever visibility it had.
                    timerRunning = false;
                    handler.removeCallbacks(timerRunnable);
                }
            }
        });
        csl_top_two.setBackgroundResource(PreferenceUtil.getInt("choose_background_life",0));
    }

    public final void onClickView() {
        // 事件
        bindClicks(new int[]{R.id.iv_add, R.id.iv_decoration_two, R.id.iv_timer}, new ClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick()) return;
                int viewId = view.getId();
                if (viewId == R.id.iv_timer) {
                    // 开始或停止计时
                    if (!timerRunning) {
                        // Start path: the counter is reset so the label shows for a full four runs
                        // again.
                        tickCount=0;
                        tv_timer.setVisibility(View.VISIBLE); // 显示计时器
                        tv_timer.setText(requireActivity().getString(R.string.timer_lifetime, DateUtils.formatDateDifference(PreferenceUtil.getString("turn_on_time", ""), dateFormat.format(new Date()), true)));
                        // 启动计时器，每秒钟更新一次计时器
                        handler.post(timerRunnable);
                    }else{
                        // Stop path only removes pending runs; the label stays visible with its
                        // last text.
                        handler.removeCallbacks(timerRunnable);
                    }
                    timerRunning = !timerRunning;

                } else if (viewId == R.id.iv_add) {
                    handleText("103");
                    // A false form_today_year makes BackgroundImageFragment match
                    // choose_background_life when it looks for the current choice.
                    PreferenceUtil.put("form_today_year", false);
                    PreferenceUtil.put("edit", false);
                    startActivity(new Intent(requireActivity(), AddMessageActivity.class));
                } else if(viewId == R.id.iv_decoration_two) {
                    handleText("104");
                    PreferenceUtil.put("form_today_year", false);
                    startActivity(new Intent(requireActivity(), DecorationActivity.class));
                }
            }

        });
    }

    public final void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerview.setLayoutManager(layoutManager);
        adapter = new LifeTimeAdapter((BaseActivity) requireActivity(),database);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Pending runs are removed so the label stops updating while paused; timerRunning keeps its
     * value, and onResume starts the loop again.
     */
    @Override
    public void onPause () { super.onPause();
        handler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_timer.setText(requireActivity().getString(R.string.timer_lifetime, DateUtils.formatDateDifference(PreferenceUtil.getString("turn_on_time", ""), dateFormat.format(new Date()), true)));
        tv_timer.setVisibility(View.VISIBLE); // 显示计时器
        // 启动计时器，每秒钟更新一次计时器
        handler.post(timerRunnable);
        // These are set after post, yet the first run still sees tickCount 0, because post only
        // queues the runnable to run later on this thread.
        timerRunning = true;
        tickCount = 0;
    }
    /**
     * Each run with tickCount below 4 increments it, refreshes the label and reschedules itself
     * 1000 ms later. So the runs at 0, 1, 2 and 3 seconds show the label, and the run at 4 seconds
     * hides it and clears timerRunning.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (tickCount < 4 ) {  // 每秒钟更新一次计时器
                tickCount++;
                // The binding's unbind sets tv_timer to null, so a run queued after that skips the
                // label.
                if (tv_timer != null) {
                    tv_timer.setVisibility(View.VISIBLE); // 显示计时器
                    tv_timer.setText(requireActivity().getString(R.string.timer_lifetime, DateUtils.formatDateDifference(PreferenceUtil.getString("turn_on_time", ""), dateFormat.format(new Date()), true)));
                }
                // 继续更新计时器
                 handler.postDelayed(this, 1000);
            } else {
                // 隐藏计时器并停止运行
                timerRunning = false;
                if (tv_timer != null) tv_timer.setVisibility(View.GONE);
            }
        }
    };
}
