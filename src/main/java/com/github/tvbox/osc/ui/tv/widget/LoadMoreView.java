package com.github.tvbox.osc.ui.tv.widget;

import com.brief.movie.R;

/**
 * The "loading" row of the home grid.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.item_home_load_more;
    }
}
