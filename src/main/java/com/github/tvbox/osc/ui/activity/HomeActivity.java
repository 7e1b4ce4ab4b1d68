/*
 * The main screen. init shows the activation dialog when the stored flag is not set. Then, on one
 * worker thread, it fetches and stores the user, the report config and the init info, loads the
 * video config and reads the first site's home list. Lastly it adds a FirstFragment holding that
 * list. The back key asks for confirmation before finishing.
 */
package com.github.tvbox.osc.ui.activity;

import com.brief.movie.R;
import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.InitBean;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.ui.dialog.ActiveDialog;
import com.github.tvbox.osc.ui.dialog.HomeDialog;
import com.github.tvbox.osc.ui.fragment.FirstFragment;
import com.github.tvbox.osc.util.MMkvUtils;
import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.sybera.update.HttpUtil;
import com.sybera.update.ReportConfig;

import java.util.List;

public class HomeActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        SPDataUtil spDataUtil = new SPDataUtil(this);
        // The licence check: until an account is activated the dialog asks for one on every start.
        if (!spDataUtil.getBooleanValue("pre_key_actived")) {
            new ActiveDialog(this).show();
        }
        // Steps run in order on this thread: loadConfig must finish before getHomeVideos, which
        // reads config.sites; a failed load leaves the previous config, so on a first start the
        // list is empty.
        new Thread() {
            @Override
            public void run() {
                UiHelper.saveUser(HomeActivity.this);
                ReportConfig config = HttpUtil.getConfig(HomeActivity.this);
                if (config != null) {
                    spDataUtil.saveObjectValue("config_key", config);
                }
                InitBean initBean = HttpUtil.getInitInfo(HomeActivity.this);
                if (initBean != null) {
                    MMkvUtils.saveInitBean(initBean);
                }
                L.d("loadConfig=" + ApiConfig.get().loadConfig());
                List<Movie.Video> homeVideos = ApiConfig.get().getHomeVideos();
                runOnUiThread(() -> {
                    // Skips when the activity has gone, or when a fragment is already in the
                    // container, as after a recreation where the fragment manager restored it and
                    // init ran again.
                    if (isFinishing() || isDestroyed() || getSupportFragmentManager().findFragmentById(R.id.home_container) != null) {
                        return;
                    }
                    // commitAllowingStateLoss because this callback can arrive after the state was
                    // saved, where commit would throw.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.home_container, FirstFragment.newInstance(homeVideos))
                            .commitAllowingStateLoss();
                });
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        new HomeDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定退出吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setNeutralButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }
}
