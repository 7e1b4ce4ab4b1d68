// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.AutoSizeUtils), which no registry
// serves: only mm2px, converting millimetres to pixels with the display metrics.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public class AutoSizeUtils {
    public static int mm2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
