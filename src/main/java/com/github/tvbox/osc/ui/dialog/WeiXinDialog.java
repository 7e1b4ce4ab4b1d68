/*
 * Shows a dialog whose image view is filled from the uiButtonadimg URL in the init settings loaded
 * through MMkvUtils. The constructor sets the layout and finds the view, then hands the URL to
 * setNetworkBitmap, which loads it with Glide. When no settings are found, or the ToolUtils check
 * on the URL fails, a toast is shown instead.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.brief.movie.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.tvbox.osc.bean.InitBean;
import com.github.tvbox.osc.util.MMkvUtils;
import com.github.tvbox.osc.util.ToolUtils;

public class WeiXinDialog extends BaseDialog {
    private ImageView ivWeiXi;

    public WeiXinDialog(Context context) {
        super(context);
        setContentView(R.layout.weixin_about);

        ivWeiXi = findViewById(R.id.iv_WeiXi);

        InitBean initBean = MMkvUtils.loadInitBean("");
        // The short-circuit keeps msg from being read when no settings were loaded.
        if (initBean != null && ToolUtils.getIsEmpty(initBean.msg.uiButtonadimg)) {
            setNetworkBitmap(initBean.msg.uiButtonadimg, context);
        } else {
            ToolUtils.showToast(context, "暂未开放", R.drawable.icon_error);
        }
    }

    public void setNetworkBitmap(String imageUrl, Context context) {
        // Glide loads asynchronously into ivWeiXi and shows button3 if loading fails. Results are
        // centre-cropped, kept in both the memory and disk caches, and fetched at high priority.
        Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.button3)
                .centerCrop()
                .override(0, 0)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(ivWeiXi);
    }
}
