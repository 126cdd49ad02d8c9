/*
 * The three-argument constructor builds three TextViews through text(). Each is added at once to
 * this RelativeLayout with one alignment rule, and the fields keep them so the public setters can
 * change text, colour, visibility and click handling later. The left "<" has no click handler
 * until setLeftOnClickListener or setLeftFinish is called. The right view starts GONE, so
 * setRightText alone does not show it.
 */
package com.garteza.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Toolbar row: a back "<" on the left, a centred title and an optional text action on the
 * right. The children are built here, so no layout is needed.
 */
public class TitleView extends RelativeLayout {

    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives a bar height of at least 48 dp even when the layout asks for wrap_content.
        setMinimumHeight(dp(48));
        tvLeft = text("<", 20, ALIGN_PARENT_LEFT);
        tvTitle = text("", 18, CENTER_HORIZONTAL);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Leaves 70 dp on each side for the left and right views: on a 1080 px screen at density 3
        // the title may use 1080 − 420 = 660 px, and longer titles end in an ellipsis.
        tvTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(140));
        tvRight = text("", 15, ALIGN_PARENT_RIGHT);
        tvRight.setVisibility(GONE);
    }

    /**
     * Every child gets white text, 15 dp padding on both sides and the full bar height, so the
     * whole height of each side is clickable.
     */
    private TextView text(String text, int sp, int rule) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(15), 0, dp(15), 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(tv, lp);
        return tv;
    }

    /**
     * Rounds to nearest as DensityUtils does: 48 dp at density 2.625 gives 126 + 0.5, cast to 126
     * px.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTextColor(int color) {
        tvLeft.setTextColor(color);
        tvTitle.setTextColor(color);
        tvRight.setTextColor(color);
    }

    public void setLeftIconVisibility(boolean visible) {
        tvLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setLeftFinish(final Activity activity) {
        // Replaces any listener set through setLeftOnClickListener, and the reverse also holds;
        // the view keeps only the last one set.
        tvLeft.setOnClickListener(v -> activity.finish());
    }

    public void setRightText(CharSequence text) {
        tvRight.setText(text);
    }

    public void setRightTextVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
