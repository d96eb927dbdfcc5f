/*
 * Connects the two image views of a border-color row to a BorderColorAdapter.ViewHolder. The
 * constructor finds each view by id in the row's source view, casts it to ImageView and fails if
 * that id is absent. unbind clears the holder reference and then nulls both fields.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class BorderColorAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BorderColorAdapter.ViewHolder target;

    @UiThread
    public BorderColorAdapter$ViewHolder_ViewBinding(BorderColorAdapter.ViewHolder target, View source) {
        this.target = target;

        target.img_frame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'img_frame'", ImageView.class);
        target.img_grid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'img_grid'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BorderColorAdapter.ViewHolder target = this.target;
        // Calling unbind again throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_frame = null;
        target.img_grid = null;
    }
}
