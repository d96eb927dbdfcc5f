package com.raldator.lifetimeplanningbureau_android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bfy.adlibrary.BFYAdMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.core.SplashCallback;
import app.dialog.TipsCallback;
import app.dialog.TipsDialogs;

/**
 * The launcher: asks for the privacy agreement on the first launch, then shows the splash ad,
 * whose callback leaves for MainActivity.
 */
public class SplashActivity extends BaseActivity {
    /**
     * ButterKnife binds these from the layout; bound fields must not be private.
     */
    @BindView(R.id.splash_container)
    public FrameLayout container;
    @BindView(R.id.skip_view)
    public TextView skip_view;
    @BindView(R.id.iv_huawei)
    public ImageView iv_huawei;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        // The agreement is remembered, so the prompt shows until it is given once.
        if (PreferenceUtil.getBoolean("is_agree_privacy", false)) {
            // Once the agreement is stored, the prompt is skipped.
            showSplashAd();
            return;
        }
        TipsDialogs.showWelcomeTips(this, new TipsCallback() {
            @Override
            public void onConfirm() {
                // The agreement is stored before the ad starts, so a later launch skips the prompt
                // however the ad ends.
                PreferenceUtil.put("is_agree_privacy", true);
                showSplashAd();
            }

            @Override
            public void onCancel() {
                // Refusing in the second prompt closes the app.
                finish();
            }
        });
    }

    public final void showSplashAd() {
        BFYAdMethod.showSplashAd(this, container, skip_view, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), new SplashCallback(this));
    }

    /**
     * Finishing the splash means Back from MainActivity does not return to it.
     */
    public static void jumpToNextPage(SplashActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
