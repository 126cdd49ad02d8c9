/*
 * Builds an animation from the Builder's settings and, on startAnim, measures the start and end
 * views in window coordinates. It adds a full-screen layer to the decor view and moves the flying
 * view along a quadratic Bézier curve for 800 ms. The layer is removed when the animation ends,
 * and the optional listener hears the begin and the end.
 */
package com.garteza.gowheat.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Flies a view (or an image loaded from imageUrl) from startView to endView along a curve, on a
 * layer over the activity's decor view, and reports begin and end to the listener.
 */
public class AnimManager {

    public enum AnimModule {
        /** a wide arc that first runs level and then drops onto the end view */
        BIG_CIRCLE
    }

    public interface AnimListener {
        void setAnimBegin(AnimManager animManager);

        void setAnimEnd(AnimManager animManager);
    }

    private static final long DURATION = 800;
    /**
     * The builder is kept as is; its fields are read only when startAnim runs.
     */
    private final Builder b;

    private AnimManager(Builder b) {
        this.b = b;
    }

    public void startAnim() {
        Activity activity = b.activity;
        // Without an activity, a start view or an end view the call does nothing, and no listener
        // is told.
        if (activity == null || b.startView == null || b.endView == null) return;
        View animView = b.animView;
        if (animView == null) {
            ImageView iv = new ImageView(activity);
            // Glide loads the image asynchronously into the view; with no url the image view stays
            // blank but still flies.
            if (!TextUtils.isEmpty(b.imageUrl)) Glide.with(activity).load(b.imageUrl).into(iv);
            animView = iv;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        // A full-size layer on the decor view lets the flying view draw above all of the
        // activity's content.
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int w = b.startView.getWidth(), h = b.startView.getHeight();
        // The flying view takes the start view's size.
        layer.addView(animView, new FrameLayout.LayoutParams(w, h));

        int[] origin = new int[2], from = new int[2], to = new int[2];
        layer.getLocationInWindow(origin);
        b.startView.getLocationInWindow(from);
        b.endView.getLocationInWindow(to);
        // Centre of the start view in layer coordinates, e.g. start at (100, 200), layer at (0,
        // 0), size 40×40 gives (120, 220).
        final float sx = from[0] - origin[0] + w / 2f, sy = from[1] - origin[1] + h / 2f;
        final float ex = to[0] - origin[0] + b.endView.getWidth() / 2f, ey = to[1] - origin[1] + b.endView.getHeight() / 2f;
        // BIG_CIRCLE: quadratic curve whose control point sits level with the start, above the end
        final float cx = ex, cy = sy;
        final View v = animView;
        final float halfW = w / 2f, halfH = h / 2f;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // The view starts slowly and speeds up toward the end view.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(a -> {
            // B(t) = u²·S + 2ut·C + t²·E passes through the start at t = 0 and the end at t = 1.
            // With C.x = E.x, t = 0.5 gives x = 0.25·sx + 0.75·ex. Subtracting half the size puts
            // the view's centre, not its corner, on the curve.
            float t = (float) a.getAnimatedValue(), u = 1 - t;
            v.setTranslationX(u * u * sx + 2 * u * t * cx + t * t * ex - halfW);
            v.setTranslationY(u * u * sy + 2 * u * t * cy + t * t * ey - halfH);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (b.listener != null) b.listener.setAnimBegin(AnimManager.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The removal is posted, so it happens after the animator's callbacks have run
                // rather than inside them.
                decor.post(() -> decor.removeView(layer));
                if (b.listener != null) b.listener.setAnimEnd(AnimManager.this);
            }
        });
        animator.start();
    }

    /**
     * Settings start null except module; startAnim checks activity, startView and endView for
     * null.
     */
    public static class Builder {
        private Activity activity;
        private AnimModule module = AnimModule.BIG_CIRCLE;
        private View startView;
        private View endView;
        private View animView;
        private String imageUrl;
        private AnimListener listener;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder animModule(AnimModule module) {
            this.module = module;
            return this;
        }

        public Builder startView(View startView) {
            this.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            this.endView = endView;
            return this;
        }

        /** The view to fly; when absent an ImageView showing imageUrl is used. */
        public Builder animView(View animView) {
            this.animView = animView;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder listener(AnimListener listener) {
            this.listener = listener;
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }
    }
}
