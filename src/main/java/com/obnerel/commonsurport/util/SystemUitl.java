package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SystemUitl {
    /**
     * Opens the url in the browser; NEW_TASK so any context may call it.
     */
    public static void gotoBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
