// Stand-in for the AnyLayer dialog library's listener types, used by AnyLayer.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {

    // Gives the animators that bring the content in and take it out.
    public interface AnimListener {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer dialog, View view);
    }

    public interface OnVisibleChangeListener {
        void onShow(AnyLayer dialog);

        void onDismiss(AnyLayer dialog);
    }

    // Fills in the content once it is inflated.
    public interface DataBinder {
        void bindData(AnyLayer dialog);
    }
}
