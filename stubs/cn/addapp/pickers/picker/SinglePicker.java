// Stand-in for AndroidPicker's SinglePicker: a single-column picker shown as a single-choice AlertDialog; wheel styling setters are accepted and not drawn.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

public class SinglePicker<T> {
    private final Activity activity;
    private final T[] items;
    private int selectedIndex;
    private CharSequence title;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private Integer backgroundColor;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Looping is ignored here: the dialog list stops at its ends, where AndroidPicker's wheel can
     * wrap from the last row to the first.
     */
    public void setCanLoop(boolean canLoop) {
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setTopHeight(int height) {
    }

    public void setTopLineColor(int color) {
    }

    public void setTopLineHeight(int height) {
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setTitleTextColor(int color) {
    }

    public void setTitleTextSize(int size) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setCancelTextSize(int size) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setSubmitTextSize(int size) {
    }

    public void setTextSize(int size) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setLineConfig(LineConfig config) {
    }

    public void setItemWidth(int width) {
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.length) selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        this.onSingleWheelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show() {
        final String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) names[i] = String.valueOf(items[i]);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, selectedIndex, (d, which) -> {
                    // onWheeled fires only when a row is tapped, not while a wheel scrolls through
                    // rows as in AndroidPicker.
                    selectedIndex = which;
                    if (onSingleWheelListener != null) onSingleWheelListener.onWheeled(which, names[which]);
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (onItemPickListener != null && items.length > 0)
                        onItemPickListener.onItemPicked(selectedIndex, items[selectedIndex]);
                })
                .setOnDismissListener(onDismissListener);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (backgroundColor != null) window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
    }
}
