package app.ui.pay;

import com.raldator.lifetimeplanningbureau_android.adapter.FontAdapter;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;

import app.dialog.MemorialDay;

import per.goweii.anylayer.AnyLayer;

/**
 * @description 字体支付回调
 */
public class FontPayCallback implements PayListener.GetPayResult {
    public final FontAdapter adapter;
    public final MemorialDay item;
    public final int position;
    public final AnyLayer dialog;

    public FontPayCallback(FontAdapter fontAdapter, MemorialDay memorialDay, int position, AnyLayer dialogBuilder) {
        adapter = fontAdapter;
        item = memorialDay;
        this.position = position;
        dialog = dialogBuilder;
    }

    @Override
    public void onSuccess() {
        adapter.context.handleText("313");

        // The fontCanUse flag is written between beginTransaction() and commitTransaction() on the
        // database, the same bracket used for background purchases.
        adapter.dataSource.beginTransaction();
        item.setFontCanUse(true);
        adapter.dataSource.commitTransaction();

        // The list entry's resource id is saved as the font choice, under a today or life key
        // chosen the same way as backgrounds.
        int id = adapter.fonts.get(position).getResourceId();
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            PreferenceUtil.put("choose_background_today_font", id);
        } else {
            PreferenceUtil.put("choose_background_life_font", id);
        }

        adapter.context.postEvent(7);

        // A full refresh lets every row redraw its purchased state, not only the bought one.
        adapter.notifyDataSetChanged();

        adapter.showBuyOneSuccessDialog();
        dialog.dismiss();
    }

}
