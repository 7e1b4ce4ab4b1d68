/*
 * Binds each recommended-app entry to a row showing its name, brief, a version/size/install-count
 * line, an install button and an icon. A button click passes the entry's url and the button to
 * UiHelper.viewClick, together with the activity given at construction. The icon is loaded by
 * Glide with the application context, or set to the placeholder when NullUtil.isNull reports no
 * icon url.
 */
package com.github.tvbox.osc.ui.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import com.brief.movie.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.UiHelper;
import com.obnerel.commonsurport.util.NullUtil;
import com.sybera.bean.RspAppList;

import java.util.ArrayList;

public class AppRecAdapter extends BaseQuickAdapter<RspAppList.RecApp, BaseViewHolder> {
    private Activity mAct;

    public AppRecAdapter(Activity act) {
        super(R.layout.item_rec_app, new ArrayList<>());
        mAct = act;
    }

    @Override
    protected void convert(BaseViewHolder helper, RspAppList.RecApp item) {
        helper.setText(R.id.tvAppName, item.name);
        helper.setText(R.id.tvBrief, item.brief);
        // For example, versionName "1.2", size "20M" and downloadCount 5 give "版本：1.2【20M】5次安装".
        helper.setText(R.id.tv_install_count, "版本：" + item.versionName + "【" + item.size + "】" + item.downloadCount + "次安装");

        Button appBtn = helper.getView(R.id.install_btn);
        // Rows are recycled, so the listener is set again on every bind and always captures the
        // current item.
        appBtn.setOnClickListener((v)->{
            UiHelper.viewClick(mAct, item.url, appBtn);
        });

        ImageView image = helper.getView(R.id.app_icon);

        if (!NullUtil.isNull(item.iconUrl)) {
            Glide.with(App.getInstance().getApplicationContext())
                    .load(item.iconUrl)
                    .placeholder(R.drawable.img_loading_placeholder)
                    .error(R.drawable.img_loading_placeholder)
                    .into(image);
        } else {
            // Setting the placeholder explicitly stops a recycled ImageView from keeping a
            // previous row's icon.
            image.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
