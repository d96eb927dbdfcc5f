/*
 * Lists background images from Realm and keeps that list in step with purchase events. dataInit
 * rebuilds usableBeans from MemorialDay.findBackgrounds, with unlocked entries first and locked
 * ones after them. setAdapter hands that list to BackgroundImageAdapter, so dataInit must run
 * first. On message 5 or 6 the list is rebuilt and given to the adapter, the view scrolls to the
 * current background choice and the adapter's buy dialog is closed.
 */
package com.raldator.lifetimeplanningbureau_android.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.lifetimeplanningbureau_android.adapter.BackgroundImageAdapter;
import com.raldator.lifetimeplanningbureau_android.bean.BackgroundImageBean;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.MemorialDay;
import app.dialog.ThemeResources;
import app.dialog.ValueHolder;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class BackgroundImageFragment extends BaseFragment {
    //适配器
    public BackgroundImageAdapter adapter;
    /**
     * Despite its name, after dataInit this holds every entry that is shown, unlocked ones
     * followed by locked ones; it is the list the adapter displays.
     */
    public List<BackgroundImageBean> usableBeans;// 可用数组
    /**
     * Collects entries whose isCanUse is false so they can be appended after the unlocked ones.
     */
    public List<BackgroundImageBean> lockedBeans;// 锁定数组
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_background_image;
    }

    @Override
    public void initData(Bundle bundle) {
        // 加载数据
        dataInit();
        // 布局
        setAdapter();
        setMessageListener(new EventListener() {
            @Override
            public void onMessage(ValueHolder data) {
                // Values 5 and 6 run identical steps: reload, replace the adapter's items, scroll,
                // close the buy dialog.
                if (data.getValue() == 5) {
                    // 加载数据
                    dataInit();
                    // 设置适配器数据
                    adapter.setItems(usableBeans);
                    // The setItems call above is needed because dataInit creates new list objects;
                    // without it the adapter would redraw its old list.
                    adapter.notifyDataSetChanged();
                    // index tracks the adapter position. The loop scrolls to the first entry whose
                    // image equals the saved choice and then stops; if nothing matches, the
                    // position stays where it was. For example, if the third entry matches, it
                    // scrolls to position 2.
                    int index = 0;
                    for (BackgroundImageBean usableBean : usableBeans) {
                        // form_today_year picks which saved choice to match:
                        // choose_background_today when true, choose_background_life otherwise,
                        // with 0 when unset.
                        boolean formTodayYear = PreferenceUtil.getBoolean("form_today_year", false);
                        if (formTodayYear) {
                            if (usableBean.getImage() == PreferenceUtil.getInt("choose_background_today", 0)) {
                                recyclerview.scrollToPosition(index);
                                break;
                            }
                        } else {
                            if (usableBean.getImage() == PreferenceUtil.getInt("choose_background_life", 0)) {
                                recyclerview.scrollToPosition(index);
                                break;
                            }
                        }
                        index++;
                    }
                    adapter.dismissBuyDialog();
                } else if (data.getValue() == 6) {
                    // 加载数据
                    dataInit();
                    // 设置适配器数据
                    adapter.setItems(usableBeans);
                    adapter.notifyDataSetChanged();

                    int index = 0;
                    for (BackgroundImageBean usableBean : usableBeans) {
                        boolean formTodayYear = PreferenceUtil.getBoolean("form_today_year", false);
                        if (formTodayYear) {
                            if (usableBean.getImage() == PreferenceUtil.getInt("choose_background_today", 0)) {
                                recyclerview.scrollToPosition(index);
                                break;
                            }
                        } else {
                            if (usableBean.getImage() == PreferenceUtil.getInt("choose_background_life", 0)) {
                                recyclerview.scrollToPosition(index);
                                break;
                            }
                        }
                        index++;
                    }
                    adapter.dismissBuyDialog();
                }
            }
        });
    }

    /**
     * Each call replaces both lists with new ones, so earlier references keep the old data. With a
     * null or empty result both lists stay empty and the adapter shows nothing.
     */
    public final void dataInit() {
        usableBeans = new ArrayList<>();// 可用数组
        lockedBeans = new ArrayList<>();// 锁定数组

        RealmResults<MemorialDay> memorialDays = MemorialDay.findBackgrounds(database);
        if (memorialDays == null || memorialDays.size() == 0) {
            return;
        }
        // When ads are off, the app is in review state or isPro is saved as true, every entry is
        // marked usable in query order and nothing is locked.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
            for (MemorialDay memorialDay : memorialDays) {
                usableBeans.add(new BackgroundImageBean(memorialDay.getResourceId(), ThemeResources.getBackgroundName(memorialDay.getResourceId()), true, memorialDay.getCreateDate()));
            }
            return;
        }

        for (MemorialDay memorialDay : memorialDays) {
            int imageRes = memorialDay.getResourceId();
            long createTime = memorialDay.getCreateDate();
            // 判断是否是今年
            boolean isCanUse = memorialDay.isCanUse();

            Log.e("zhenxiang", "dataInit: " + isCanUse + "    time: " + memorialDay.getCreateDate() + "");

            if (isCanUse) {
                usableBeans.add(new BackgroundImageBean(imageRes, ThemeResources.getBackgroundName(imageRes), true, createTime));
            } else {
                lockedBeans.add(new BackgroundImageBean(imageRes, ThemeResources.getBackgroundName(imageRes), false, createTime));
            }
        }
        // With no locked entries the list is already complete.
        if (lockedBeans == null || lockedBeans.size() == 0) {
            return;
        }
        // Appending keeps unlocked entries ahead of locked ones, each group in query order;
        // records A locked, B, C locked, D become B, D, A, C.
        for (BackgroundImageBean lockedBean : lockedBeans) {
            usableBeans.add(lockedBean);
        }
    }

    /**
     * Builds a vertical list. The host activity is cast to BaseActivity, so hosting this fragment
     * in any other activity throws ClassCastException.
     */
    public final void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerview.setLayoutManager(layoutManager);
        adapter = new BackgroundImageAdapter((BaseActivity) requireActivity(), usableBeans, database);
        recyclerview.setAdapter(adapter);
    }
}
