/*
 * Supplies the banner's page views for theme items: each page inflates an image layout and loads
 * the item's drawable with Glide, center-cropped with rounded corners. A zero src falls back to a
 * fixed button background drawable.
 */
package app.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.raldator.lifetimeplanningbureau_android.bean.ThemeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ms.banner.holder.BannerViewHolder;
import com.suvc.cbh.q1b.R;

import app.dialog.RoundedCornersTransform;

public class ThemeBannerHolder implements BannerViewHolder<ThemeBean> {

    @Override
    public View createView(Context context, int position, ThemeBean themeBean) {
        // Inflated with a null root, so the layout's own root layout parameters are not applied
        // and the banner sizes the page.
        View view = LayoutInflater.from(context).inflate(R.layout.image_view_holder, null);
        ImageView imageView = view.findViewById(R.id.iv_view_holder);
        RequestOptions imageOptions;
        // High priority and caching all versions favour fast display of the visible page; the
        // corner transform runs after the center crop.
        imageOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCornersTransform(16));
        Glide.with(context)
                .load(themeBean.getSrc() == 0 ? R.drawable.background_use_button  : themeBean.getSrc())
                .apply(imageOptions)
                .into(imageView);

        return view;
    }
}
