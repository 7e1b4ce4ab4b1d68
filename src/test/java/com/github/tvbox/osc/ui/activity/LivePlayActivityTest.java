/*
 * Opens LivePlayActivity with a channel name stored in Hawk and checks which stream it plays. A
 * known name plays its stream URL under the backend base, and an unknown name is reported in the
 * channel title.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {
    /**
     * Base URL returned by TestUtil.useBackend; expected stream URLs are built from it.
     */
    private String base;

    @Before
    public void setUp() {
        base = TestUtil.useBackend(RuntimeEnvironment.getApplication());
        // MediaInfo(1000, 0) gives every source a one-second duration and no preparation delay, so
        // playback can reach STATE_PLAYING.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * The name must be in Hawk before setup(), since the activity reads it on creation. The wait
     * assumes a dialog has been shown; it ends once that loading dialog closes.
     */
    private TextView open(String name) {
        Hawk.put("last_live_channel_name", name);
        LivePlayActivity act = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        TextView nameTV = act.findViewById(R.id.tvChannelName);
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return nameTV;
    }

    @Test
    public void playsChannelByName() {
        TextView nameTV = open("伤感情歌");
        assertEquals("伤感情歌", nameTV.getText().toString());
        VideoView video = nameTV.getRootView().findViewById(R.id.mVideoView);
        // mUrl is private in the player, so it is read by reflection.
        assertEquals(base + "/live/songs.mp4", ReflectionHelpers.getField(video, "mUrl"));
        TestUtil.waitFor(() -> video.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }

    @Test
    public void unknownNameIsSaid() {
        // For a name with no matching channel, the title view reads "channel not found: " followed
        // by that name.
        assertEquals("未找到频道：无此台", open("无此台").getText().toString());
    }
}
