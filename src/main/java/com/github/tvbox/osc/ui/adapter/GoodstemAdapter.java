/*
 * Lists goods with at most one row highlighted. The selection is held as a single index,
 * mSelectIndex. A row counts as selected when its id minus one equals that index. setSelectedIndex
 * posts the change to the main looper and refreshes only the old and new positions instead of the
 * whole list.
 */
package com.github.tvbox.osc.ui.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brief.movie.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybera.bean.Goods;

import java.util.ArrayList;

public class GoodstemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodstemAdapter() {
        super(R.layout.item_goods, new ArrayList<>());
    }

    /**
     * -1 means no selection, and it is never passed to notifyItemChanged.
     */
    private int mSelectIndex = -1;
    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        TextView nameTextView = helper.getView(R.id.tvChannelName);
        ImageView goIcon = helper.getView(R.id.go_icon);

        nameTextView.setText(item.getName());

        // For example, with mSelectIndex 2 the item whose id is 3 gets the highlight colour and a
        // visible go icon.
        if ((item.getId()-1) == mSelectIndex) {
            nameTextView.setTextColor(mContext.getResources().getColor(R.color.color_3700B3));
            goIcon.setVisibility(View.VISIBLE);
        } else {
            nameTextView.setTextColor(Color.DKGRAY);
            goIcon.setVisibility(View.INVISIBLE);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The equality check runs on the calling thread before posting, while the write and refresh
     * happen on the main thread.
     */
    public void setSelectedIndex(int index) {
        if (index == mSelectIndex) {
            return;
        }

        if (mHandler != null) {
            mHandler.post(()->{
                // The old index is read inside the posted runnable, so it is the value current
                // when the runnable runs.
                int oldIndex = mSelectIndex;
                mSelectIndex = index;

                // 更新旧位置UI
                if (oldIndex != -1) {
                    // The index is used directly as the adapter position to redraw.
                    notifyItemChanged(oldIndex);
                }

                // 更新新位置UI
                if (mSelectIndex != -1) {
                    notifyItemChanged(mSelectIndex);
                }
            });
        }
    }
}
