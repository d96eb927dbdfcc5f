// Stand-in for the AnyLayer dialog library's ready-made animators: a fade and
// zoom in the centre, and a slide in from / out to the bottom.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimHelper {

    static final long DURATION = 300L;

    public static Animator createInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.8f, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(DURATION);
        return set;
    }

    public static Animator createOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 0.8f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.8f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(DURATION);
        return set;
    }

    public static Animator createBottomInAnim(View target) {
        return slide(target, 1f, 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return slide(target, 0f, 1f);
    }

    // Moves the view down by a fraction of its height. The height is read on each
    // frame, because before the first layout it is not known yet.
    private static Animator slide(View target, float fromFraction, float toFraction) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromFraction, toFraction);
        animator.addUpdateListener(a -> {
            int height = target.getHeight();
            if (height == 0) {
                height = target.getResources().getDisplayMetrics().heightPixels;
            }
            target.setTranslationY((float) a.getAnimatedValue() * height);
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(DURATION);
        return animator;
    }
}
