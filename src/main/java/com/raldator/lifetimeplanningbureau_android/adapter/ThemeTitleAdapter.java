/*
 * Shows a list of title strings as selectable entries, one of which is selected at a time. The
 * selected row shows the indicator and color_ffffff_100 text, while the others hide the indicator
 * and use color_ffffff_40. Tapping another row updates selectedPosition, redraws every row and
 * posts event 1 through the activity, so receivers can read getSelectedPosition.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.lib.common.util.DensityUtil;

import java.util.List;

public class ThemeTitleAdapter extends RecyclerView.Adapter<ThemeTitleAdapter.ViewHolder> {
    private List<String> titles;
    /**
     * Starts at 0, so the first title is selected; it is not checked against the list size.
     */
    private int selectedPosition = 0;
    private BaseActivity baseActivity;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ThemeTitleAdapter(BaseActivity baseActivity, List<String> titles) {
        this.baseActivity = baseActivity;
        this.titles = titles;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String title = titles.get(position);
        holder.tv_title.setText(title);
        // Every row gets 20dp of right padding, and the first row also gets 4dp on the left.
        if (position == 0) {
            holder.rtl_main.setPadding(DensityUtil.dp2px(4.0F), 0, DensityUtil.dp2px(20.0F), 0);
        } else {
            holder.rtl_main.setPadding(0, 0, DensityUtil.dp2px(20.0F), 0);
        }
        if (position == selectedPosition) {
            holder.iv_choose.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(baseActivity.getResources().getColor(R.color.color_ffffff_100));
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row width stays the
            // same when selection changes.
            holder.iv_choose.setVisibility(View.INVISIBLE);
            holder.tv_title.setTextColor(baseActivity.getResources().getColor(R.color.color_ffffff_40));
        }
        holder.rtl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.isDoubleClick()) {
                    return;
                }
                // Tapping the row that is already selected does nothing and posts no event.
                if (selectedPosition == holder.getAdapterPosition()) {
                    return;
                }
                selectedPosition = holder.getAdapterPosition();
                // A full refresh redraws both the old and the new selected row.
                notifyDataSetChanged();
                // The event is posted after selectedPosition changes, so handlers see the new
                // selection.
                baseActivity.postEvent(1);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null title list counts as empty.
        return titles == null ? 0 : titles.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
