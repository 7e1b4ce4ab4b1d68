/*
 * Two UI shortcuts: a short toast, and a dialog that confirms before exiting.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class UIUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks before leaving: the positive button finishes the activity, the negative one stays.
     */
    public static void showFinishDialog(final Activity activity, int iconResId) {
        // The texts read "Notice", "Are you sure you want to exit?", "Exit" and "Cancel"; the null
        // listener on the negative button just dismisses the dialog.
        new AlertDialog.Builder(activity).setIcon(iconResId).setTitle("提示").setMessage("确定要退出吗？")
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("取消", null).show();
    }
}
