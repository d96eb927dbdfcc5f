/*
 * Connects the four views of one background-image row to the public fields of a
 * BackgroundImageAdapter.ViewHolder. The constructor looks up each view by id inside the row's
 * source view, casts it to its widget type and fails if that id is absent. unbind clears the
 * holder reference first and then nulls every field, so the row's views are no longer held through
 * the holder.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class BackgroundImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BackgroundImageAdapter.ViewHolder target;

    @UiThread
    public BackgroundImageAdapter$ViewHolder_ViewBinding(BackgroundImageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'iv_main'", ImageView.class);
        target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackgroundImageAdapter.ViewHolder target = this.target;
        // A repeated unbind call sees target already cleared and throws instead of clearing the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_choose = null;
        target.tv_title = null;
        target.iv_main = null;
        target.rtl_main = null;
    }
}
