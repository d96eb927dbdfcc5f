/*
 * Shows one record, looked up in the database by the create_date long extra, with its date, title,
 * day distance, reminder, note, colour and background. Edit sets the "edit" preference and opens
 * AddMessageActivity with the same create_date, then closes this screen. Delete opens a bottom
 * dialog whose confirm button removes the record and posts event 3. fillMessageData and the click
 * handlers read the same message field, so it must be found before they run.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.dialog.DateUtils;
import app.dialog.MemorialDay;
import app.dialog.ReminderScheduler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_after_or_before)
    public TextView tv_after_or_before;
    @BindView(R.id.tv_day_distance)
    public TextView tv_day_distance;
    @BindView(R.id.tv_unit)
    public TextView tv_unit;
    @BindView(R.id.tv_note)
    public TextView tv_note;
    @BindView(R.id.tv_remind)
    public TextView tv_remind;
    @BindView(R.id.csl_main)
    public ConstraintLayout csl_main;

    /**
     * Today's date is formatted with this pattern and compared against simplifyDate's result in
     * fillMessageData.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public MemorialDay message;

    /**
     * Indexed by the record's colour index; values outside 0–9 throw.
     */
    public static int[] colorResIds = {R.color.color_4f3205_100, R.color.color_f5a623_100, R.color.color_f7c81f_100, R.color.color_d24d57_100, R.color.color_9569c7_100, R.color.color_f16a38_100, R.color.color_afc915_100, R.color.color_5a6bee_100, R.color.color_20ceb0_100, R.color.color_7c7f9f_100};


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // 0 is the default for a missing extra, and message then stays null. Callers must pass a
        // non-zero create_date for fillMessageData to have a record.
        if (getIntent().getLongExtra("create_date", 0) != 0) {

            message = MemorialDay.findByCreateDate(database, getIntent().getLongExtra("create_date", 0));
        }

        fillMessageData();

        setClickListeners();
    }

    public final void setClickListeners() {

        bindClicks(new int[]{R.id.ic_back, R.id.iv_delete, R.id.tv_edit}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.ic_back:

                        finish();
                        break;

                    case R.id.iv_delete:

                        showDeleteDialog();
                        break;

                    case R.id.tv_edit:

                        // The flag is stored before AddMessageActivity starts, and this screen
                        // finishes right after launching it.
                        PreferenceUtil.put("edit", true);

                        Intent intent = new Intent(MessageDetailActivity.this, AddMessageActivity.class);
                        intent.putExtra("create_date", Objects.requireNonNull(message.getCreateDate()));
                        startActivity(intent);
                        finish();
                        break;

                }

            }
        });
    }

    public final void fillMessageData() {

        tv_time.setText(DateUtils.simplifyDate(message.getDate()));
        tv_name.setText(message.getTitle());
        // The first two compareDates results both show the same label with daysSince as returned.
        // Any other result shows the absolute value, so a daysSince of -5 appears as 5.
        if (DateUtils.compareDates(DateUtils.simplifyDate(message.getDate()), dateFormat.format(new Date())).equals("小于")) {

            tv_after_or_before.setText("已经过去");
            tv_day_distance.setText("" + DateUtils.daysSince(DateUtils.simplifyDate(message.getDate())));
        } else if (DateUtils.compareDates(DateUtils.simplifyDate(message.getDate()), dateFormat.format(new Date())).equals("等于")) {

            tv_after_or_before.setText("已经过去");
            tv_day_distance.setText("" + DateUtils.daysSince(DateUtils.simplifyDate(message.getDate())));
        } else {

            tv_day_distance.setText("" + Math.abs(DateUtils.daysSince(DateUtils.simplifyDate(message.getDate()))));

            tv_after_or_before.setText("还剩");
        }

        // getReminder must be non-null; the value "无" hides the reminder view instead of showing
        // it.
        if (!message.getReminder().equals("无")) {
            tv_remind.setText(message.getReminder());
        } else {
            tv_remind.setVisibility(View.GONE);
        }
        // The number and its unit always share the record's colour.
        tv_day_distance.setTextColor(getResources().getColor(colorResIds[message.getColorIndex()]));
        tv_unit.setTextColor(getResources().getColor(colorResIds[message.getColorIndex()]));

        tv_note.setText(message.getNote());

        // A theme of 0 keeps the layout's own background; any other value is used as a background
        // resource id.
        if (message.getTheme() != 0) {
            csl_main.setBackgroundResource(message.getTheme());
        }
    }

    /**
     * The dialog sits at the bottom, slides in and out from there, and closes on a touch outside
     * or on cancel.
     */
    public final void showDeleteDialog() {
        AnyLayer deleteDialog = AnyLayer.with(this);
        deleteDialog.contentView(R.layout.dialog_delete);
        deleteDialog.backgroundColor(ContextCompat.getColor(this, R.color.color_000000_80));
        deleteDialog.gravity(Gravity.BOTTOM);
        deleteDialog.cancelableOnTouchOutside(true);
        deleteDialog.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View view) {

                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {

                return AnimHelper.createBottomOutAnim(view);
            }
        });
        deleteDialog.bindData(new LayerManager.DataBinder() {
            @Override
            public void bindData(AnyLayer dialog) {


            }
        });
        deleteDialog.setOnClick(R.id.tv_cancel, (dialog, v) -> {
            dialog.dismiss();
        });
        deleteDialog.setOnClick(R.id.tv_delete, (dialog, v) -> {

            // The record is removed between database.beginTransaction() and database.commitTransaction(). Calendar reminders are
            // rebuilt only when both calendar permissions are granted, and event 3 is posted
            // before closing.
            database.beginTransaction();

            message.deleteFromRealm();
            database.commitTransaction();

            if (ContextCompat.checkSelfPermission(MessageDetailActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MessageDetailActivity.this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                ReminderScheduler.scheduleAll(MessageDetailActivity.this);
            }

            postEvent(3);

            dialog.dismiss();

            finish();
        });

        deleteDialog.show();
    }

}
