// Stand-in for the Raldator SDK's base activity: sets the layout, binds
// ButterKnife and prepares an ImmersionBar, then hands over to the subclass
// and applies the bar settings it made.
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BFYBaseActivity extends AppCompatActivity {

    public ImmersionBar mImmersionBar;

    // There is no swipe-back here; the flag is only kept.
    public boolean swipeBackEnable = true;

    public abstract void onPrepareCreate();

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    // Hook for showing AnyLayer dialogs once the screen is set up.
    public abstract void initAnylayerShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initBaseView(savedInstanceState);
        // Applies what the subclass set on the bar, e.g. hideBar.
        mImmersionBar.init();
        initAnylayerShow();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }
}
