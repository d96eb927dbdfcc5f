/*
 * Lists the stored font records, marks the font chosen for the current screen, and lets the user
 * select a font or unlock a locked one. getItemCount reloads the records from Realm into fonts.
 * The payload overload of onBindViewHolder draws each row and wires its click. A click on a locked
 * row opens the buy-one dialog, which offers payment through PayUtil with FontPayCallback, a
 * rewarded video through showRewardAd, or a move to ProActivity. The ad unlock writes the record's
 * flag in a Realm transaction, stores the row's resource id under a key chosen by form_today_year,
 * posts event 7 and redraws the list.
 */
package com.raldator.lifetimeplanningbureau_android.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.lifetimeplanningbureau_android.ProActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.dialog.DateUtils;
import app.dialog.LoadingDialog;
import app.dialog.LoadingDialogs;
import app.dialog.MemorialDay;
import app.dialog.RewardListener;
import app.dialog.ThemeResources;
import app.ui.pay.FontPayCallback;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import java.text.SimpleDateFormat;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    public BaseActivity context;
    public Realm dataSource;
    /**
     * Holds the last buy-one dialog built by showBuyOneDialog. showRewardAd's close callback and
     * dismissBuyDialog dismiss it only while it is still showing.
     */
    public AnyLayer dialog;
    /**
     * Assigned only in getItemCount; every bind and click reads rows from it by position, so it
     * reflects the latest count query.
     */
    public RealmResults<MemorialDay> fonts;
    public LoadingDialog loadingDialog;
    /**
     * Holds 0 or 1. The reward timer sets it to 1 on a first timeout and back to 0 on the next
     * timeout, when it grants the reward without an ad.
     */
    public int retryState = 0;
    /**
     * Four-second fallback timer created anew by each showRewardAd call and cancelled once the ad
     * reports it is showing.
     */
    public CountDownTimer rewardTimer;
    /**
     * Set false at the start of each showRewardAd call and true when the ad shows; the close
     * callback grants the reward only when it is true.
     */
    public boolean rewardShown;


    public FontAdapter(BaseActivity context, Realm dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        // The loading dialog is built once here and reused by showLoading and dismissLoading for
        // every reward request.
        loadingDialog = LoadingDialogs.createLoadingDialog(context, "loading...");
    }


    /**
     * Returns false for a null context or when there is no active network, otherwise the active
     * network's isAvailable result.
     */
    public static boolean isNetworkAvailable(Context context) { //是否有网络
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Shows a centered success dialog that closes on tv_close or an outside tap but not on back.
     * Its builder is not stored in dialog, so dismissBuyDialog cannot reach it.
     */
    public void showBuyOneSuccessDialog() {
        AnyLayer dialogBuilder = AnyLayer.with(context);
        dialogBuilder.contentView(R.layout.dialog_buy_one_success);
        dialogBuilder.cancelableOnTouchOutside(true);
        dialogBuilder.cancelableOnBack(false);
        dialogBuilder.backgroundColor(context.getResources().getColor(R.color.color_000000_80));//设置背景透明度
        dialogBuilder.gravity(Gravity.CENTER);//设置居中显示
        dialogBuilder.animDuration(1000L);
        dialogBuilder.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createOutAnim(view);
            }
        });
        dialogBuilder.onClickToDismiss(R.id.tv_close);
        dialogBuilder.show();
    }

    /**
     * createDate is the create date used to look up the record to unlock, and position is the row
     * whose font value gets stored on success. The builder is kept in dialog so the reward and
     * payment paths can dismiss it later.
     */
    public void showBuyOneDialog(long createDate, final int position) {
        AnyLayer dialogBuilder = AnyLayer.with(context);
        dialogBuilder.contentView(R.layout.dialog_buy_one);
        dialog = dialogBuilder;

        dialogBuilder.cancelableOnTouchOutside(true);
        dialogBuilder.cancelableOnBack(false);
        dialogBuilder.backgroundColor(context.getResources().getColor(R.color.color_000000_80));//设置背景透明度
        dialogBuilder.gravity(Gravity.CENTER);//设置居中显示
        dialogBuilder.animDuration(1000L);
        dialogBuilder.contentAnim(new LayerManager.AnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createOutAnim(view);
            }
        });
        dialogBuilder.bindData(new LayerManager.DataBinder() {
            @Override
            public void bindData(AnyLayer layer) {
                TextView tv_buy_one = (TextView) layer.getView(R.id.tv_buy_one);
                // The label uses the buy_only_one string with DateUtils.getBuyOnePrice, the same
                // price later passed to PayUtil.pay.
                tv_buy_one.setText(context.getString(R.string.buy_only_one, DateUtils.getBuyOnePrice()));
            }
        });
        dialogBuilder.onClickToDismiss(R.id.iv_close);
        // Payment path: the record is looked up by createDate at tap time, and the order info is a
        // yyyy-MM-dd_HH:mm:ss timestamp plus a fixed title, set before PayUtil.pay runs.
        // FontPayCallback receives the adapter, the record, the row position and the layer.
        dialogBuilder.setOnClick(R.id.tv_buy_one, (layer, v) -> {
            context.handleText("312");
            MemorialDay memorialDay = MemorialDay.findFontByCreateDate(dataSource, createDate);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
            String time = TimeUtils.millis2String(System.currentTimeMillis(), simpleDateFormat);
            String info = "人生时间规划局_单次购买";
            PayUtil.setGoodInfo(time, info);
            PayUtil.pay(context, DateUtils.getBuyOnePrice(), new FontPayCallback(FontAdapter.this, memorialDay, position, layer));
        });
        dialogBuilder.setOnClick(R.id.tv_see_ad, (layer, v) -> {
            // Without an active network this path stops with a toast before any record lookup or
            // ad request.
            if (!isNetworkAvailable(context)) {
                ToastUtils.showShort("网络未连接，请连接网络！");
                return;
            }
            context.handleText("314");

            // The record is fetched before the ad starts and captured by the listener, which flips
            // its flag later.
            MemorialDay memorialDay = MemorialDay.findFontByCreateDate(dataSource, createDate);
            // The unlock write runs between dataSource.beginTransaction() and dataSource.commitTransaction(), which bracket the
            // change to memorialDay.
            showRewardAd(() -> {
                context.handleText("316");
                dataSource.beginTransaction();
                memorialDay.setFontCanUse(true);
                dataSource.commitTransaction();
                // After the unlock, the row's font is also selected. It goes under the today key
                // when form_today_year is true and the life key otherwise, using the position
                // captured when the dialog opened.
                if(PreferenceUtil.getBoolean("form_today_year",false)){
                    PreferenceUtil.put("choose_background_today_font",fonts.get(position).getResourceId());//当前选择字体
                }else {
                    PreferenceUtil.put("choose_background_life_font",fonts.get(position).getResourceId());//当前选择字体
                }
                // Same event and redraw as the plain selection path. After the redraw this row
                // passes the isFontCanUse check, and its id matches the stored one, so it shows
                // the chosen mark instead of the lock.
                context.postEvent(7);
                notifyDataSetChanged();
                layer.dismiss();
            });
        });
        dialogBuilder.setOnClick(R.id.tv_pro, (layer, v) -> {
            // is_from_setting is set to 2 before ProActivity starts. tv_pro is not a dismiss id,
            // so the buy dialog stays open behind it.
            PreferenceUtil.put("is_from_setting",2);
            context.handleText("317");
            context.startActivity(new Intent(context, ProActivity.class));
        });
        dialogBuilder.show();
    }

    @Override
    public void onBindViewHolder(@NonNull FontAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // super forwards to the empty two-argument overload, so all row drawing happens here;
        // RecyclerView calls this overload for every bind.
        super.onBindViewHolder(holder, position, payloads);
        holder.tv_name.setText(ThemeResources.getFontName(fonts.get(position).getResourceId()));
        // Even rows get 20dp left and 8dp right padding and odd rows the reverse, so position 3
        // gets 8dp left and 20dp right. Every row gets 15dp bottom padding.
        if(position%2==0){
            holder.csl_main.setPadding(SizeUtils.dp2px(20f),0,SizeUtils.dp2px(8f),SizeUtils.dp2px(15f));
        }else {
            holder.csl_main.setPadding(SizeUtils.dp2px(8f),0,SizeUtils.dp2px(20f),SizeUtils.dp2px(15f));
        }
        // A resource id of 0 is not passed to ResourcesCompat.getFont; that row's name uses
        // Typeface.DEFAULT.
        if(fonts.get(position).getResourceId()!=0){
            holder.tv_name.setTypeface(ResourcesCompat.getFont(context, fonts.get(position).getResourceId()));
        }else {
            holder.tv_name.setTypeface(Typeface.DEFAULT);
        }

        // The two branches differ only in the key read: true reads choose_background_today_font,
        // false reads choose_background_life_font. An unlocked font shows the empty mark, switched
        // to the chosen mark when its id equals the stored id. A locked font shows the lock only
        // while ads are on, review is off and isPro is false; otherwise it is drawn like an
        // unlocked one.
        if(PreferenceUtil.getBoolean("form_today_year",false)){
            if (fonts.get(position).isFontCanUse()) {
                holder.iv_choose.setImageResource(R.mipmap.icon_image_choose_not);
                // The stored id defaults to 0, so with nothing saved only a row whose resource id
                // is 0 gets the chosen mark.
                int fontId = PreferenceUtil.getInt("choose_background_today_font", 0);
                if (fontId == fonts.get(position).getResourceId()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_image_choose);
                }
            } else if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro",false)) {
                holder.iv_choose.setImageResource(R.mipmap.icon_lock);
            } else {
                holder.iv_choose.setImageResource(R.mipmap.icon_image_choose_not);
                int fontId = PreferenceUtil.getInt("choose_background_today_font", 0);
                if (fontId == fonts.get(position).getResourceId()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_image_choose);
                }
            }
        }else {
            if (fonts.get(position).isFontCanUse()) {
                holder.iv_choose.setImageResource(R.mipmap.icon_image_choose_not);
                int fontId = PreferenceUtil.getInt("choose_background_life_font", 0);
                if (fontId == fonts.get(position).getResourceId()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_image_choose);
                }
            } else if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro",false)) {
                holder.iv_choose.setImageResource(R.mipmap.icon_lock);
            } else {
                holder.iv_choose.setImageResource(R.mipmap.icon_image_choose_not);
                int fontId = PreferenceUtil.getInt("choose_background_life_font", 0);
                if (fontId == fonts.get(position).getResourceId()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_image_choose);
                }
            }
        }

        // The click reads holder.getAdapterPosition at tap time rather than the bound position, so
        // it acts on the row the holder shows now.
        holder.rtl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that BaseActivity.isDoubleClick reports as repeats are dropped before
                // anything is read or written.
                if (BaseActivity.isDoubleClick())return;
                // The buy dialog opens only under the same ad, review and isPro condition that
                // draws the lock icon. Otherwise any font is selected directly, even one whose
                // isFontCanUse is false.
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro",false)) {
                    if (!fonts.get(holder.getAdapterPosition()).isFontCanUse()) {
                        showBuyOneDialog(fonts.get(holder.getAdapterPosition()).getCreateDate(), holder.getAdapterPosition());
                        return;
                    }
                    // Key choice mirrors the bind: form_today_year false writes the life key and
                    // true writes the today key.
                    if(!PreferenceUtil.getBoolean("form_today_year",false)){
                        PreferenceUtil.put("choose_background_life_font",fonts.get(holder.getAdapterPosition()).getResourceId());//当前选择字体
                    }else {
                        PreferenceUtil.put("choose_background_today_font",fonts.get(holder.getAdapterPosition()).getResourceId());//当前选择字体
                    }
                    context.postEvent(7);
                    notifyDataSetChanged();
                }else {
                    if(!PreferenceUtil.getBoolean("form_today_year",false)){
                        PreferenceUtil.put("choose_background_life_font",fonts.get(holder.getAdapterPosition()).getResourceId());//当前选择字体
                    }else {
                        PreferenceUtil.put("choose_background_today_font",fonts.get(holder.getAdapterPosition()).getResourceId());//当前选择字体
                    }
                    context.postEvent(7);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the loading dialog, starts a 4-second timer and requests a rewarded video. If the ad
     * reports it is showing, the timer is cancelled and the reward is granted when the video
     * closes. If the timer ends first, the first timeout only shows try_again and sets retryState
     * to 1, and the next timeout resets it and calls the listener. Example: two taps with no ad
     * loading give a toast, then an unlock.
     */
    public final void showRewardAd(RewardListener listener) {
        showLoading();
        // Each tick only logs the remaining seconds, 3 down to 0; onFinish does the work.
        rewardTimer = new CountDownTimer(4000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                dismissLoading();
                if (retryState == 1) {
                    retryState = 0;
                    listener.onRewardSuccessShow();
                } else {
                    Toast.makeText(context, context.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    retryState = 1;
                }
            }
        };
        rewardTimer.start();
        // Reset after the timer starts and before the ad request, so a close from this request
        // counts only if this ad showed.
        rewardShown = false;

        BFYAdMethod.showRewardVideoAd(context, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {
                rewardShown = true;
                // The ad callback may come on another thread; the timer cancel and the dialog
                // dismissal are run through ThreadUtils.runOnUiThread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        context.handleText("315");
                        rewardTimer.cancel();
                        dismissLoading();
                    }
                });
            }

            // Reward details are ignored here; granting depends on the show and close callbacks.
            @Override
            public void onGetReward(boolean isReward, int rewardType, String name, int rewardAmount, String msg) {
            }

            // isReward is not read: the reward depends only on rewardShown. The buy dialog is
            // dismissed before the listener runs.
            @Override
            public void onCloseRewardVideo(boolean isReward) {
                //页面关闭  奖励发放成功
                if (rewardShown) {
                    if (dialog != null && dialog.isShow()) {
                        dialog.dismiss();
                    }
                    listener.onRewardSuccessShow();
                }
            }

            // Errors do nothing here; the still-running timer then reaches onFinish and takes the
            // timeout path.
            @Override
            public void onErrorRewardVideo(boolean isVideCached, String errorMsg, int errCode, boolean errShow) {
            }
        });
    }

    /**
     * Dismisses the stored buy dialog if it is showing, and does nothing if none was built yet.
     */
    public void dismissBuyDialog() {
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
    }

    /**
     * The isShowing check makes repeated calls harmless, as both the timer and the ad callback
     * call this.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Skips show when the dialog is already up, so back-to-back reward requests do not stack it.
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Requeries Realm on every call and replaces fonts, logging each record's unlock flag and
     * create date. The count and the rows bound afterwards come from this latest query.
     */
    @Override
    public int getItemCount() {
        fonts = MemorialDay.findFonts(dataSource);
        for (MemorialDay memorialDay : fonts) {
            Log.e("zhenxiang", "dataInit: " + memorialDay.isFontCanUse() + "    time: " + memorialDay.getCreateDate());
        }
        return fonts.size();
    }

    @NonNull
    @Override
    public FontAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_font with attachToRoot false, since RecyclerView attaches item views
        // itself.
        return new FontAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false));
    }

    /**
     * Left empty; RecyclerView calls the payload overload above, whose super call lands here.
     */
    @Override
    public void onBindViewHolder(@NonNull FontAdapter.ViewHolder holder, int position) {


    }
}
