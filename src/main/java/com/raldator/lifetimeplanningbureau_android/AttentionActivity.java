/*
 * Shows a static attention page from its layout. The only wired action is the pop_icon click,
 * which finishes the activity.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.os.Bundle;

import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;

public class AttentionActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bindClickListeners();
    }

    public void bindClickListeners() {
        bindClicks(new int[]{R.id.pop_icon}, v -> {
            switch (v.getId()) {
                case R.id.pop_icon:
                    finish();
                    break;
            }
        });
    }
}
