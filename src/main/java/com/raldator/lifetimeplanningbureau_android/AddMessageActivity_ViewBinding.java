/*
 * Binds six view fields of AddMessageActivity to views found by id in a root and releases them on
 * unbind. The six are a list, a background layout, three text views and a name input. unbind
 * clears the target reference first, so calling it twice throws IllegalStateException.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class AddMessageActivity_ViewBinding implements Unbinder {
  public AddMessageActivity target;

  @UiThread
  public AddMessageActivity_ViewBinding(AddMessageActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is absent from source or its
    // view is not of the requested class. The error message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llt_main_background = Utils.findRequiredViewAsType(source, R.id.llt_main_background, "field 'llt_main_background'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llt_main_background = null;
    target.tv_date = null;
    target.tv_remind = null;
    target.tv_note = null;
    target.et_name = null;
  }
}
