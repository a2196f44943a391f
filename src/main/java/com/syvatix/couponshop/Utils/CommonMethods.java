package com.syvatix.couponshop.Utils;

import android.content.Context;

/**
 * Helpers shared by the screens; the home screen only constructs it.
 */
public class CommonMethods {
    public CommonMethods(Context context) {
    }
}
