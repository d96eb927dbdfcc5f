/*
 * Shows the memorial-day records that MemorialDay.findTodayYearRecords reads from Realm as cards.
 * Each card gets a title, a simplified date and a before/after label, with its background and
 * label colour chosen by the record's color index. getItemCount runs the query and stores the
 * result in recordList, which onBindViewHolder then reads; RecyclerView asks for the count before
 * it binds rows. Tapping a card saves a preference flag and opens MessageDetailActivity for that
 * record.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.lifetimeplanningbureau_android.MessageDetailActivity;
import com.raldator.lifetimeplanningbureau_android.bean.BorderColorBean;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.dialog.DateUtils;
import app.dialog.MemorialDay;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class LifeTimeTwoAdapter extends RecyclerView.Adapter<LifeTimeTwoAdapter.ViewHolder> {
    private BaseActivity baseActivity;
    /**
     * Assigned only in getItemCount, so it stays null until the first count.
     */
    private RealmResults<MemorialDay> recordList;
    private Realm realm;
    /**
     * The list position is the record's color index, so valid indices are 0 to 9. Each entry pairs
     * a background drawable with a text colour.
     */
    private List<BorderColorBean> borderColors;
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static int[] colorResIds = {
            R.color.color_4f3205_100, R.color.color_f5a623_100, R.color.color_f7c81f_100, R.color.color_d24d57_100, R.color.color_9569c7_100, R.color.color_f16a38_100,
            R.color.color_afc915_100, R.color.color_5a6bee_100, R.color.color_20ceb0_100, R.color.color_7c7f9f_100
    };
    /**
     * Today's date is formatted with this pattern before it is compared with the record's date
     * string.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public LifeTimeTwoAdapter(BaseActivity baseActivity, Realm realm) {
        this.baseActivity = baseActivity;
        this.realm = realm;
        initBorderColors();
    }

    //初始化边框颜色和背景
    private void initBorderColors() {
        borderColors = new ArrayList<>();
        // The order sets the index mapping. Index 0 gets shape_3 with the second colour, and index
        // 1 gets shape_1 with the first colour. From index 2 on, the shape number is one more than
        // the index; for example, index 4 gives shape_5 and colorResIds[4].
        addBorderColor(R.drawable.shape_3, colorResIds[1]);
        addBorderColor(R.drawable.shape_1, colorResIds[0]);
        addBorderColor(R.drawable.shape_2, colorResIds[2]);
        addBorderColor(R.drawable.shape_4, colorResIds[3]);
        addBorderColor(R.drawable.shape_5, colorResIds[4]);
        addBorderColor(R.drawable.shape_6, colorResIds[5]);
        addBorderColor(R.drawable.shape_7, colorResIds[6]);
        addBorderColor(R.drawable.shape_8, colorResIds[7]);
        addBorderColor(R.drawable.shape_9, colorResIds[8]);
        addBorderColor(R.drawable.shape_10, colorResIds[9]);
    }

    /**
     * Appends one drawable/colour pair, so the pair's index is the number of pairs already added.
     */
    private void addBorderColor(int resId, int color) {
        BorderColorBean bean = new BorderColorBean();
        bean.res = resId;
        bean.color = color;
        borderColors.add(bean);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Takes the pair at the record's color index. An index outside 0..9 throws
        // IndexOutOfBoundsException.
        holder.rtl_item.setBackground(baseActivity.getDrawable(borderColors.get(recordList.get(holder.getAdapterPosition()).getColorIndex()).res));
        holder.tv_title.setText(recordList.get(holder.getAdapterPosition()).getTitle());
        holder.tv_date.setText(DateUtils.simplifyDate(recordList.get(holder.getAdapterPosition()).getDate()));
        // A stored font resource id of 0 means no font was chosen, so the default typeface is
        // restored; this also resets recycled rows. tv_date is never restyled.
        if (PreferenceUtil.getInt("choose_background_today_font", 0) != 0) {
            holder.tv_title.setTypeface(ResourcesCompat.getFont(baseActivity, PreferenceUtil.getInt("choose_background_today_font", 0)));
            holder.tv_date_before.setTypeface(ResourcesCompat.getFont(baseActivity, PreferenceUtil.getInt("choose_background_today_font", 0)));
        } else {
            holder.tv_title.setTypeface(Typeface.DEFAULT);
            holder.tv_date_before.setTypeface(Typeface.DEFAULT);
        }
        // The result "小于" (less than) takes the past branch, "等于" (equal) means the same day, and
        // anything else is treated as a later date.
        if (DateUtils.compareDates(recordList.get(position).getDate(), dateFormat.format(new Date())).equals("小于")) {
            holder.tv_date_before.setText(baseActivity.getString(R.string.date_before, DateUtils.daysSince(recordList.get(holder.getAdapterPosition()).getDate()) + ""));
            // For past dates of 365 days or more, the year count replaces the day count just set.
            // For example, 400 days shows yearsSince's value.
            if (DateUtils.daysSince(recordList.get(holder.getAdapterPosition()).getDate()) >= 365) {
                holder.tv_date_before.setText(baseActivity.getString(R.string.date_before_year, DateUtils.yearsSince(recordList.get(holder.getAdapterPosition()).getDate()) + ""));
            }
        } else if (DateUtils.compareDates(recordList.get(holder.getAdapterPosition()).getDate(), dateFormat.format(new Date())).equals("等于")) {
            holder.tv_date_before.setText("今天发生");
        } else {
            // Math.abs keeps the shown count non-negative, whatever sign daysSince gives for a
            // later date. Here too, 365 days or more switches to a year count.
            holder.tv_date_before.setText(baseActivity.getString(R.string.date_after, Math.abs(DateUtils.daysSince(recordList.get(holder.getAdapterPosition()).getDate())) + ""));
            if (Math.abs(DateUtils.daysSince(recordList.get(holder.getAdapterPosition()).getDate())) >= 365) {
                holder.tv_date_before.setText(baseActivity.getString(R.string.date_after_year, Math.abs(DateUtils.yearsSince((recordList.get(holder.getAdapterPosition()).getDate()))) + ""));
            }
        }
        holder.tv_date_before.setTextColor(baseActivity.getResources().getColor(borderColors.get(recordList.get(holder.getAdapterPosition()).getColorIndex()).color));
        //点击跳转详情页
        holder.rtl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps, as detected by BaseActivity.isDoubleClick, are ignored.
                if (BaseActivity.isDoubleClick()) {
                    return;
                }
                // The flag is written before startActivity, so it is already saved when the detail
                // screen starts.
                PreferenceUtil.put("form_today_year", true);
                Intent intent = new Intent(baseActivity, MessageDetailActivity.class);
                // The record is looked up through the holder's position at tap time, not at bind
                // time. Its creation date is passed as the "create_date" extra.
                intent.putExtra("create_date", Objects.requireNonNull(recordList.get(holder.getAdapterPosition())).getCreateDate());
                baseActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Each call re-runs the Realm query and replaces recordList, so the count and the bound
        // rows reflect the store at the moment of counting.
        recordList = MemorialDay.findTodayYearRecords(realm);
        return recordList.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout parameters but the view is not attached, because RecyclerView
        // attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_time, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_date_before)
        public TextView tv_date_before;
        @BindView(R.id.rtl_item)
        public RelativeLayout rtl_item;

        public ViewHolder(View view) {
            super(view);
            // Fills the four fields through the generated binding; without this call they stay
            // null and onBindViewHolder throws a NullPointerException.
            ButterKnife.bind(this, view);
        }
    }
}
