// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.LoadMoreView),
// which no registry serves. The stand-in adapter shows no footer row, so it holds nothing.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
}
