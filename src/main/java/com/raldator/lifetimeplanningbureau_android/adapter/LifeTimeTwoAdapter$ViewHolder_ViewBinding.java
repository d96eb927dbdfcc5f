/*
 * Binds the four views of a LifeTimeTwoAdapter row to the public fields of its ViewHolder, then
 * clears them again. The constructor finds each id inside the row view and casts it to the
 * declared type, throwing if a view is missing or has another type. A binding can be unbound only
 * once.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class LifeTimeTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LifeTimeTwoAdapter.ViewHolder target;

    @UiThread
    public LifeTimeTwoAdapter$ViewHolder_ViewBinding(LifeTimeTwoAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message raised when the id is missing
        // from the row layout.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_date_before = Utils.findRequiredViewAsType(source, R.id.tv_date_before, "field 'tv_date_before'", TextView.class);
        target.rtl_item = Utils.findRequiredViewAsType(source, R.id.rtl_item, "field 'rtl_item'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LifeTimeTwoAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_date = null;
        target.tv_date_before = null;
        target.rtl_item = null;
    }
}
