package com.github.tvbox.osc.ui.tv.widget;

/**
 * The load-more row of the home grid; the adapter shows no footer row, so it holds nothing.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
}
