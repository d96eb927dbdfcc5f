/*
 * Lets the user pick a theme from a swipeable banner grouped under category tabs, and saves the
 * chosen one to preferences. The stored flag form_today_year picks one of two catalogues, and both
 * the tab labels and the banner pages come from that catalogue. A message with value 1 copies the
 * adapter's selected position into category and rebuilds the banner. The banner's page listener
 * keeps currentPage, the two texts, the background and the indicator dots matched to the page on
 * screen. Confirming writes the current title, tips and image to preferences, posts event 2 and
 * reports a tag for the category.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.raldator.lifetimeplanningbureau_android.adapter.ThemeTitleAdapter;
import com.raldator.lifetimeplanningbureau_android.bean.ThemeBean;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.gyf.immersionbar.BarHide;
import com.ms.banner.Banner;
import com.ms.banner.transformer.ScaleTransformer;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.dialog.ValueHolder;
import app.ui.banner.ThemeBannerHolder;
import app.lib.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseThemeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.llt_point)
    public LinearLayout llt_point;
    @BindView(R.id.bannerView)
    public Banner bannerView;
    @BindView(R.id.title_recyclerview)
    public RecyclerView title_recyclerview;
    @BindView(R.id.rtl_main)
    public RelativeLayout rtl_main;
    public ThemeTitleAdapter titleAdapter;
    /**
     * Tab labels, filled once by one of the two init*Titles methods; their order is the case order
     * of the matching load method, because a tab's position becomes category.
     */
    public List<String> titles = new ArrayList<>();
    /**
     * Replaced with a new list on every rebuild, never cleared in place; the banner, the dots and
     * the save step all index into whichever list is current.
     */
    public List<ThemeBean> themeBeans = new ArrayList<>();
    /**
     * Index of the selected tab. Both load methods and reportCategoryTag switch on it, and it
     * starts at 0, so the first tab's themes show on open.
     */
    public int category = 0;
    /**
     * Index of the banner page on screen. initBanner resets it to 0, onPageSelected updates it,
     * and the save step reads the image at this index.
     */
    public int currentPage = 0;


    /*--------------------------------------------------生命周期-----------------------------------------------*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_theme;
    }

    
    /**
     * Builds the screen in a fixed order: tab labels and adapter first, then the banner for
     * category 0, then the tab-message listener and the click handlers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 关闭左滑返回
        setSwipeBackEnable(false);
        //隐藏系统栏
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        // initBanner reads the same flag again, so tabs and themes come from the same catalogue
        // while the flag is unchanged.
        if (PreferenceUtil.getBoolean("form_today_year", false))
            initFestivalTitles();
        else initPersonalTitles();
        initBanner();
        setMessageListener(new EventListener() {
            @Override
            public void onMessage(ValueHolder valueHolder) {
                // Only value 1 is handled here, as a tab change; any other value does nothing in
                // this listener.
                if (valueHolder.getValue() == 1) {
                    if (titleAdapter != null) {
                        // If the adapter is null, category keeps its old value and the banner is
                        // rebuilt for the previous tab.
                        category = titleAdapter.getSelectedPosition();
                    }
                    initBanner();
                }
            }
        });
        initClickListeners();
    }


    /*--------------------------------------------------初始化--------------------------------------------------*/

    public final void initClickListeners() {
        bindClicks(new int[]{R.id.iv_close, R.id.tv_use_immediately}, new ClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that BaseActivity.isDoubleClick flags are dropped before either action
                // runs.
                if (BaseActivity.isDoubleClick()) return;
                switch (v.getId()) {
                    case R.id.iv_close:
                        finish();
                        break;
                    case R.id.tv_use_immediately:
                        // The title and tips are read from the TextViews, which initBanner and
                        // onPageSelected keep equal to the current page's theme. The image is
                        // looked up through currentPage, so all three values describe the same
                        // page.
                        PreferenceUtil.put("message_name", tv_title.getText().toString());
                        PreferenceUtil.put("message_tips", tv_tips.getText().toString());
                        PreferenceUtil.put("theme", themeBeans.get(currentPage).getSrc());
                        // The three preferences are written before event 2 is posted and before
                        // the tag is reported.
                        postEvent(2);
                        reportCategoryTag();
                        finish();
                        break;
                }
            }
        });
    }

    public final void initBanner() {
        // Reset before loading because refreshIndicators, called at the end of each load method,
        // enables the dot at currentPage. The banner is also started at this page.
        currentPage = 0;
        themeBeans = new ArrayList<>();
        if (PreferenceUtil.getBoolean("form_today_year", false)) loadFestivalThemes();
        else loadPersonalThemes();
        ThemeBannerHolder themeBannerHolder = new ThemeBannerHolder();
        // The offscreen limit is set to the theme count, which is four for every category case.
        bannerView
                .setPages(themeBeans, themeBannerHolder)
                .setOffscreenPageLimit(themeBeans.size())
                .setBannerStyle(0)
                .setBannerAnimation(ScaleTransformer.class)
                .setCurrentPage(currentPage)
                .start();
        // The first theme is applied directly because the page listener only reacts to later page
        // changes. get(0) needs a non-empty list, and each category case adds four entries.
        tv_title.setText(themeBeans.get(0).getName());
        tv_tips.setText(themeBeans.get(0).getTips());
        rtl_main.setBackgroundResource(themeBeans.get(0).getSrc());
        // A new listener is set on every rebuild, so it always reads the themeBeans list built
        // just above.
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dot index equals page index, because refreshIndicators adds one dot per theme in
                // list order. The old dot is disabled before currentPage is overwritten. For
                // example, moving from page 1 to page 2 disables child 1, enables child 2, then
                // stores 2.
                llt_point.getChildAt(currentPage).setEnabled(false);
                llt_point.getChildAt(position).setEnabled(true);
                currentPage = position;
                tv_title.setText(themeBeans.get(position).getName());
                tv_tips.setText(themeBeans.get(position).getTips());
                rtl_main.setBackgroundResource(themeBeans.get(position).getSrc());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the festival catalogue's four themes for category. Cases 0 to 6 line up with the
     * seven labels of initFestivalTitles; for example, category 2, the third label, gives the
     * icon_3_* images. The method ends by rebuilding the dots for the new list.
     */
    public final void loadFestivalThemes() {
        themeBeans = new ArrayList<>();
        switch (category) {
            case 0:
                themeBeans.add(new ThemeBean(R.mipmap.icon_0_1, "节日", "元旦", "新年快乐呀，万事胜意~"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_0_2, "节日", "端午节", "端午安康"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_0_3, "节日", "中秋节", "花好月圆~"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_0_4, "节日", "国庆节", "祖国母亲生日快乐呀"));
                break;
            case 1:
                themeBeans.add(new ThemeBean(R.mipmap.icon_1_1, "学业", "期末考核结束", "终于可以暂时放松一下啦"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_1_2, "学业", "教资考试通过了", "努力没有白费，继续加油"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_1_3, "学业", "今年学年奖学金", "努力的人正在更努力，不要懈怠呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_1_4, "学业", "开始准备等级考试", "自律生活准备随时开启呀"));
                break;
            case 2:
                themeBeans.add(new ThemeBean(R.mipmap.icon_3_1, "生日", "我的生日", "愿心想事成，所有愿望都能实现呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_3_2, "生日", "爸爸生日", "记得回家陪爸爸过生日呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_3_3, "生日", "妈妈生日", "陪妈妈去逛街买礼物呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_3_4, "生日", "男朋友生日", "悄悄准备了惊喜"));
                break;
            case 3:
                themeBeans.add(new ThemeBean(R.mipmap.icon_4_1, "生活", "入手心仪的TF80", "幸福指数上升"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_4_2, "生活", "见了多年没见的朋友", "且行且珍惜呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_4_3, "生活", "去看了花海", "浪漫的花海"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_4_4, "生活", "尝试了DIY手工", "体验感非常棒"));
                break;
            case 4:
                themeBeans.add(new ThemeBean(R.mipmap.icon_5_1, "运动", "开始keep运动", "今年运动开始了"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_5_2, "运动", "健身房打卡一个月", "坚持就是胜利呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_5_3, "运动", "尝试了卡丁车", "热爱，期待下次"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_5_4, "运动", "学了爵士舞", "兴趣是最好的老师"));
                break;
            case 5:
                themeBeans.add(new ThemeBean(R.mipmap.icon_6_1, "爱情", "收到TA的今年第一份惊喜", "永远浪漫"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_6_2, "爱情", "有了情侣装", "开开心心"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_6_3, "爱情", "见了TA的好朋友们", "慢慢融入彼此的朋友圈呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_6_4, "爱情", "一起看日出呀", "岁月静好"));
                break;
            case 6:
                themeBeans.add(new ThemeBean(R.mipmap.icon_7_1, "工作", "本月工作任务提前完成啦", "累并快乐着"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_7_2, "工作", "培训学习新技能", "学无止境"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_7_3, "工作", "新项目完成的还有待提高", "继续努力，遇见更好的自己"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_7_4, "工作", "调薪了呀", "离财富自由更近一小步"));
                break;
        }
        // Runs after the list is filled so the dot count matches the page count.
        refreshIndicators();
    }

    /**
     * Personal-catalogue counterpart of loadFestivalThemes. Cases 0 to 7 match the eight labels of
     * initPersonalTitles, with four themes each, and the dots are rebuilt at the end.
     */
    public final void loadPersonalThemes() {
        themeBeans = new ArrayList<>();
        switch (category) {
            case 0:
                themeBeans.add(new ThemeBean(R.mipmap.icon_00_0, "学业", "高考结束", "所有努力都会有最好的结果！"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_00_1, "学业", "大学毕业", "不负韶华，以梦为马！"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_00_2, "学业", "获得国家级荣誉", "保持谦虚，砥砺前行！"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_00_3, "学业", "获得专业证书", "继续努力前行！"));
                break;
            case 1:
                themeBeans.add(new ThemeBean(R.mipmap.icon_01_0, "TA", "第一次相识", "在最美的年华里与你相遇"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_01_1, "TA", "第一次约会", "你是所有的心动和欢呼雀跃"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_01_2, "TA", "第一个情人节", "因为你，今天是特别的"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_01_3, "TA", "第一次见家长", "期待又紧张的小心情"));
                break;
            case 2:
                themeBeans.add(new ThemeBean(R.mipmap.icon_02_0, "宠物", "第一次养宠物", "拥有了我们的共同财产"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_02_1, "宠物", "第一次给它洗澡", "学习当个“小家长”"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_02_2, "宠物", "第一次带它逛街", "第一次带着我们的小宠物出街"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_02_3, "宠物", "一周岁啦", "Happy birthday to you"));
                break;
            case 3:
                themeBeans.add(new ThemeBean(R.mipmap.icon_03_0, "父母", "第一次给父母买礼物", "用心准备第一份有意义的礼物"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_03_1, "父母", "第一次带父母旅游", "慢下来感受生活"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_03_2, "父母", "第一次给父母过生日", "愿身体健康，平安喜乐"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_03_3, "父母", "第一次给父母下厨做饭", "小小的举动总是能感动到你们"));
                break;
            case 4:
                themeBeans.add(new ThemeBean(R.mipmap.icon_04_0, "宝宝", "宝宝出生啦", "爱情的结晶呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_04_1, "宝宝", "宝宝会走路啦", "记住成长路上的第一个重要时刻"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_04_2, "宝宝", "宝宝会说话啦", "记住成长路上的又一个突破"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_04_3, "宝宝", "宝宝一周岁啦", "愿你被世界温柔以待"));
                break;
            case 5:
                themeBeans.add(new ThemeBean(R.mipmap.icon_05_0, "生活", "第一次减肥成功", "成功抵制诱惑！"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_05_1, "生活", "第一次剪短发", "遇见不一样的自己"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_05_2, "生活", "第一次化妆", "自信的姑娘更好看呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_05_3, "生活", "第一个爱马仕", "拥有心仪的单品真的好开心"));
                break;
            case 6:
                themeBeans.add(new ThemeBean(R.mipmap.icon_06_0, "工作", "第一份工作", "从此是社会人了呀"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_06_1, "工作", "入职周年纪念日", "工作整整一周年啦"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_06_2, "工作", "第一次工作出差", "第一次觉得工作累并开心着"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_06_3, "工作", "升职加薪了", "付出得到回报，继续努力呀"));
                break;
            case 7:
                themeBeans.add(new ThemeBean(R.mipmap.icon_07_0, "旅行", "第一次去蹦极", "第一次挑战自己成功"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_07_1, "旅行", "第一次自驾游", "沿途的风景好美啊"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_07_2, "旅行", "第一次出国游", "感受异国风情"));
                themeBeans.add(new ThemeBean(R.mipmap.icon_07_3, "旅行", "第一次单独旅游", "记人生中第一次单独远行"));
                break;
        }
        refreshIndicators();
    }

    /**
     * 刷新指示器
     */
    public final void refreshIndicators() {
        // Old dots are removed first so that repeated rebuilds do not stack them.
        if (llt_point != null) llt_point.removeAllViews();
        // An empty list leaves the dot row empty and skips the enabled-dot step below.
        if (themeBeans == null || themeBeans.size() == 0)
            return;
        for (int i = 0; i < themeBeans.size(); i++) {
            //小圆点
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.point_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only dot 0 starts enabled, and only the later dots get the 10dp left margin, so the
            // gap falls between dots and not before the first one.
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
                params.leftMargin = DensityUtil.dp2px(10.0F);
            }
            point.setLayoutParams(params);
            llt_point.addView(point);
        }
        // Moves the enabled state from dot 0 to the dot at currentPage. With currentPage 0, as
        // initBanner sets it, these two lines leave dot 0 enabled. currentPage must be below the
        // dot count, or getChildAt returns null.
        llt_point.getChildAt(0).setEnabled(false);
        llt_point.getChildAt(currentPage).setEnabled(true);
    }


    /**
     * Seven labels in the same order as cases 0 to 6 of loadFestivalThemes. The adapter's selected
     * position becomes category, so reordering the labels here needs the same reordering there.
     */
    public final void initFestivalTitles() {
        titles.add("节日");
        titles.add("学业");
        titles.add("生日");
        titles.add("生活");
        titles.add("运动");
        titles.add("爱情");
        titles.add("工作");
        // The adapter is kept in a field because the tab-message listener reads its selected
        // position.
        titleAdapter = new ThemeTitleAdapter(this, titles);
        title_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        title_recyclerview.setAdapter(titleAdapter);
    }

    /**
     * Eight labels in the same order as cases 0 to 7 of loadPersonalThemes.
     */
    public final void initPersonalTitles() {
        titles.add("学业");
        titles.add("TA");
        titles.add("宠物");
        titles.add("父母");
        titles.add("宝宝");
        titles.add("生活");
        titles.add("工作");
        titles.add("旅行");
        titleAdapter = new ThemeTitleAdapter(this, titles);
        title_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        title_recyclerview.setAdapter(titleAdapter);
    }

    /**
     * Maps category 0 to 6 onto tags 201 to 207 and passes the tag to handleText; for example,
     * category 3 sends 204. The switch does not check which catalogue is active, and a category
     * outside 0 to 6 sends nothing.
     */
    public final void reportCategoryTag() {
        List<String> harvestTags = new ArrayList<>();
        switch (category) {
            case 0:
                harvestTags.add("201");
                handleText(harvestTags.get(0));
                break;
            case 1:
                harvestTags.add("202");
                handleText(harvestTags.get(0));
                break;
            case 2:
                harvestTags.add("203");
                handleText(harvestTags.get(0));
                break;
            case 3:
                harvestTags.add("204");
                handleText(harvestTags.get(0));
                break;
            case 4:
                harvestTags.add("205");
                handleText(harvestTags.get(0));
                break;
            case 5:
                harvestTags.add("206");
                handleText(harvestTags.get(0));
                break;
            case 6:
                harvestTags.add("207");
                handleText(harvestTags.get(0));
                break;
        }
    }

}
