/*
 * Reserves space in getItemOffsets and paints the drawable there in onDraw. Both use size() and
 * hasAfter(), so the reserved and the painted gaps always match. The orientation picks whether the
 * gap lies below/above each item or to its right/left.
 */
package com.garteza.gowheat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawn with a drawable between the rows (or columns) of a linear list. The drawable's
 * intrinsic height (width when horizontal) is the gap; showLast adds one after the last item,
 * showHead one before the first.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final boolean showLast;
    private final boolean showHead;

    /**
     * Same as the full constructor with no gap before the first item.
     */
    public MyItemDecoration(Context context, int orientation, int drawableId, boolean showLast) {
        this(context, orientation, drawableId, showLast, false);
    }

    public MyItemDecoration(Context context, int orientation, int drawableId, boolean showLast, boolean showHead) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
        this.showLast = showLast;
        this.showHead = showHead;
    }

    private int size() {
        // With no drawable the gap is 0, and onDraw then returns before it draws anything.
        if (divider == null) return 0;
        // A drawable with no intrinsic size reports -1, which is clamped to 0.
        int s = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(s, 0);
    }

    private boolean hasAfter(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Every item but the last gets a gap after it; showLast or a missing adapter gives the
        // last one a gap too.
        return showLast || adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int after = hasAfter(position, parent) ? size() : 0;
        // Only position 0 gets a leading gap, and only with showHead.
        int before = showHead && position == 0 ? size() : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        // A zero size also keeps draw from being called on a null drawable.
        if (size == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
                // Margins and the current translation are added, so the divider follows items
                // while they are moving, e.g. during item animations.
                int bottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                int top = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
                // The after-gap sits just below the child, spanning the parent's width inside its
                // padding.
                if (hasAfter(position, parent)) draw(c, left, bottom, right, bottom + size);
                // The head gap sits just above the first child.
                if (showHead && position == 0) draw(c, left, top - size, right, top);
            } else {
                int top = parent.getPaddingTop(), bottom = parent.getHeight() - parent.getPaddingBottom();
                int right = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                int left = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
                // Horizontal lists draw the after-gap to the right of the child, spanning the
                // parent's height inside its padding.
                if (hasAfter(position, parent)) draw(c, right, top, right + size, bottom);
                if (showHead && position == 0) draw(c, left - size, top, left, bottom);
            }
        }
    }

    private void draw(Canvas c, int l, int t, int r, int b) {
        divider.setBounds(l, t, r, b);
        divider.draw(c);
    }
}
