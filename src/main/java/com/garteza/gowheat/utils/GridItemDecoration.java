/*
 * Its Builder collects the gap size, colour and edge flags. getItemOffsets reserves the gaps
 * around each cell from its span position, and onDraw paints the reserved space around every
 * visible child in the chosen colour.
 */
package com.garteza.gowheat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps of one size and colour between the cells of a grid or staggered grid; the head and
 * last rows get a gap above/below only when asked.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    /**
     * The paint colour is resolved once, when the decoration is built.
     */
    private final Paint paint = new Paint();
    private final boolean showHead;
    private final boolean showLast;
    private final Rect bounds = new Rect();

    private GridItemDecoration(Builder b) {
        size = b.size;
        paint.setColor(ContextCompat.getColor(b.context, b.colorRes));
        showHead = b.showHead;
        showLast = b.showLast;
    }

    /**
     * Any layout manager other than the two grid types counts as one span.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) return ((GridLayoutManager) lm).getSpanCount();
        if (lm instanceof StaggeredGridLayoutManager) return ((StaggeredGridLayoutManager) lm).getSpanCount();
        return 1;
    }

    /**
     * The span comes from the grid layout params; otherwise it is assumed from the position, e.g.
     * position 7 in 3 spans is span 1.
     */
    private static int spanIndex(View view, int position, int spanCount) {
        Object lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) return ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) return ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        return position % spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = spanCount(parent);
        int span = spanIndex(view, position, spanCount);
        int count = state.getItemCount();
        // The left and right shares add up to size between neighbours and are 0 at the outer
        // edges. With size 12 and 3 spans: span 0 gets (0, 8), span 1 gets (4, 4), span 2 gets (8,
        // 0), so each inner gap is 8 + 4 = 12.
        int left = size * span / spanCount;
        int right = size - size * (span + 1) / spanCount;
        // Only the first spanCount positions get a top gap, and only with showHead.
        int top = showHead && position < spanCount ? size : 0;
        // Without showLast, the last spanCount positions get no bottom gap, e.g. 9 items in 3
        // spans: positions 0–5 get one and 6–8 do not.
        int bottom = showLast || position < count - spanCount ? size : 0;
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // A zero size reserves nothing, so there is nothing to paint.
        if (lm == null || size == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets; the four rectangles fill the band between
            // those bounds and the child's own edges.
            lm.getDecoratedBoundsWithMargins(child, bounds);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            c.drawRect(bounds.left, bounds.top, bounds.right, t, paint);
            c.drawRect(bounds.left, b, bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, t, l, b, paint);
            c.drawRect(r, t, bounds.right, b, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int size;
        /**
         * Gaps are transparent unless a colour is set.
         */
        private int colorRes = android.R.color.transparent;
        private boolean showHead;
        private boolean showLast;

        public Builder(Context context) {
            this.context = context;
        }

        /** Gap in px. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /** Colour resource of the gaps. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder showHeadDivider(boolean show) {
            this.showHead = show;
            return this;
        }

        public Builder showLastDivider(boolean show) {
            this.showLast = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
