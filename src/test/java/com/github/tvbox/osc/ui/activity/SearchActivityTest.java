/*
 * Runs a title search in SearchActivity, opens the one hit in DetailActivity, and checks that the
 * first episode plays and that a watch record is written.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void searchThenDetailPlaysAndRecords() {
        String base = TestUtil.useBackend(RuntimeEnvironment.getApplication());
        // Search view mode 0 lays results out as plain TextView rows, which the cast below relies
        // on.
        Hawk.put("search_view", 0);
        // One-second duration and no preparation delay, so the detail page's player can reach
        // STATE_PLAYING.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent search = new Intent().putExtra("title", "山村");
        SearchActivity act = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        RecyclerView rv = act.findViewById(R.id.mGridView);
        // The search finishes asynchronously; "山村" matches exactly one video.
        TestUtil.waitFor(() -> rv.getChildCount() == 1);
        // Row text joins the site name, title, type and update note, separated by spaces.
        assertEquals("本机影视  山村往事 剧情片 更新至2集", ((TextView) rv.getChildAt(0)).getText().toString());

        rv.getChildAt(0).performClick();
        // DetailActivity is not started by Robolectric on its own, so it is built here from the
        // intent the search row fired.
        Intent detail = shadowOf(act).getNextStartedActivity();
        DetailActivity da = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        VideoView video = da.findViewById(R.id.mVideoView);
        TestUtil.waitFor(() -> video.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // The first episode's URL is played from the backend base.
        assertEquals(base + "/live/v102-1.mp4", ReflectionHelpers.getField(video, "mUrl"));
        assertEquals("山村往事", ((TextView) da.findViewById(R.id.tvName)).getText().toString());
        // The most recent record holds the video id, its source key and the first-episode note.
        VodInfo record = RoomDataManger.getAllVodRecord(1).get(0);
        assertEquals("102 local 第1集", record.id + " " + record.sourceKey + " " + record.playNote);
    }
}
