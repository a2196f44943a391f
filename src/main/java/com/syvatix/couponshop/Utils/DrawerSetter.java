package com.syvatix.couponshop.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The side drawer that the home screen's layout is rooted in.
 */
public class DrawerSetter extends DrawerLayout {
    public DrawerSetter(Context context) {
        super(context);
    }

    public DrawerSetter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
