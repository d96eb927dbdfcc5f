/*
 * Attaches ChooseThemeActivity's six view fields to views looked up by id in a root view, and
 * clears them on unbind. The fields are a title list, a banner, a point container, two text views
 * and the main layout. The constructor is annotated for the UI thread. unbind drops the target
 * before nulling the fields, so a repeated call throws instead of touching the fields again.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.suvc.cbh.q1b.R;

public class ChooseThemeActivity_ViewBinding implements Unbinder {
  public ChooseThemeActivity target;

  @UiThread
  public ChooseThemeActivity_ViewBinding(ChooseThemeActivity target, View source) {
    this.target = target;

    target.title_recyclerview = Utils.findRequiredViewAsType(source, R.id.title_recyclerview, "field 'title_recyclerview'", RecyclerView.class);
    // The cast requires the view at bannerView to be the com.ms.banner Banner class; any other
    // class makes the lookup throw.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    target.llt_point = Utils.findRequiredViewAsType(source, R.id.llt_point, "field 'llt_point'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_recyclerview = null;
    target.bannerView = null;
    target.llt_point = null;
    target.tv_title = null;
    target.tv_tips = null;
    target.rtl_main = null;
  }
}
