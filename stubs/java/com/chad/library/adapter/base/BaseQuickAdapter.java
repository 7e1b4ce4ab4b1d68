// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter),
// which no registry serves: only the members the app calls. Rows are bound by convert(), an
// optional header view takes adapter position 0 (positions given to listeners and getItem() are
// data indices), and the load-more listener is asked once when the last data row is bound, until
// loadMoreComplete(). No footer row is shown.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_HEADER = 0x10000111;
    private final int mLayoutResId;
    private List<T> mData;
    private View mHeaderView;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mLoadMoreRV;
    private boolean mLoadMoreEnabled;
    private boolean mLoading;
    protected Context mContext;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * setNewData here only swaps the list and notifies; the library also resets its load-more
     * state, whereas here mLoading stays set until loadMoreComplete().
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void addData(Collection<? extends T> newData) {
        int start = getHeaderCount() + mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * A second call replaces the header here and again notifies an insert at 0, while the library
     * stacks header views inside one header layout.
     */
    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyItemInserted(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The request is posted to the RecyclerView, so the listener may change the data. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreRV = recyclerView;
        mLoadMoreEnabled = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    /** No footer row is shown, so the view is not used. */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return (K) new BaseViewHolder(mHeaderView);
        }
        // Rows are plain BaseViewHolder cast to K here, while the library creates the adapter's K
        // type itself, so a K subclass would fail this cast.
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - getHeaderCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position < getHeaderCount()) {
            return;
        }
        int index = position - getHeaderCount();
        convert(holder, mData.get(index));
        if (index == mData.size() - 1 && mLoadMoreListener != null && mLoadMoreEnabled && !mLoading) {
            mLoading = true;
            mLoadMoreRV.post(mLoadMoreListener::onLoadMoreRequested);
        }
    }

    /** In a grid the header row spans every column. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < getHeaderCount() ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
