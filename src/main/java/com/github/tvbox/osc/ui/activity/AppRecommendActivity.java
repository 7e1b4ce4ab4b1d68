/*
 * Shows a vertical list of recommended apps. The list is fetched over HTTP on a background thread
 * and handed to the adapter on the UI thread. Tapping an item passes its url and install button to
 * UiHelper, and tapping the title closes the screen. init builds the views before loading data, so
 * mAdapter exists when results arrive.
 */
package com.github.tvbox.osc.ui.activity;

import android.view.View;
import android.widget.Button;

import com.brief.movie.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.adapter.AppRecAdapter;
import com.github.tvbox.osc.util.FastClickCheckUtil;
import com.obnerel.commonsurport.util.NullUtil;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.sybera.bean.RspAppList;
import com.sybera.update.HttpUtil;

public class AppRecommendActivity extends BaseActivity implements View.OnClickListener {
    private TvRecyclerView mRv;
    private AppRecAdapter mAdapter;

    @Override
    protected void init() {
        initView();
        initData();
        UiHelper.loginCheckBuyVip(this);
    }

    private void initView() {
        findViewById(R.id.title_recommend_tv).setOnClickListener(this);

        mRv=findViewById(R.id.app_recommend_RV);
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new V7LinearLayoutManager(mContext, V7LinearLayoutManager.VERTICAL, false));
        mAdapter=new AppRecAdapter(this);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FastClickCheckUtil.check(view);
            // position indexes the adapter's current data, which stays empty until a fetch
            // succeeds.
            RspAppList.RecApp recApp= mAdapter.getData().get(position);
            Button installBt=view.findViewById(R.id.install_btn);
            UiHelper.viewClick(this,recApp.url,installBt);
        });
    }

    private void initData() {
        new Thread(){
            @Override
            public void run() {
                super.run();

                // The network call runs off the main thread, so its result is posted back with
                // runOnUiThread before the adapter is touched.
                RspAppList responseBean= HttpUtil.getRecAppList(getBaseContext());
                runOnUiThread(()->{
                    // When the response is null or NullUtil flags its resultData, the list keeps
                    // its previous contents.
                    if (responseBean!=null && !NullUtil.isNull(responseBean.resultData)) {
                        mAdapter.setNewData(responseBean.resultData);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // Only the title view is registered with this listener.
        if(R.id.title_recommend_tv==v.getId()){
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_app_recommend;
    }
}
