/*
 * Assigns MainActivity's bound view fields by id from the source view; findRequiredViewAsType
 * fails when a view is missing or of the wrong type. unbind sets the same fields back to null.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tv_today_life = Utils.findRequiredViewAsType(source, R.id.tv_today_life, "field 'tv_today_life'", TextView.class);
    target.tv_today_year = Utils.findRequiredViewAsType(source, R.id.tv_today_year, "field 'tv_today_year'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.rtl_guide = Utils.findRequiredViewAsType(source, R.id.rtl_guide, "field 'rtl_guide'", RelativeLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_today_life = null;
    target.tv_today_year = null;
    target.tv_setting = null;
    target.rtl_guide = null;
    target.iv_point = null;
  }
}
