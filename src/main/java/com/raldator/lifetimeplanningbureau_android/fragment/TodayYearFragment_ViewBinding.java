/*
 * Looks up the four views that TodayYearFragment marks with BindView inside a given root view,
 * assigns them to its public fields, and clears them again in unbind. The constructor must run
 * before the fragment touches those fields, and unbind may be called only once per instance.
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

public class TodayYearFragment_ViewBinding implements Unbinder {
  public TodayYearFragment target;

  @UiThread
  public TodayYearFragment_ViewBinding(TodayYearFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view has another type; the quoted
    // string names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.csl_top = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'csl_top'", ConstraintLayout.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayYearFragment target = this.target;
    // Clearing target first makes a second unbind fail here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_title = null;
    target.csl_top = null;
    target.tv_timer = null;
  }
}
