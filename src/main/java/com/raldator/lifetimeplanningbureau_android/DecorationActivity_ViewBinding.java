/*
 * Binds DecorationActivity's container and its two tab labels to views found by id in source, and
 * fails fast if any is missing or of another class. unbind nulls them so the activity holds no
 * view references afterward. A second unbind throws because the target is already cleared.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class DecorationActivity_ViewBinding implements Unbinder {
  public DecorationActivity target;

  @UiThread
  public DecorationActivity_ViewBinding(DecorationActivity target, View source) {
    this.target = target;

    target.flt_main = Utils.findRequiredViewAsType(source, R.id.flt_main, "field 'flt_main'", FrameLayout.class);
    target.tv_background_image = Utils.findRequiredViewAsType(source, R.id.tv_background_image, "field 'tv_background_image'", TextView.class);
    target.tv_font = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tv_font'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flt_main = null;
    target.tv_background_image = null;
    target.tv_font = null;
  }
}
