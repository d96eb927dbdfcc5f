/*
 * Shows a grid of border colors in a RecyclerView and tracks one selected index. Each row displays
 * the bean's res image and shows a frame only on the row whose position equals selectedPosition. A
 * tap stores the tapped position, rebinds every row so the frame moves, and posts event 0 to the
 * activity. The selected index can also be read or set from outside, but setting it does not
 * redraw any rows.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.lifetimeplanningbureau_android.bean.BorderColorBean;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class BorderColorAdapter extends RecyclerView.Adapter<BorderColorAdapter.ViewHolder> {

    public List<BorderColorBean> colors;
    public BaseActivity activity;
    /**
     * Starts at 0, so the first color shows as selected until the user taps another one.
     */
    public int selectedPosition = 0;

    public BorderColorAdapter(BaseActivity activity, List<BorderColorBean> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the caller must notify the adapter for the frame to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty grid rather than failing.
        return colors == null ? 0 : colors.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BorderColorBean bean = this.colors.get(position);
        if (position == 0 || position == 5) {
            holder.itemView.setPadding(SizeUtils.dp2px(0.0F), 0, 0, 0);
        } else if (position == 4 || position == 9) {
            holder.itemView.setPadding(0, 0, SizeUtils.dp2px(0.0F), 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        holder.img_grid.setImageResource(bean.res);
        // Only the row whose position equals selectedPosition shows the frame; every other row
        // hides it with GONE.
        if (position == selectedPosition) {
            holder.img_frame.setVisibility(View.VISIBLE);
        } else {
            holder.img_frame.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getAdapterPosition();
                // A full refresh is used because the previously framed row is not tracked, so
                // every row must be rebound to hide its old frame.
                notifyDataSetChanged();
                activity.postEvent(0);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_frame)
        public ImageView img_frame;

        @BindView(R.id.img_grid)
        public ImageView img_grid;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
