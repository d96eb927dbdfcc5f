/*
 * Lists the lifetime records from Realm. Each row is styled by its color index, set in the
 * life-screen font, and labelled with how far its date lies from today. getItemCount reloads
 * items, and onBindViewHolder draws each row from items and borderColors. A tap clears
 * form_today_year and opens MessageDetailActivity with the record's create date.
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

public class LifeTimeAdapter extends RecyclerView.Adapter<LifeTimeAdapter.ViewHolder> {

    public BaseActivity context;
    public Realm dataSource;
    /**
     * Assigned only in getItemCount; bind and click read rows from it by adapter position.
     */
    public RealmResults<MemorialDay> items;
    /**
     * Indexed by each record's color index. Entry i pairs a background shape with a text color, so
     * an index outside 0 to 9 fails in the lookup.
     */
    public List<BorderColorBean> borderColors;
    /**
     * Formats today's date as yyyy.MM.dd, the text handed to DateUtils.compareDates next to the
     * record's date.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    //存放颜色值
    public static int[] colorResIds = {R.color.color_4f3205_100, R.color.color_f5a623_100, R.color.color_f7c81f_100,
            R.color.color_d24d57_100, R.color.color_9569c7_100, R.color.color_f16a38_100, R.color.color_afc915_100,
            R.color.color_5a6bee_100, R.color.color_20ceb0_100, R.color.color_7c7f9f_100,};


    public LifeTimeAdapter(BaseActivity context, Realm dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        initBorderColors();
    }

    /**
     * List order defines the color index stored in records. Index 0 pairs shape_3 with
     * colorResIds[1], index 1 pairs shape_1 with colorResIds[0], and index 2 pairs shape_2 with
     * colorResIds[2]. From index 3 on, entry i uses shape_(i+1) and colorResIds[i].
     */
    public final void initBorderColors() {
        borderColors = new ArrayList<>();

        addBorderColor(R.drawable.shape_3, colorResIds[1]);//黄色
        addBorderColor(R.drawable.shape_1, colorResIds[0]);//棕色
        addBorderColor(R.drawable.shape_2, colorResIds[2]);//黄色
        addBorderColor(R.drawable.shape_4, colorResIds[3]);//红色
        addBorderColor(R.drawable.shape_5, colorResIds[4]);//紫色
        addBorderColor(R.drawable.shape_6, colorResIds[5]);//橙色
        addBorderColor(R.drawable.shape_7, colorResIds[6]);//绿色
        addBorderColor(R.drawable.shape_8, colorResIds[7]);//蓝色
        addBorderColor(R.drawable.shape_9, colorResIds[8]);
        addBorderColor(R.drawable.shape_10, colorResIds[9]);
    }

    public final void addBorderColor(int res, int color) {
        BorderColorBean bean = new BorderColorBean();
        bean.res = res;
        bean.color = color;
        borderColors.add(bean);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The record's color index picks the background here and, from the same entry, the
        // relative-date text color further down.
        holder.rtl_item.setBackground(context.getDrawable(borderColors.get(items.get(holder.getAdapterPosition()).getColorIndex()).res));
        holder.tv_title.setText(items.get(holder.getAdapterPosition()).getTitle());

        // Only the life-screen key is read. A stored 0 gives Typeface.DEFAULT to the title and
        // relative date, while tv_date keeps its layout typeface.
        if (PreferenceUtil.getInt("choose_background_life_font", 0) != 0) {
            holder.tv_title.setTypeface(ResourcesCompat.getFont(context, PreferenceUtil.getInt("choose_background_life_font", 0)));
            holder.tv_date_before.setTypeface(ResourcesCompat.getFont(context, PreferenceUtil.getInt("choose_background_life_font", 0)));
        } else {
            holder.tv_title.setTypeface(Typeface.DEFAULT);
            holder.tv_date_before.setTypeface(Typeface.DEFAULT);
        }

        holder.tv_date.setText(DateUtils.simplifyDate(items.get(holder.getAdapterPosition()).getDate()));
        // The date is compared with today's date formatted as yyyy.MM.dd. Past dates of 365
        // days or more are shown in years instead of days.
        if (DateUtils.compareDates(items.get(holder.getAdapterPosition()).getDate(), dateFormat.format(new Date())).equals("小于")) {
            // The day count comes from daysSince. At 365 or more the text is replaced by the year
            // form, so 400 days shows date_before_year with yearsSince.
            holder.tv_date_before.setText(context.getString(R.string.date_before, "" + DateUtils.daysSince(items.get(holder.getAdapterPosition()).getDate())));
            if (DateUtils.daysSince(items.get(holder.getAdapterPosition()).getDate()) >= 365) {
                holder.tv_date_before.setText(context.getString(R.string.date_before_year, "" + DateUtils.yearsSince(items.get(holder.getAdapterPosition()).getDate())));
            }
        } else if (DateUtils.compareDates(items.get(holder.getAdapterPosition()).getDate(), dateFormat.format(new Date())).equals("等于")) {//现在时间
            holder.tv_date_before.setText("今天发生");
        } else {
            // This case shows the absolute value of daysSince, so -30 displays 30 with date_after,
            // and -400 reaches 365 and switches to date_after_year.
            holder.tv_date_before.setText(context.getString(R.string.date_after, "" + Math.abs(DateUtils.daysSince(items.get(holder.getAdapterPosition()).getDate()))));
            if (Math.abs(DateUtils.daysSince(items.get(holder.getAdapterPosition()).getDate())) >= 365) {
                holder.tv_date_before.setText(context.getString(R.string.date_after_year, "" + Math.abs(DateUtils.yearsSince(items.get(holder.getAdapterPosition()).getDate()))));
            }
        }
        // The color comes from the same borderColors entry as the background, so shape and text
        // color stay paired.
        holder.tv_date_before.setTextColor(context.getResources().getColor(borderColors.get(items.get(holder.getAdapterPosition()).getColorIndex()).color));

        holder.rtl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.isDoubleClick()) {
                    return;
                }
                // Clearing form_today_year before opening details makes later font choices in
                // FontAdapter read and write the life key.
                PreferenceUtil.put("form_today_year", false);
                Intent intent = new Intent(context, MessageDetailActivity.class);
                // The record is passed by its create date; requireNonNull throws if the row at the
                // tapped position is null.
                intent.putExtra("create_date", Objects.requireNonNull(items.get(holder.getAdapterPosition())).getCreateDate());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Requeries on every call, so the count and the rows bound after it come from this latest
        // result.
        items = MemorialDay.findLifetimeRecords(dataSource);
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_time, parent, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtl_item)
        public RelativeLayout rtl_item;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_date_before)
        public TextView tv_date_before;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
