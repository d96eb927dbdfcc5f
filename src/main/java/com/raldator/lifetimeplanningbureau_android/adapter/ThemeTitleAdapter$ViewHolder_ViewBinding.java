/*
 * Binds the title, indicator and container views of a ThemeTitleAdapter row to its ViewHolder
 * fields. Each lookup is checked and cast to the declared type, so a wrong layout fails when the
 * holder is created. unbind nulls those fields and may run only once per binding.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class ThemeTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ThemeTitleAdapter.ViewHolder target;

    @UiThread
    public ThemeTitleAdapter$ViewHolder_ViewBinding(ThemeTitleAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when the id is absent.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
        target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeTitleAdapter.ViewHolder target = this.target;
        // Repeated unbinding throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_choose = null;
        target.rtl_main = null;
    }
}
