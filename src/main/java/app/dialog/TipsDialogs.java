/*
 * Shows the first-run agreement dialogs: a welcome layer whose text links to the user agreement
 * and the privacy policy, and a second layer shown when the user declines. Agreeing on the welcome
 * layer calls onConfirm and closes it. Declining opens the second layer on top and leaves the
 * welcome layer open. On the second layer, tvKnow only closes it, which returns the user to the
 * welcome layer, while tvNotKnow calls onCancel. The links are ClickableSpans that open the
 * matching page through BFYMethod, behind a shared 500 ms rapid-click check.
 */
package app.dialog;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class TipsDialogs {
    public static void showWelcomeTips(Context context, TipsCallback callback) {
        // Neither back nor outside taps close this layer, so the user has to press one of the two
        // buttons.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnBack(false)
                .backgroundColor(context.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .animDuration(1000L)
                .contentAnim(new LayerManager.AnimListener() {
                    @Override
                    public Animator inAnim(View baseView) {
                        return AnimHelper.createInAnim(baseView);
                    }

                    @Override
                    public Animator outAnim(View baseView) {
                        return AnimHelper.createOutAnim(baseView);
                    }
                })
                .onClick((dialog, view) -> {
                    // Confirming is the only path that closes the welcome layer. The decline
                    // button, wired next, casts context to BaseActivity, so callers must pass a
                    // BaseActivity.
                    callback.onConfirm();
                    dialog.dismiss();
                }, R.id.tvKnow)
                .onClick((dialog, view) -> showPrivacyTips((BaseActivity) context, callback), R.id.tvNotKnow)
                .bindData(dialog -> {
                    // The two agreement names are appended as link spans with urlType 1 and 2; the
                    // text around them stays plain.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("我们依据相关法律制定了");
                    spannableStringBuilder.append(createLinkText(context,"《用户协议》", 1));
                    spannableStringBuilder.append("和");
                    spannableStringBuilder.append(createLinkText(context,"《隐私政策》", 2));
                    spannableStringBuilder.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n\n感谢您信任并使用！");
                    TextView tvContent = (TextView) dialog.getView(R.id.tvContent);
                    // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent
                    // highlight hides the selection color while a link is pressed.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(spannableStringBuilder);
                })
                .show();
    }

    @NonNull
    public static SpannableString createLinkText(Context context, String text, int urlType) {
        // The span covers the whole string, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // it from growing when text is inserted at either edge.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new LinkSpan(context, context.getResources().getColor(R.color.color_a4885a_100), urlType), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void showPrivacyTips(BaseActivity activity, TipsCallback callback) {
        // Opens over the welcome layer, which stays up underneath. Back and outside taps are
        // disabled here as well.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_tips2)
                .cancelableOnTouchOutside(false)
                .cancelableOnBack(false)
                .backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.AnimListener() {
                    @Override
                    public Animator inAnim(View baseView) {
                        return AnimHelper.createInAnim(baseView);
                    }

                    @Override
                    public Animator outAnim(View baseView) {
                        return AnimHelper.createOutAnim(baseView);
                    }
                })
                .bindData(dialog -> {
                    SpannableStringBuilder content = new SpannableStringBuilder();
                    // Here the agreement names are plain text with no spans, so nothing in this
                    // message can be tapped.
                    content.append("我们非常重视对您个人信息的保护，承诺严格按照《用户协议》和《隐私政策》");
                    content.append("保护及处理您的信息。如果您不同意该政策，很遗憾，我们将无法为您提供服务。\n");
                    TextView tvContent = (TextView) dialog.getView(R.id.tvContent);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(content);
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer dialogBuilder, View view) {
                        if (BaseActivity.isDoubleClick()) {
                            return;
                        }
                        // Dismisses only this layer, which leaves the welcome layer for the user
                        // to answer again.
                        dialogBuilder.dismiss();
                    }
                }, R.id.tvKnow)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer dialogBuilder, View view) {
                        if (BaseActivity.isDoubleClick()) {
                            return;
                        }
                        // onCancel runs before dismiss, and this code does not close the welcome
                        // layer beneath.
                        callback.onCancel();
                        dialogBuilder.dismiss();
                    }
                }, R.id.tvNotKnow)
                .show();
    }

    /**
     * Link text that draws in the given color with an underline and opens the page chosen by
     * urlType: 1 for the user agreement, any other value for the privacy policy.
     */
    public static class LinkSpan extends ClickableSpan {
        public Context context;
        public int color;
        public int urlType;
        /**
         * Static, so every LinkSpan shares the same 500 ms window rather than each span keeping
         * its own.
         */
        public static long lastClickTime;

        public synchronized static boolean isRapidClick() {
            long currentTime = System.currentTimeMillis();
            // Example: taps at 1000 ms and 1300 ms are 300 ms apart, so the second is ignored. An
            // ignored tap does not move lastClickTime, so a tap at 1600 ms (600 ms after the
            // first) is accepted.
            if (currentTime - lastClickTime < 500) {
                return true;
            }
            lastClickTime = currentTime;
            return false;
        }

        public LinkSpan(Context context, int color, int urlType) {
            this.context = context;
            this.color = color;
            this.urlType = urlType;
        }

        @Override
        public void onClick(@NonNull View v) {
            if (isRapidClick()) {
                return;
            }
            // The context given at construction must be a BFYBaseActivity, or this cast fails when
            // the link is tapped.
            BFYMethod.openUrl((BFYBaseActivity) context, urlType == 1 ? com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement : com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super sets the default link look first; the lines after replace the color with this
            // span's, turn the underline on and remove any shadow.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

}
