/*
 * Looks up the four views that FontAdapter.ViewHolder needs inside an inflated item view and
 * stores them in the holder's public fields. unbind releases them again. The constructor needs a
 * view that contains all four ids, and unbind works once per binding.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class FontAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FontAdapter.ViewHolder target;

  @UiThread
  public FontAdapter$ViewHolder_ViewBinding(FontAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails here at construction.
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_choose = null;
    target.tv_name = null;
    target.rtl_main = null;
    target.csl_main = null;
  }
}
