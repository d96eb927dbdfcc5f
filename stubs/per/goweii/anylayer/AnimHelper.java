// Stand-in for the AnyLayer dialog library's ready-made animators: a fade and
// zoom in the centre, and a slide in from / out to the bottom.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimHelper {

    static final long DURATION = 300L;

    public static Animator createInAnim(View target) {
        return zoom(target, 0f, 1f, 0.8f, 1f, new DecelerateInterpolator());
    }

    public static Animator createOutAnim(View target) {
        return zoom(target, 1f, 0f, 1f, 0.8f, new AccelerateInterpolator());
    }

    public static Animator createBottomInAnim(View target) {
        return slide(target, 1f, 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return slide(target, 0f, 1f);
    }

    private static Animator zoom(View target, float fromAlpha, float toAlpha, float fromScale,
            float toScale, TimeInterpolator interpolator) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, fromAlpha, toAlpha),
                ObjectAnimator.ofFloat(target, View.SCALE_X, fromScale, toScale),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, fromScale, toScale));
        set.setInterpolator(interpolator);
        set.setDuration(DURATION);
        return set;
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
