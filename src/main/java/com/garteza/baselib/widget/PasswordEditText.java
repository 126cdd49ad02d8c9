/*
 * Both constructors that take attributes call mask after super, and the one-argument constructor
 * chains with null attributes. So a view built in code is always masked, and one from a layout is
 * masked only when the layout omits android:inputType.
 */
package com.garteza.baselib.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input masked as a password unless the layout gives its own android:inputType (the SMS code
 * field uses "number").
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask(attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mask(attrs);
    }

    private void mask(AttributeSet attrs) {
        // The attribute is looked up by the android namespace URI, so any inputType value in the
        // layout, even "text", turns masking off.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null)
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
