/*
 * Connects three views of the splash layout to fields of a SplashActivity and later releases them.
 * The constructor finds each view by id inside the given source view, casts it to the expected
 * widget type and fails if that id is missing; unbind nulls the same fields so the activity no
 * longer holds the views.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suvc.cbh.q1b.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
        target.skip_view = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skip_view'", TextView.class);
        target.iv_huawei = Utils.findRequiredViewAsType(source, R.id.iv_huawei, "field 'iv_huawei'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Unbinding a second time finds target already null and throws, so each binding may be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.skip_view = null;
        target.iv_huawei = null;
    }
}
