package app.ui.pay;

import com.raldator.lifetimeplanningbureau_android.adapter.BackgroundImageAdapter;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;

import app.dialog.MemorialDay;

import per.goweii.anylayer.AnyLayer;

/**
 * @description 背景支付回调
 */
public class BackgroundPayCallback implements PayListener.GetPayResult {
    public final BackgroundImageAdapter adapter;
    public final MemorialDay item;
    public final int position;
    public final AnyLayer dialog;

    public BackgroundPayCallback(BackgroundImageAdapter backgroundImageAdapter, MemorialDay memorialDay, int position, AnyLayer dialogBuilder) {
        this.adapter = backgroundImageAdapter;
        this.item = memorialDay;
        this.position = position;
        this.dialog = dialogBuilder;
    }

    @Override
    public void onSuccess() {
        adapter.activity.handleText("305");

        // The flag change sits between beginTransaction() and commitTransaction() on the database,
        // so the write happens inside that pair.
        adapter.realm.beginTransaction();
        item.setCanUse(true);
        adapter.realm.commitTransaction();

        // The stored value is the background's image resource taken from the adapter list at the
        // captured position. The list must still hold that position when payment completes.
        int id = adapter.items.get(position).getImage();
        // The "form_today_year" preference decides which screen's background key receives the
        // choice.
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            PreferenceUtil.put("choose_background_today", id);
        } else {
            PreferenceUtil.put("choose_background_life", id);
        }

        // Events 4 and 5 are both posted, so every subscriber for either value refreshes after
        // purchase.
        adapter.activity.postEvent(4);
        adapter.activity.postEvent(5);

        adapter.showBuySuccessDialog();
        // The purchase dialog closes last, after the data is saved and the success dialog is shown.
        dialog.dismiss();
    }

}
