/*
 * Runs a full-screen page that swaps a background-image panel and a font panel inside flt_main.
 * initData hides the system bars and turns off swipe-back, then initFragments builds both
 * fragments and shows the first. Tab taps go through switchFragment, which hides and shows
 * fragments instead of recreating them. currentIndex ties the visible fragment to the highlighted
 * tab label.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.lifetimeplanningbureau_android.fragment.BackgroundImageFragment;
import com.raldator.lifetimeplanningbureau_android.fragment.FontFragment;
import com.gyf.immersionbar.BarHide;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;

import java.util.ArrayList;

public class DecorationActivity extends BaseActivity {

    @BindView(R.id.flt_main)
    public FrameLayout flt_main;
    @BindView(R.id.tv_background_image)
    public TextView tv_background_image;
    @BindView(R.id.tv_font)
    public TextView tv_font;
    public BackgroundImageFragment backgroundImageFragment;
    public FontFragment fontFragment;
    /**
     * The list position is the tab index: 0 is the background-image fragment and 1 is the font
     * fragment, matching the arguments passed to switchFragment.
     */
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    public int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_decoration;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        setSwipeBackEnable(false);
        initFragments();
        bindClickListeners();
    }

    /**
     * Requires initFragments to have set fragments and fragmentManager. The first switch from 0 to
     * 1 hides fragment 0 and adds fragment 1. Switching back later only toggles visibility, so
     * each fragment keeps its state.
     */
    public final void switchFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment to = fragments.get(index);
        if (to.isAdded()) {
            transaction.hide(fragments.get(currentIndex)).show(to);
        } else {
            transaction.hide(fragments.get(currentIndex)).add(R.id.flt_main, to);
        }
        // Unlike commit, this does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();

        currentIndex = index;
        // The active tab label gets color_ffffff_100 and the other gets color_ffffff_40. For
        // example, index 1 dims the background-image label and brightens the font label.
        tv_background_image.setTextColor(index == 0 ? getResources().getColor(R.color.color_ffffff_100) : getResources().getColor(R.color.color_ffffff_40));
        tv_font.setTextColor(index == 1 ? getResources().getColor(R.color.color_ffffff_100) : getResources().getColor(R.color.color_ffffff_40));
    }

    public final void bindClickListeners() {
        bindClicks(new int[]{R.id.iv_close, R.id.tv_background_image, R.id.tv_font}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                switch (v.getId()) {
                    case R.id.iv_close:
                        finish();
                        break;
                    case R.id.tv_background_image:
                        switchFragment(0);
                        break;
                    case R.id.tv_font:
                        switchFragment(1);
                        break;
                }
            }
        });
    }

    public final ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        // Existing instances are reused, so calling this again creates no new fragments.
        if (backgroundImageFragment == null) backgroundImageFragment = new BackgroundImageFragment();
        if (fontFragment == null) fontFragment = new FontFragment();
        list.add(backgroundImageFragment);
        list.add(fontFragment);
        return list;
    }

    public final void initFragments() {
        fragments = createFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first fragment goes in with replace, which removes anything already in flt_main;
        // later switches use hide, show and add.
        transaction.replace(R.id.flt_main, fragments.get(currentIndex));
        transaction.commit();
    }
}
