package com.garteza.gowheat.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class ViewUtils {

    /**
     * A weight between normal and bold, by stroking the glyphs thinly.
     */
    public static void setTextMiddleBold(TextView tv) {
        Paint paint = tv.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        tv.invalidate();
    }
}
