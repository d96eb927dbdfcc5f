// Stand-in for the Banner library's carousel view: a FrameLayout holding an
// androidx ViewPager whose pages are made by a BannerViewHolder. Swiping changes
// the page; there is no autoplay.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(Object data, int position);
    }

    private final ViewPager viewPager;
    private List<?> pages = new ArrayList<>();
    private BannerViewHolder<?> holder;
    private int bannerStyle;
    private int currentPage;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnBannerClickListener bannerClickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <T> Banner setPages(List<T> data, BannerViewHolder<T> holder) {
        this.pages = data != null ? data : new ArrayList<T>();
        this.holder = holder;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    // Only kept: this banner has a single style.
    public Banner setBannerStyle(int style) {
        this.bannerStyle = style;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            viewPager.setPageTransformer(true, transformerClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + transformerClass, e);
        }
        return this;
    }

    public Banner setCurrentPage(int page) {
        this.currentPage = page;
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new PageAdapter());
        if (currentPage < pages.size()) {
            viewPager.setCurrentItem(currentPage, false);
        }
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View createPageView(int position) {
        return ((BannerViewHolder) holder).createView(getContext(), position, pages.get(position));
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = createPageView(position);
            page.setOnClickListener(v -> {
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClick(pages.get(position), position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
