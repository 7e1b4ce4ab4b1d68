// Stand-in for TvRecyclerView's V7LinearLayoutManager (com.owen.tvrecyclerview.widget), which no
// registry serves: a plain LinearLayoutManager (VERTICAL comes from it).
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class V7LinearLayoutManager extends LinearLayoutManager {
    public V7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
