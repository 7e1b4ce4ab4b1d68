package com.github.tvbox.osc.util;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayerHelper {
    /**
     * The home header clip: system player, default scale, played in a loop.
     */
    public static void updateHomeCfg(VideoView videoView) {
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        videoView.setLooping(true);
    }
}
