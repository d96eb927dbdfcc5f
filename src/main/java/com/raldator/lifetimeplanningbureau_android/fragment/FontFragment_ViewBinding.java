/*
 * Assigns the fragment's recyclerview from R.id.recyclerview in the source view and clears it on
 * unbind. unbind drops target first, so a second call throws IllegalStateException.
 */
package com.raldator.lifetimeplanningbureau_android.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class FontFragment_ViewBinding implements Unbinder {
  public FontFragment target;

  @UiThread
  public FontFragment_ViewBinding(FontFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
