package com.raldator.lifetimeplanningbureau_android;

import android.os.Bundle;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.dialog.DateUtils;

/**
 * VIP purchase: a paid VIP unlocks every background and font and hides the ads' locks.
 */
public class ProActivity extends BaseActivity {
    public TextView tv_buy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        tv_buy = findViewById(R.id.tv_buy);
        // The label takes its price from getOneMoneyPrice, the same amount pay charges.
        tv_buy.setText(getString(R.string.buy_only_one, DateUtils.getOneMoneyPrice()));
        bindClicks(new int[]{R.id.iv_close, R.id.tv_buy}, v -> {
            // A tap too soon after the last one is dropped.
            if (isDoubleClick()) return;
            switch (v.getId()) {
                case R.id.iv_close:
                    finish();
                    break;
                case R.id.tv_buy:
                    // The same product that MainActivity.checkProOrder looks for.
                    PayUtil.setGoodInfo("Life_Time_Planning_Bureau_pro", "人生时间规划局_VIP");
                    PayUtil.pay(this, DateUtils.getOneMoneyPrice(), () -> {
                        // The flag is written before event 6 is posted, so anything reading it on
                        // that event finds it set.
                        PreferenceUtil.put("isPro", true);
                        // Event 6 unlocks the lists, hides the pro entry and returns to the life tab.
                        postEvent(6);
                        finish();
                    });
                    break;
            }
        });
    }
}
