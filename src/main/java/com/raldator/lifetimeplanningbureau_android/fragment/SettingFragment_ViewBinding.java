/*
 * Butter Knife binding for SettingFragment: the constructor finds each of the seven @BindView
 * views in the given root view and assigns it to the matching public field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if an id is missing or the view has the wrong
 * type, so the layout must contain all seven ids. Each binding can be unbound only once.
 */
package com.raldator.lifetimeplanningbureau_android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.suvc.cbh.q1b.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        target.rl_pro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rl_pro'", RelativeLayout.class);
        target.ll_moreapp = Utils.findRequiredViewAsType(source, R.id.ll_moreapp, "field 'll_moreapp'", LinearLayout.class);
        target.settingBannerView = Utils.findRequiredViewAsType(source, R.id.settingBannerView, "field 'settingBannerView'", Banner.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw the exception above.
        this.target = null;

        // Nulling the view fields lets the fragment drop its references to the destroyed view
        // hierarchy.
        target.rl_pro = null;
        target.ll_moreapp = null;
        target.settingBannerView = null;
        target.tv_birthday = null;
        target.iv_point = null;
        target.iv_close = null;
        target.iv_ad = null;
    }
}
