/*
 * Shows background images in a RecyclerView and lets the user choose one or unlock a locked one.
 * The "form_today_year" flag selects which preference keys hold the choice: the "today" pair when
 * it is true and the "life" pair otherwise, each pair holding the chosen image value and the
 * position of the row last drawn as checked. Tapping an unlocked row saves its image and redraws
 * the old and new rows with payload 0. Tapping a locked row opens a buy dialog offering payment, a
 * rewarded ad or the pro screen. The ad path shares the timer, rewardShown, adState and buyDialog
 * fields with its callbacks.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.lifetimeplanningbureau_android.ProActivity;
import com.raldator.lifetimeplanningbureau_android.bean.BackgroundImageBean;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.suvc.cbh.q1b.R;

import app.ui.pay.BackgroundPayCallback;
import app.base.BaseActivity;
import app.dialog.DateUtils;
import app.dialog.LoadingDialog;
import app.dialog.LoadingDialogs;
import app.dialog.MemorialDay;
import app.dialog.RewardListener;
import app.dialog.RoundedCornersTransform;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.ViewHolder> {

    /**
     * Backing list read by position in binding, clicks and the reward callback; it must not be
     * null, because getItemCount calls size on it directly.
     */
    public List<BackgroundImageBean> items;
    public BaseActivity activity;
    public Realm realm;
    /**
     * Holds the most recent buy dialog so dismissBuyDialog and the ad close callback can close it;
     * the success dialog is kept in a local only.
     */
    public AnyLayer buyDialog;
    /**
     * Created once in the constructor and reused by showLoading and dismissLoading.
     */
    public LoadingDialog loadingDialog;

    public BackgroundImageAdapter(BaseActivity activity, List<BackgroundImageBean> items,Realm realm) {
        this.activity = activity;
        this.items = items;
        this.realm = realm;
        loadingDialog = LoadingDialogs.createLoadingDialog(activity, "loading...");
    }

    /**
     * Only swaps the reference; the caller has to trigger a refresh for the rows to redraw.
     */
    public void setItems(List<BackgroundImageBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_image, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_choose)
        public ImageView iv_choose;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.iv_main)
        public ImageView iv_main;

        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * RecyclerView calls the payload overload below, which does all the binding, so this version
     * is left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        BackgroundImageBean bean = items.get(position);
        RequestOptions img_options = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL) .transform(new RoundedCornersTransform(8));
        // Example: when the flag is true and "choose_background_today" equals this bean's image,
        // the row shows the checked icon and its position is written to
        // "choose_background_today_last_time".
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            // Empty payloads means a full bind: image, title and mark. The payload 0 sent by the
            // click handler takes the else branch, which redraws only the mark and does not reload
            // the image.
            if (payloads.isEmpty()) {
                Glide.with(activity).load(bean.getImage()).apply(img_options).into(holder.iv_main);
                holder.tv_title.setText(bean.getTitle());
                if (!bean.isCanUse()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_lock);
                } else {
                    holder.iv_choose.setImageResource(R.mipmap.icon_image_choose_not);
                    // The stored value is an image value, not a position. Nothing stored reads as
                    // 0.
                    if (PreferenceUtil.getInt("choose_background_today", 0) == bean.getImage()) {
                        holder.iv_choose.setImageResource(R.mipmap.icon_image_choose);
                        // Recording this position lets the next click redraw this row, so its
                        // checked mark is cleared.
                        PreferenceUtil.put("choose_background_today_last_time", holder.getAdapterPosition());
                    }
                }
            } else {
                if (!bean.isCanUse()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_lock);
                } else {
                    holder.iv_choose.setImageResource(R.mipmap.icon_image_choose_not);
                    if (PreferenceUtil.getInt("choose_background_today", 0) == bean.getImage()) {
                        holder.iv_choose.setImageResource(R.mipmap.icon_image_choose);
                        PreferenceUtil.put("choose_background_today_last_time", holder.getAdapterPosition());
                    }
                }
            }
        } else {
            if (payloads.isEmpty()) {
                Glide.with(activity).load(bean.getImage()).apply(img_options).into(holder.iv_main);
                holder.tv_title.setText(bean.getTitle());
                if (!bean.isCanUse()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_lock);
                } else {
                    holder.iv_choose.setImageResource(R.mipmap.icon_image_choose_not);
                    if (PreferenceUtil.getInt("choose_background_life", 0) == bean.getImage()) {
                        holder.iv_choose.setImageResource(R.mipmap.icon_image_choose);
                        PreferenceUtil.put("choose_background_life_last_time", holder.getAdapterPosition());
                    }
                }
            } else {
                if (!bean.isCanUse()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_lock);
                } else {
                    holder.iv_choose.setImageResource(R.mipmap.icon_image_choose_not);
                    if (PreferenceUtil.getInt("choose_background_life", 0) == bean.getImage()) {
                        holder.iv_choose.setImageResource(R.mipmap.icon_image_choose);
                        PreferenceUtil.put("choose_background_life_last_time", holder.getAdapterPosition());
                    }
                }
            }
        }
        // Positions are read when the click happens through getAdapterPosition, because the row
        // may have moved since it was bound.
        holder.rtl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseActivity.isDoubleClick()) {
                    return;
                }
                if (items.get(holder.getAdapterPosition()).isCanUse()) {
                    if (PreferenceUtil.getBoolean("form_today_year", false)) {
                        PreferenceUtil.put("choose_background_today", items.get(holder.getAdapterPosition()).getImage());
                        // Example: the old choice is at row 2 and row 5 is tapped. Row 5's image
                        // is saved, row 2 redraws as unchecked, and row 5 redraws as checked and
                        // writes 5 as the new last position. If no last position was stored, the
                        // default is the tapped row.
                        notifyItemChanged(PreferenceUtil.getInt("choose_background_today_last_time", holder.getAdapterPosition()), 0);
                    } else {
                        PreferenceUtil.put("choose_background_life", items.get(holder.getAdapterPosition()).getImage());
                        notifyItemChanged(PreferenceUtil.getInt("choose_background_life_last_time", holder.getAdapterPosition()), 0);
                    }
                    notifyItemChanged(holder.getAdapterPosition(), 0);
                    activity.postEvent(4);
                } else {
                    // A locked row passes its createTime so the buy dialog can find the matching
                    // MemorialDay record, together with the row position.
                    showBuyOneDialog(items.get(holder.getAdapterPosition()).getCreateTime(),holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Builds a fresh dialog with only a close button on every call. Back does not close it, but a
     * touch outside does.
     */
    public void showBuySuccessDialog() {
        AnyLayer buyDialog = AnyLayer.with(activity);
        buyDialog.contentView(R.layout.dialog_buy_one_success);
        buyDialog.cancelableOnTouchOutside(true);
        buyDialog.cancelableOnBack(false);
        buyDialog.backgroundColor(activity.getResources().getColor(R.color.color_000000_80));
        buyDialog.gravity(Gravity.CENTER);
        buyDialog.animDuration(1000L);
        buyDialog.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createOutAnim(view);
            }
        });
        buyDialog.onClickToDismiss(R.id.tv_close);
        buyDialog.show();
    }

    public void showBuyOneDialog(long createTime,int position) {
        AnyLayer buyDialog = AnyLayer.with(activity);
        buyDialog.contentView(R.layout.dialog_buy_one);
        // Kept in the field so dismissBuyDialog and onCloseRewardVideo can close this dialog
        // later.
        this.buyDialog = buyDialog;
        buyDialog.cancelableOnTouchOutside(true);
        buyDialog.cancelableOnBack(false);
        buyDialog.backgroundColor(activity.getResources().getColor(R.color.color_000000_80));
        buyDialog.gravity(Gravity.CENTER);
        buyDialog.animDuration(1000L);
        buyDialog.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createOutAnim(view);
            }
        });
        buyDialog.bindData(new LayerManager.DataBinder() {
            @Override
            public void bindData(AnyLayer dialog) {
                TextView tv_buy_one = (TextView) dialog.getView(R.id.tv_buy_one);
                // The button text is the buy_only_one string formatted with the current
                // single-purchase price.
                tv_buy_one.setText(activity.getString(R.string.buy_only_one, DateUtils.getBuyOnePrice()));
            }
        });
        buyDialog.onClickToDismiss(R.id.iv_close);
        buyDialog.setOnClick(R.id.tv_buy_one, (dialog, view) -> {
            activity.handleText("304");
            // The record is looked up before paying so that BackgroundPayCallback receives it
            // together with this adapter, the row position and the dialog.
            MemorialDay day = MemorialDay.findBackgroundByCreateDate(realm,createTime);
            // The goods name is paired with an order identifier built from the current time in
            // yyyy-MM-dd_HH:mm:ss form.
            PayUtil.setGoodInfo(TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")),  "人生时间规划局_单次购买");
            PayUtil.pay(activity, DateUtils.getBuyOnePrice(), new BackgroundPayCallback(this,day,position,dialog));
        });
        buyDialog.setOnClick(R.id.tv_see_ad, (dialog, view) -> {
            // Without an active, available network, the ad path stops at a toast and the dialog
            // stays open.
            if (!isNetworkAvailable(activity)) {
                ToastUtils.showShort("网络未连接，请连接网络！");
                return;
            }
            activity.handleText("306");
            MemorialDay day = MemorialDay.findBackgroundByCreateDate(realm,createTime);
            showRewardAd(new RewardListener() {
                @Override
                public void onRewardSuccessShow() {
                    activity.handleText("308");
                    // The unlock flag is changed inside a Realm write transaction, which Realm
                    // requires when modifying a managed object.
                    realm.beginTransaction();
                    day.setCanUse(true);
                    realm.commitTransaction();
                    // The unlocked image becomes the current choice under the key pair that the
                    // flag selects. The adapter itself calls no notify here; it only posts events
                    // 4 and 5 to the activity.
                    if (PreferenceUtil.getBoolean("form_today_year", false)) {
                        PreferenceUtil.put("choose_background_today", items.get(position).getImage());
                    } else {
                        PreferenceUtil.put("choose_background_life", items.get(position).getImage());
                    }
                    activity.postEvent(4);
                    activity.postEvent(5);
                    dialog.dismiss();
                }
            });
        });
        buyDialog.setOnClick(R.id.tv_pro, (dialog, view) -> {
            // Sets "is_from_setting" to 1 before opening ProActivity. The buy dialog is not
            // dismissed.
            PreferenceUtil.put("is_from_setting", 1);
            activity.handleText("309");
            activity.startActivity(new Intent(activity,ProActivity.class));
        });
        buyDialog.show();
    }

    /**
     * Each of these helpers checks the current state first, so a call when the dialog is already
     * in the wanted state does nothing.
     */
    public void dismissBuyDialog() {
        if (buyDialog != null && buyDialog.isShow()) {
            buyDialog.dismiss();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        //这里是展示loading的方法
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Returns true only when the context is non-null, there is an active network, and that network
     * reports itself available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            //管理网络连接的类
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取当前活动的网络连接的信息
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public CountDownTimer countDownTimer;
    /**
     * Set to false before each ad request and to true once the ad is displayed. The close callback
     * grants the reward only when it is true.
     */
    public boolean rewardShown;
    //超时一次后置为1，再次超时则直接发放奖励
    public int adState = 0;

    /**
     * 激励视频广告
     */
    public final void showRewardAd(RewardListener listener) {
        showLoading();
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            /**
             * 计时完毕的方法
             */
            @Override
            public void onFinish() {
                dismissLoading();
                // Example: the first timeout shows "try again" and sets adState to 1. A timeout on
                // the next call grants the reward and resets adState to 0.
                if (adState == 1) {
                    adState = 0;
                    listener.onRewardSuccessShow();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    adState = 1;
                }
            }
        };
        countDownTimer.start();
        // Clearing the flag here stops a true value left by an earlier ad from granting a reward
        // for this request.
        rewardShown = false;
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onErrorRewardVideo(boolean isAdShow, String adName, int adShowType, boolean isReward) {
            }

            @Override
            public void onCloseRewardVideo(boolean isReward) {
                // A close that follows a displayed ad first dismisses the buy dialog if it is
                // still open, then calls the listener.
                if (rewardShown) {
                    if (buyDialog != null && buyDialog.isShow()) {
                        buyDialog.dismiss();
                    }
                    listener.onRewardSuccessShow();
                }
            }

            @Override
            public void onGetReward(boolean isReward, int amount, String adName, int osType, String RequestId) {

            }

            @Override
            public void onShowRewardVideo() {
                // The flag is set on the callback's thread. The timer cancel and loading dismissal
                // are posted to the UI thread, so onFinish cannot fire after the ad has appeared.
                rewardShown = true;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.handleText("307");
                        countDownTimer.cancel();
                        dismissLoading();
                    }
                });
            }
        });
    }
}
