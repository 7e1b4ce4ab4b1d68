/*
 * Plays a saved live channel. It reads the channel name from Hawk, shows a loading dialog, and
 * looks the channel up in ApiConfig on a worker thread, loading the config first when no sites are
 * loaded. On the UI thread it then shows either a not-found message or the name and the first
 * stream.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.TextView;

import com.brief.movie.R;
import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.LiveChannel;
import com.github.tvbox.osc.ui.dialog.LiveLoadingDialog;
import com.obnerel.commonsurport.util.NullUtil;
import com.orhanobut.hawk.Hawk;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the live channel named by Hawk "last_live_channel_name".
 */
public class LivePlayActivity extends BaseActivity {
    private VideoView mVideoView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void init() {
        mVideoView = findViewById(R.id.mVideoView);
        TextView nameTV = findViewById(R.id.tvChannelName);
        String name = Hawk.get("last_live_channel_name", "");
        LiveLoadingDialog dialog = new LiveLoadingDialog(this);
        dialog.setLoadingMsg("频道加载中…");
        dialog.show();
        new Thread(() -> {
            // An empty site list stands for a config not loaded yet, since the live groups come
            // from the same config.
            if (NullUtil.isNull(ApiConfig.get().getSiteBeanList()))
                ApiConfig.get().loadConfig();
            // Exact, case-sensitive name match; the first match across all groups wins.
            LiveChannel channel = ApiConfig.get().getLiveChannel(name);
            runOnUiThread(() -> {
                // The dialog closes in both outcomes.
                dialog.dismiss();
                if (channel == null) {
                    nameTV.setText("未找到频道：" + name);
                    return;
                }
                nameTV.setText(channel.name);
                mVideoView.setUrl(channel.urls.get(0));
                mVideoView.start();
            });
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }
}
