/*
 * Searches for the "title" extra. It sets up a vertical list, then on a worker thread asks each
 * site with searchable 1 in turn and gathers all their videos in site order. Finally it shows the
 * results with a found or not-found message. Tapping a result opens DetailActivity for its id and
 * site key.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.TextView;

import com.brief.movie.R;
import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.ui.adapter.SearchResultAdapter;
import com.obnerel.commonsurport.util.NullUtil;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches every searchable site for the "title" extra and lists what they find.
 */
public class SearchActivity extends BaseActivity {
    private SearchResultAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        TextView msgTV = findViewById(R.id.tvSearchMsg);
        msgTV.setText("正在搜索：" + title);
        TvRecyclerView rv = findViewById(R.id.mGridView);
        rv.setLayoutManager(new V7LinearLayoutManager(mContext, V7LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchResultAdapter();
        rv.setAdapter(mAdapter);
        // Each result carries the key of the site it came from, set by getVideos, which
        // DetailActivity needs to ask the same site.
        mAdapter.setOnItemClickListener((adapter, view, position) -> UiHelper.jumpDetailAct(this, mAdapter.getData().get(position)));
        new Thread(() -> {
            // The clip and remote control searches may come before the home screen loaded the config.
            if (NullUtil.isNull(ApiConfig.get().getSiteBeanList()))
                ApiConfig.get().loadConfig();
            List<Movie.Video> list = new ArrayList<>();
            for (SourceBean site : ApiConfig.get().getSiteBeanList()) {
                // Sites are asked one after another, so the wait is the sum of their answer times;
                // a failing site adds an empty list and the rest still run.
                if (site.searchable == 1)
                    list.addAll(ApiConfig.get().getVideos(site, "wd", title));
            }
            runOnUiThread(() -> {
                msgTV.setText(list.isEmpty() ? "未找到：" + title : "搜索：" + title);
                mAdapter.setNewData(list);
            });
        }).start();
    }
}
