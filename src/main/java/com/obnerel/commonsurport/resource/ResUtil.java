package com.obnerel.commonsurport.resource;

import android.content.Context;

public class ResUtil {
    /**
     * The id of the drawable with this name in the app's package, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
