// Stand-in for the AnyLayer dialog library's listener types, used by DialogBuilder.
package lib.dialog.layer;

import android.animation.Animator;
import android.view.View;

public class DialogLib {

    // Gives the animators that bring the content in and take it out.
    public interface AnimListener {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface OnLayerClickListener {
        void onClick(DialogBuilder dialog, View view);
    }

    public interface OnVisibleChangeListener {
        void onShow(DialogBuilder dialog);

        void onDismiss(DialogBuilder dialog);
    }

    // Fills in the content once it is inflated.
    public interface DataBinder {
        void bindData(DialogBuilder dialog);
    }
}
