package com.github.tvbox.osc.util;

import android.view.View;

public class FastClickCheckUtil {
    /**
     * Makes the view unclickable for 500 ms, so a second press right after the first is not taken.
     */
    public static void check(View view) {
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), 500);
    }
}
