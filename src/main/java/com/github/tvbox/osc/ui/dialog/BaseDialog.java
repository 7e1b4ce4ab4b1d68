/*
 * A plain dialog that uses the platform's default device dialog theme without an action bar.
 */
package com.github.tvbox.osc.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
    }
}
