/*
 * Exercises HomeActivity under Robolectric by starting it in different home-list modes and
 * activation states, then clicking the hot grid, header buttons, clip player and exit dialog.
 * Every test first calls start, which points the app at the TestUtil backend, stores the
 * activation flag and the "home_rec" mode, builds the activity and waits for the grid to fill.
 * Each later call to start replaces ctl, act and grid, so any view read after it belongs to the
 * new activity. Assertions on navigation go through next, which pops the next started intent from
 * the application shadow and checks its target class.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.github.tvbox.osc.ui.adapter.HomeHotVodAdapter;
import com.github.tvbox.osc.ui.dialog.ActiveDialog;
import com.github.tvbox.osc.ui.dialog.HomeDialog;
import com.github.tvbox.osc.ui.dialog.TipDialog;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.orhanobut.hawk.Hawk;
import com.sybera.update.ReportConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    static {
        // Load more asks douban over https: a dead local proxy makes that fail without leaving the machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
    }

    /**
     * Shared by every test, and SPDataUtil writes through it, so preference values saved here are
     * the ones HomeActivity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SPDataUtil sp = new SPDataUtil(app);
    private ActivityController<HomeActivity> ctl;
    private HomeActivity act;
    private RecyclerView grid;

    /**
     * Preferences must be written before setup(), because the activity reads them while it is
     * being created; homeRec picks the source of the hot list (0, 1 and 2 each give different data
     * below).
     */
    private void start(int homeRec, boolean actived) {
        TestUtil.useBackend(app);
        sp.saveBooleanValue("pre_key_actived", actived);
        Hawk.put("home_rec", homeRec);
        ctl = Robolectric.buildActivity(HomeActivity.class).setup();
        act = ctl.get();
        // More than one child is required because child 0 is not a data row: in
        // handedListAndWatchRecords, clicking child 1 opens the item at data index 0.
        TestUtil.waitFor(() -> (grid = act.findViewById(R.id.tvHotList)) != null && grid.getChildCount() > 1);
    }

    private List<Movie.Video> data() {
        return ((HomeHotVodAdapter) grid.getAdapter()).getData();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
    }

    /**
     * Pops the queue of started activities, so each started intent can be checked only once; if
     * nothing was started, getComponent throws on the null intent.
     */
    private Intent next(Class<?> cls) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private void assertLive(String channel) {
        next(LivePlayActivity.class);
        assertEquals(channel, Hawk.get("last_live_channel_name"));
    }

    @Test
    public void hotGridFromAssetsClicksAndLoadMore() {
        // Mode 0 with activation set yields six hot items, and the row at child 1 leads to
        // SearchActivity carrying the item's title.
        start(0, true);
        assertEquals(6, data().size());
        grid.getChildAt(1).performClick();
        assertEquals("流浪地球", next(SearchActivity.class).getStringExtra("title"));

        // With an empty site list, the click shows a "config is loading, please wait" toast and
        // starts no activity.
        ApiConfig.get().getSiteBeanList().clear(); // as before the config has loaded
        grid.getChildAt(2).performClick();
        assertEquals("配置文件获取中，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Scrolling to position 6, just past the six items, triggers load more; the request goes
        // through the dead proxy, the log reports a null result for start=0, and the list stays at
        // six.
        grid.scrollToPosition(6);
        TestUtil.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("&start=0 result=null")));
        assertEquals(6, data().size());
    }

    @Test
    public void handedListAndWatchRecords() {
        // Mode 1 lists items whose first id is "101"; a click opens DetailActivity with that id
        // and the "local" source key.
        start(1, true);
        assertEquals("101", data().get(0).id);
        grid.getChildAt(1).performClick();
        Intent detail = next(DetailActivity.class);
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals("local", detail.getStringExtra("sourceKey"));

        // A watch record stored before the next start shows up first in mode 2, with its play note
        // prefixed by "last watched up to".
        VodInfo v = new VodInfo();
        v.id = "102";
        v.sourceKey = "local";
        v.name = "山村往事";
        v.playNote = "第2集";
        RoomDataManger.insertVodRecord(v);
        start(2, true);
        assertEquals("山村往事", data().get(0).name);
        assertEquals("上次看到第2集", data().get(0).note);
    }

    @Test
    public void headerButtons() {
        start(0, true);
        // The liveChannel of the saved ReportConfig is used only by the first button; the other
        // three buttons each open a fixed channel.
        ReportConfig cfg = new ReportConfig();
        cfg.liveChannel = "CCTV5体育";
        sp.saveObjectValue("config_key", cfg);
        int[] ids = {R.id.fl_live, R.id.fl_go_search, R.id.fl_favorite, R.id.fl_push};
        String[] names = {"CCTV5体育", "经典影院", "伤感情歌", "好莱坞大片"};
        for (int k = 0; k < ids.length; k++) {
            click(ids[k]);
            assertLive(names[k]);
        }
        click(R.id.fl_user);
        next(AppRecommendActivity.class);
        click(R.id.fl_setting);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);

        // With no saved config and the home_first flag set to 1, a fresh start goes straight to
        // LivePlayActivity on the fallback channel.
        sp.saveObjectValue("config_key", null);
        sp.saveIntValue("pre_key_home_first", 1);
        start(0, true);
        assertLive("CCTV1综合");
    }

    @Test
    public void clipPlayer() throws Exception {
        // Every data source gets default media info, so the shadow player can prepare any clip
        // URL.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        start(0, true);
        VideoView vv = act.findViewById(R.id.mVideoView);
        Field f = BaseVideoView.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        // The main looper is advanced one second per poll; the preview image going GONE means a
        // clip has begun playing.
        TestUtil.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return act.findViewById(R.id.video_pre_img).getVisibility() == View.GONE;
        });
        String url = (String) f.get(vv);
        for (int k = 0; k < 2; k++) {
            click(R.id.video_frame_layout);
            // Java evaluates the old url before the assignment, so this checks that a frame click
            // switched clips and also keeps the new URL for the next round. Clicking the video
            // then opens live TV for clip2.mp4 and a title search for any other clip.
            assertNotEquals(url, url = (String) f.get(vv));
            click(R.id.mVideoView);
            if (url.endsWith("clip2.mp4")) {
                assertLive("CCTV1综合");
            } else {
                assertEquals("星际远航", next(SearchActivity.class).getStringExtra("title"));
            }
        }
        // The first click turns sound on, so the player starts muted; each click also swaps the
        // icon drawable.
        ImageView mute = act.findViewById(R.id.mute_img);
        click(R.id.mute_img);
        assertFalse(vv.isMute());
        assertEquals(R.drawable.mute_un, shadowOf(mute.getDrawable()).getCreatedFromResId());
        click(R.id.mute_img);
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void activationVipBadgeAndExit() {
        // Without activation, ActiveDialog is shown and the badge offers to buy membership.
        start(0, false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActiveDialog);
        TextView vip = act.findViewById(R.id.vip_title_tv);
        assertEquals("购买会员", vip.getText().toString());
        // A stored user JSON with vip true is picked up only after pause and resume, and the badge
        // then shows the member title.
        sp.saveStringValue("user_key", "{\"vip\":true}");
        ctl.pause().resume();
        assertEquals("尊贵会员", vip.getText().toString());

        // Back opens HomeDialog; cancel dismisses it without finishing the activity, while a
        // second back followed by OK finishes it.
        act.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof HomeDialog);
        d.findViewById(R.id.lv_exit_cancle).performClick();
        assertFalse(d.isShowing() || act.isFinishing());
        act.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.lv_exit_ok).performClick();
        assertTrue(act.isFinishing());
    }
}
