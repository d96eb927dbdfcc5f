/*
 * Connects the fragment's recyclerview, csl_top_two and tv_timer fields to views with matching ids
 * in source, and throws if any is absent or of the wrong type. unbind nulls target before clearing
 * the three fields, so calling it twice throws IllegalStateException. The fragment's runnable
 * checks tv_timer for null because of this clearing.
 */
package com.raldator.lifetimeplanningbureau_android.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class LifeTimeFragment_ViewBinding implements Unbinder {
  public LifeTimeFragment target;

  @UiThread
  public LifeTimeFragment_ViewBinding(LifeTimeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.csl_top_two = Utils.findRequiredViewAsType(source, R.id.csl_top_two, "field 'csl_top_two'", ConstraintLayout.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.csl_top_two = null;
    target.tv_timer = null;
  }
}
