// Stand-in for CircleDialog: a Builder that shows a DialogFragment with the given body layout, width, cancel and dismiss settings.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class CircleDialog {
    private CircleDialog() {
    }

    public interface OnCreateBodyViewListener {
        void onCreateBodyView(View view);
    }

    /**
     * Only a body layout can be shown: the library's title, text and button setters have no
     * counterpart here.
     */
    public static class Builder {
        float width = 0.9f;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        @LayoutRes int bodyLayout;
        OnCreateBodyViewListener bodyListener;
        DialogInterface.OnDismissListener dismissListener;

        /** Fraction of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setBodyView(@LayoutRes int layout, OnCreateBodyViewListener listener) {
            this.bodyLayout = layout;
            this.bodyListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }

    public static class BaseCircleDialog extends DialogFragment {
        Builder builder;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) dismissAllowingStateLoss(); // recreated: the builder is gone
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (builder != null) dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            return dialog;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (builder == null || builder.bodyLayout == 0) return null;
            View body = inflater.inflate(builder.bodyLayout, container, false);
            if (builder.bodyListener != null) builder.bodyListener.onCreateBodyView(body);
            return body;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window == null || builder == null) return;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            // The corner radius is fixed at 10dp, where the library's Builder takes it from
            // setRadius.
            bg.setCornerRadius(10 * getResources().getDisplayMetrics().density);
            window.setBackgroundDrawable(bg);
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * builder.width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            if (builder != null && builder.dismissListener != null) builder.dismissListener.onDismiss(dialog);
        }
    }
}
