/*
 * Shows one video and plays its first episode. init reads the "id" and "sourceKey" extras and
 * finds the site in ApiConfig on the UI thread. A worker thread then asks that site for the id,
 * splits the first episode out of the play string, and saves a VodInfo watch record through
 * RoomDataManger. Finally it fills the views and starts the player on the UI thread. The player
 * follows the activity's pause, resume and destroy.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.brief.movie.R;
import com.bumptech.glide.Glide;
import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.obnerel.commonsurport.util.NullUtil;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Loads the video of the extras "id" and "sourceKey" from its site, shows it, plays its first
 * episode and saves the watch record.
 */
public class DetailActivity extends BaseActivity {
    private VideoView mVideoView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_detail;
    }

    @Override
    protected void init() {
        mVideoView = findViewById(R.id.mVideoView);
        TextView nameTV = findViewById(R.id.tvName);
        String id = getIntent().getStringExtra("id");
        // Null when the key isn't in the loaded config; the thread below handles that case.
        SourceBean site = ApiConfig.get().getSiteBean(getIntent().getStringExtra("sourceKey"));
        new Thread(() -> {
            // A record may name a site the config no longer has.
            List<Movie.Video> list = site == null ? null : ApiConfig.get().getVideos(site, "ids", id);
            // Covers both the missing site and getVideos returning an empty list after a failed
            // request or parse.
            if (NullUtil.isNull(list)) {
                runOnUiThread(() -> nameTV.setText("未找到影片"));
                return;
            }
            Movie.Video video = list.get(0);
            // First episode of the first source: "name$url".
            String[] episode = video.playUrl.split("\\$\\$\\$")[0].split("#")[0].split("\\$");
            VodInfo info = new VodInfo();
            info.id = video.id;
            info.sourceKey = video.sourceKey;
            info.name = video.name;
            info.pic = video.pic;
            info.playNote = episode[0];
            // REPLACE on the site and id key moves a rewatched video to the newest place in the
            // history.
            RoomDataManger.insertVodRecord(info);
            runOnUiThread(() -> {
                nameTV.setText(video.name);
                ((TextView) findViewById(R.id.tvNote)).setText(video.note);
                ((TextView) findViewById(R.id.tvDes)).setText(video.des);
                Glide.with(this).load(video.pic).into((ImageView) findViewById(R.id.ivThumb));
                // The last piece is the URL; the first is the episode name saved as playNote.
                mVideoView.setUrl(episode[episode.length - 1]);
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
