/*
 * Assigns MessageDetailActivity's eight bound view fields by id from the source view, checking
 * each view's presence and type through findRequiredViewAsType. unbind releases them all.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  public MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_after_or_before = Utils.findRequiredViewAsType(source, R.id.tv_after_or_before, "field 'tv_after_or_before'", TextView.class);
    target.tv_day_distance = Utils.findRequiredViewAsType(source, R.id.tv_day_distance, "field 'tv_day_distance'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call throws, and after a successful
    // call every bound field in the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csl_main = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_after_or_before = null;
    target.tv_day_distance = null;
    target.tv_unit = null;
    target.tv_note = null;
    target.tv_remind = null;
  }
}
