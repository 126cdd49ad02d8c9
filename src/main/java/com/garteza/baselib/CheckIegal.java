package com.garteza.baselib;

import android.content.Context;
import android.text.TextUtils;

public class CheckIegal {

    /**
     * True for an 11-digit mainland mobile number; otherwise shows why and returns false.
     */
    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            T.showShort(context, "请输入手机号");
            return false;
        }
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            T.showShort(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }
}
