/*
 * Displays the contact page layout and wires a single click: pop_icon finishes the activity, with
 * no double-tap guard.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.os.Bundle;

import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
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
