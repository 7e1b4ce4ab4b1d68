// Stand-in for TvRecyclerView's V7GridLayoutManager (com.owen.tvrecyclerview.widget), which no
// registry serves: a plain GridLayoutManager.
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class V7GridLayoutManager extends GridLayoutManager {
    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
