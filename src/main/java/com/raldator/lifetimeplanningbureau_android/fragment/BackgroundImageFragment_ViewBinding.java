/*
 * Binds the fragment's recyclerview field to the R.id.recyclerview view found in source, and
 * unbind clears that field. unbind nulls target first, so a second call throws
 * IllegalStateException instead of running twice.
 */
package com.raldator.lifetimeplanningbureau_android.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class BackgroundImageFragment_ViewBinding implements Unbinder {
  public BackgroundImageFragment target;

  @UiThread
  public BackgroundImageFragment_ViewBinding(BackgroundImageFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is of another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
