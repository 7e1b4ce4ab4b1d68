/*
 * Shows a loading dialog with a rotating image and an optional message line. The rotation starts
 * once in the constructor, and the setters only change or hide the message text, which can then be
 * shown again only by a new dialog.
 */
package com.github.tvbox.osc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brief.movie.R;

public class LiveLoadingDialog extends Dialog {
    private TextView tv_loading;

    public LiveLoadingDialog(Context context) {
        // Uses the Exitdialog style, and setCancelable(true) lets back close the dialog.
        super(context, R.style.Exitdialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.live_loading_dialog, null);
        tv_loading = view.findViewById(R.id.live_loading_tv);
        ImageView loadingImg = view.findViewById(R.id.live_loading_img);
        loadingImg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotate));
        setCancelable(true);
        setContentView(view);

    }
    public void setLoadingMsg(int sResId) {
        this.tv_loading.setText(sResId);
    }

    public void setLoadingMsg(String msg) {
        this.tv_loading.setText(msg);
    }

    public void setMsgGone() {
        this.tv_loading.setVisibility(View.GONE);
    }
}
