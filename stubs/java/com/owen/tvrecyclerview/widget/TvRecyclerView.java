// Stand-in for TvRecyclerView (com.owen.tvrecyclerview.widget.TvRecyclerView), which no registry
// serves: only the members the app calls. Each attached row is made focusable; focus gained is
// reported as onItemSelected, focus lost as onItemPreSelected, and a click as onItemClick for rows
// with no click listener of their own (BaseQuickAdapter rows report clicks through the adapter).
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    private OnItemListener mOnItemListener;

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.setFocusable(true);
        child.setOnFocusChangeListener((v, hasFocus) -> {
            if (mOnItemListener == null) {
                return;
            }
            if (hasFocus) {
                mOnItemListener.onItemSelected(this, v, getChildAdapterPosition(v));
            } else {
                mOnItemListener.onItemPreSelected(this, v, getChildAdapterPosition(v));
            }
        });
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(v -> {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(this, v, getChildAdapterPosition(v));
                }
            });
        }
    }
}
