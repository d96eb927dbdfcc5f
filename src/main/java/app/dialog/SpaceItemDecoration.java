/*
 * Gives every RecyclerView item the same bottom gap, in pixels, taken from the constructor; no
 * other side is offset.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 底部Item间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int bottomSpace;

    public SpaceItemDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one too.
        outRect.bottom = bottomSpace;
    }

}
