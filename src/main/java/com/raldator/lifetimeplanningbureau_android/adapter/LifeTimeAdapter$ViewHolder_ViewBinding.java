/*
 * Finds the title, date, relative-date and container views of LifeTimeAdapter.ViewHolder in an
 * inflated item and assigns them to the holder's fields. unbind clears them again.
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

public class LifeTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LifeTimeAdapter.ViewHolder target;

  @UiThread
  public LifeTimeAdapter$ViewHolder_ViewBinding(LifeTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails at construction.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date_before = Utils.findRequiredViewAsType(source, R.id.tv_date_before, "field 'tv_date_before'", TextView.class);
    target.rtl_item = Utils.findRequiredViewAsType(source, R.id.rtl_item, "field 'rtl_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeTimeAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, and a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_date_before = null;
    target.rtl_item = null;
  }
}
