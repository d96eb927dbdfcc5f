/*
 * Shows FontAdapter in a two-column vertical grid; the adapter receives the Realm database rather
 * than a list. Message 6 closes the adapter's buy dialog and redraws every item.
 */
package com.raldator.lifetimeplanningbureau_android.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.lifetimeplanningbureau_android.adapter.FontAdapter;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.ValueHolder;

public class FontFragment extends BaseFragment {

    public FontAdapter adapter;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_font;
    }

    @Override
    public void initData(Bundle bundle) {
        setAdapter();
        setMessageListener(new EventListener() {
            @Override
            public void onMessage(ValueHolder data) {
                // Only message 6 is handled; other values are ignored.
                if (data.getValue() == 6) {
                    adapter.dismissBuyDialog();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    public final void setAdapter() {
        // GridLayoutManager extends LinearLayoutManager, so the variable type fits; the span count
        // of 2 puts two fonts in each row.
        LinearLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The host activity must be a BaseActivity or the cast throws.
        adapter = new FontAdapter((BaseActivity) requireActivity(),database);
        recyclerview.setAdapter(adapter);
    }
}
