// Stand-in for the AnyLayer dialog library: a dialog drawn as a full-screen
// layer over the activity's window. show() inflates the content layout into a
// FrameLayout added to the window's decor view, with the background colour and
// the content placed by the gravity; dismiss() takes it away again.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {

    private final Activity activity;

    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnBack = true;
    private long animDuration = -1;
    private LayerManager.AnimListener animListener;
    private LayerManager.DataBinder dataBinder;
    private LayerManager.OnVisibleChangeListener visibleChangeListener;
    private final List<ClickBinding> clickBindings = new ArrayList<>();

    private FrameLayout container;
    private View content;
    private Animator inAnimator;
    private OnBackPressedCallback backCallback;
    private boolean showing;

    // Which views react to a click, what they run, and whether they close the dialog.
    private static class ClickBinding {
        final int[] ids;
        final LayerManager.OnLayerClickListener listener;
        final boolean dismiss;

        ClickBinding(int[] ids, LayerManager.OnLayerClickListener listener, boolean dismiss) {
            this.ids = ids;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    // The context must be an Activity.
    public static AnyLayer with(Context context) {
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColor(int colour) {
        this.backgroundColor = colour;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnBack(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }

    // Length of the in and out animations, in milliseconds.
    public AnyLayer animDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.AnimListener listener) {
        this.animListener = listener;
        return this;
    }

    public AnyLayer bindData(LayerManager.DataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        this.visibleChangeListener = listener;
        return this;
    }

    // A click on any of these views closes the dialog.
    public AnyLayer onClickToDismiss(int id, int... ids) {
        clickBindings.add(new ClickBinding(join(id, ids), null, true));
        return this;
    }

    // A click on any of these views runs the listener; the dialog stays open.
    public AnyLayer onClick(LayerManager.OnLayerClickListener listener, int... ids) {
        clickBindings.add(new ClickBinding(ids, listener, false));
        return this;
    }

    // A click on this view runs the listener; the dialog stays open.
    public AnyLayer setOnClick(int id, LayerManager.OnLayerClickListener listener) {
        clickBindings.add(new ClickBinding(new int[]{id}, listener, false));
        return this;
    }

    // A click on this view runs the listener, then closes the dialog.
    public AnyLayer setOnClickToDismiss(int id, LayerManager.OnLayerClickListener listener) {
        clickBindings.add(new ClickBinding(new int[]{id}, listener, true));
        return this;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;

        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        // A tap that reaches the container fell outside the content.
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });

        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        // Taps inside the content stop here and do not count as outside.
        content.setClickable(true);
        container.addView(content, params);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        for (ClickBinding binding : clickBindings) {
            for (int id : binding.ids) {
                View view = content.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (binding.listener != null) {
                            binding.listener.onClick(this, v);
                        }
                        if (binding.dismiss) {
                            dismiss();
                        }
                    });
                }
            }
        }
        if (dataBinder != null) {
            dataBinder.bindData(this);
        }

        // While the dialog shows, it takes the back press: it closes if cancelable, else nothing happens.
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (cancelableOnBack) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }

        inAnimator = createAnimator(true);
        if (inAnimator != null) {
            inAnimator.start();
        }
        if (visibleChangeListener != null) {
            visibleChangeListener.onShow(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (inAnimator != null) {
            inAnimator.cancel();
            inAnimator = null;
        }

        // The layer is removed once its out animation ends; until then it no longer takes taps.
        View layer = container;
        layer.setOnClickListener(null);
        layer.setClickable(false);
        Animator outAnimator = createAnimator(false);
        if (outAnimator == null) {
            remove(layer);
        } else {
            outAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    remove(layer);
                }
            });
            outAnimator.start();
        }
        if (visibleChangeListener != null) {
            visibleChangeListener.onDismiss(this);
        }
    }

    // A view of the content, or null while the dialog has not been shown.
    public View getView(int id) {
        return content == null ? null : content.findViewById(id);
    }

    // The content animation from contentAnim together with a fade of the background,
    // or null when no contentAnim was given.
    private Animator createAnimator(boolean in) {
        if (animListener == null) {
            return null;
        }
        Animator contentAnimator = in ? animListener.inAnim(content) : animListener.outAnim(content);
        if (contentAnimator == null) {
            return null;
        }
        ObjectAnimator backgroundFade = in
                ? ObjectAnimator.ofInt(container.getBackground(), "alpha", 0, 255)
                : ObjectAnimator.ofInt(container.getBackground(), "alpha", 255, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(contentAnimator, backgroundFade);
        if (animDuration >= 0) {
            set.setDuration(animDuration);
        } else {
            backgroundFade.setDuration(contentAnimator.getDuration() >= 0 ? contentAnimator.getDuration() : AnimHelper.DURATION);
        }
        return set;
    }

    private static void remove(View layer) {
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }
    }

    private static int[] join(int id, int[] ids) {
        int[] all = new int[ids.length + 1];
        all[0] = id;
        System.arraycopy(ids, 0, all, 1, ids.length);
        return all;
    }
}
