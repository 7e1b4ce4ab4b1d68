/*
 * Two small helpers: a check for non-empty text, and a toast whose view is built in code as white
 * text on translucent black with an icon on the left.
 */
package com.github.tvbox.osc.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.util.NullUtil;

public class ToolUtils {
    /**
     * True when the text is there (not null, not empty).
     */
    public static boolean getIsEmpty(String text) {
        // Despite its name, this returns true for text that is present: "a" gives true, while null
        // and "" give false.
        return !NullUtil.isNull(text);
    }

    public static void showToast(Context context, String msg, int icon) {
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(Color.WHITE);
        // 0xCC000000 is black at alpha 0xCC, about 80% opaque.
        tv.setBackgroundColor(0xCC000000);
        tv.setPadding(24, 16, 24, 16);
        tv.setGravity(Gravity.CENTER);
        // icon is a drawable resource id placed left of the text; 0 shows no icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        tv.setCompoundDrawablePadding(12);
        // A Toast with its own view, rather than makeText, so the styled TextView is shown.
        Toast toast = new Toast(context);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
