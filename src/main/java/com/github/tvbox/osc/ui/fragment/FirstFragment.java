/*
 * Builds the home page: a header with shortcut tiles, a muted preview video player and a
 * membership badge, sitting above a focusable grid of recommended titles that loads more items
 * from a remote search endpoint. init sets things up in a fixed order. It inflates the header
 * first, then initGridView creates the adapter and attaches that header, then getRecommendVideos
 * fills the grid from one of three sources chosen by a stored setting. Background work runs on a
 * three-thread pool, and each result is posted back to the UI thread before views or the adapter
 * are touched. The preview player steps through a server-supplied clip list, and imgList and
 * mVideoIndex are shared by fetching, playback and click handling.
 */
package com.github.tvbox.osc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brief.movie.R;
import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.base.BaseLazyFragment;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.cache.RoomDataManger;
import com.github.tvbox.osc.ui.activity.AppRecommendActivity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.SearchActivity;
import com.github.tvbox.osc.ui.activity.UiHelper;
import com.github.tvbox.osc.ui.adapter.HomeHotVodAdapter;
import com.github.tvbox.osc.ui.tv.widget.LoadMoreView;
import com.github.tvbox.osc.util.FastClickCheckUtil;
import com.github.tvbox.osc.util.PlayerHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.json.JSONUtils;
import com.obnerel.commonsurport.util.AssetsLoader;
import com.obnerel.commonsurport.util.DateUtil;
import com.obnerel.commonsurport.util.MathUtil;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.sybera.bean.RspImgList;
import com.sybera.bean.RspUser;
import com.sybera.update.HttpUtil;
import com.sybera.update.ReportConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.doikki.videoplayer.player.VideoView;

public class FirstFragment extends BaseLazyFragment implements View.OnClickListener {


    private TvRecyclerView mHotGridView;
    private HomeHotVodAdapter mAdapter;
    /**
     * Receives the titles parsed from the bundled recommend.json. The list is appended to, not
     * replaced, and then handed to the adapter as its data.
     */
    private List<Movie.Video> mDoubanVideos = new ArrayList<>();
    /**
     * Supplied through newInstance or setRecommendVideos. It is shown only when the stored
     * home_rec setting is 1, and may be null, in which case the grid stays empty.
     */
    private List<Movie.Video> mRecommendVideos;
    private ExecutorService mExecutorService;
    /**
     * Offset passed to the next load-more request. It starts at 0 and grows by 20 after each
     * request is submitted, so successive pages ask for 0, 20, 40 and so on.
     */
    private int mStart = 0;
    private View mHeadView;
    private TextView mVipTV;
    private ImageView mVipBGImg;
    private TextView mVideoNameTV;
    private TextView mVideoBriefTV;
    private VideoView mVideoView;
    private ImageView mVideoPreImg;
    private ImageView mMuteImg;

    /**
     * Clip entries for the header player. They are filled only inside getImageList's UI-thread
     * callback, and the list stays empty when the first-launch-to-live setting skips that fetch.
     */
    private List<RspImgList.ImgBean> imgList;
    private RspImgList.ImgBean mCurrentImgBean;
    private SPDataUtil mSpDataUtil;


    /**
     * Position in imgList of the clip now playing. nextVideoPlay increments it before reading, so
     * the stored value always points at the last clip started.
     */
    private int mVideoIndex = 0;
    private TextView mVipTitleTV;


    /**
     * Factory that stores the given list for the home_rec == 1 case. It returns the same instance
     * so the call can be chained.
     */
    public static FirstFragment newInstance(List<Movie.Video> recVod) {
        return new FirstFragment().setRecommendVideos(recVod);
    }

    public FirstFragment setRecommendVideos(List<Movie.Video> recVod) {
        this.mRecommendVideos = recVod;
        return this;
    }

    /**
     * Stops the header player and shuts down the pool. shutdown stops new submissions, while tasks
     * already queued still run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * The player resumes only if the fragment is visible, so a hidden fragment coming back to the
     * foreground stays paused. The badge is refreshed every time so it matches the stored user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && isVisible()) {
            mVideoView.resume();
        }
        showVip();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.resume();
            }
            showVip();
        }
    }

    @Override
    protected void init() {
        mSpDataUtil = new SPDataUtil(getContext());
        // Inflated without a parent. initGridView attaches it as the grid adapter's header.
        mHeadView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.first_frg_head, null);
        // Header tiles. Each is a click target routed through onClick and scales on focus through
        // focusChangeListener.
        FrameLayout liveLayout = mHeadView.findViewById(R.id.fl_live);
        FrameLayout searchLayout = mHeadView.findViewById(R.id.fl_go_search);
        FrameLayout userLayout = mHeadView.findViewById(R.id.fl_user);
        FrameLayout favoriteLayout = mHeadView.findViewById(R.id.fl_favorite);
        FrameLayout settingLayout = mHeadView.findViewById(R.id.fl_setting);
        FrameLayout pushLayout = mHeadView.findViewById(R.id.fl_push);

        mVipTitleTV = mHeadView.findViewById(R.id.vip_title_tv);
        mVipTV = mHeadView.findViewById(R.id.tv_video_name);
        mVipBGImg = mHeadView.findViewById(R.id.setting_btn_img);
        mVideoNameTV = mHeadView.findViewById(R.id.video_name_tv);
        mVideoBriefTV = mHeadView.findViewById(R.id.video_brief_tv);
        mVideoView = mHeadView.findViewById(R.id.mVideoView);
        FrameLayout frameLayout = mHeadView.findViewById(R.id.video_frame_layout);
        mVideoPreImg = mHeadView.findViewById(R.id.video_pre_img);
        mMuteImg = mHeadView.findViewById(R.id.mute_img);


        // The grid comes from the fragment's own layout, not the header. The header is inserted
        // into the grid as its adapter header.
        mHotGridView = (TvRecyclerView) findViewById(R.id.tvHotList);


        // The single null check on the live tile guards all the listener wiring below, on the
        // basis that every header view comes from the same inflated layout.
        if (liveLayout != null) {
            liveLayout.setOnClickListener(this);
            searchLayout.setOnClickListener(this);
            userLayout.setOnClickListener(this);
            settingLayout.setOnClickListener(this);
            pushLayout.setOnClickListener(this);
            favoriteLayout.setOnClickListener(this);
            frameLayout.setOnClickListener(this);
            mVideoView.setOnClickListener(this);
            mVideoPreImg.setOnClickListener(this);
            mMuteImg.setOnClickListener(this);
            mVideoView.setOnFocusChangeListener(focusChangeListener);
            mVideoPreImg.setOnFocusChangeListener(focusChangeListener);
            mMuteImg.setOnFocusChangeListener(focusChangeListener);
            liveLayout.setOnFocusChangeListener(focusChangeListener);
            searchLayout.setOnFocusChangeListener(focusChangeListener);
            userLayout.setOnFocusChangeListener(focusChangeListener);
            settingLayout.setOnFocusChangeListener(focusChangeListener);
            pushLayout.setOnFocusChangeListener(focusChangeListener);
            favoriteLayout.setOnFocusChangeListener(focusChangeListener);
            frameLayout.setOnFocusChangeListener(focusChangeListener);
        }

        imgList = new ArrayList<>();

        // Must exist before getRecommendVideos and getImageList run, because both submit work to
        // it.
        mExecutorService = Executors.newFixedThreadPool(3);
        // initGridView must run before getRecommendVideos, since that method writes straight into
        // mAdapter.
        initGridView();
        setLoadSir(mHotGridView);
        getRecommendVideos();

        initVideoView();

        // A nonzero pre_key_home_first setting opens the live player at once and skips fetching
        // the preview clips. In that case imgList stays empty until nextVideoPlay triggers a
        // fetch.
        if (mSpDataUtil.getIntValue("pre_key_home_first", 0) != 0) {
            jumpLive();
        } else {
            getImageList();
        }

        showVip();
    }

    /**
     * Resets the badge to the non-member title and image first, then switches to the member state
     * only when the stored user_key JSON parses to a user with vip set. A missing or unparsable
     * user therefore shows the non-member badge.
     */
    private void showVip() {
        if (mVipTitleTV == null || mVipBGImg == null)
            return;
        mVipTitleTV.setText("购买会员");
        mVipBGImg.setImageResource(R.drawable.vip_no);
        String json = mSpDataUtil.getStringValue("user_key");

        RspUser.User user = JSONUtils.fromJson(json, RspUser.User.class);
        if (user != null && user.vip) {
            mVipTitleTV.setText("尊贵会员");
            mVipBGImg.setImageResource(R.drawable.vip);
        }
    }

    /**
     * Releases any earlier playback, starts the player muted and applies the home player settings.
     * It then registers the listener that reveals the video once playback begins.
     */
    private void initVideoView() {
        if (mVideoView == null)
            return;
        mVideoView.release();
        mVideoView.setMute(true);
        PlayerHelper.updateHomeCfg(mVideoView);
        addStateListener();
    }

    /**
     * Release must come before setUrl so the previous clip's resources are freed. showPreImg runs
     * after start, so the placeholder covers the surface until the state listener calls
     * showVideoView.
     */
    private void playVideo(String videoUrl, String preImgUrl) {
        if (mVideoView == null)
            return;

        mVideoView.release();
        mVideoView.setUrl(videoUrl);
        mVideoView.start();
        showPreImg(preImgUrl);
    }

    private void showVideoView() {
        mVideoPreImg.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * When the URL is null or empty, nothing changes and the current view stays visible. Otherwise
     * the bundled placeholder drawable is shown and the video hidden, so the URL only decides
     * whether the placeholder appears.
     */
    private void showPreImg(String preImgUrl) {
        if (NullUtil.isNull(preImgUrl))
            return;
        mVideoPreImg.setImageResource(R.drawable.player_home);
        mVideoPreImg.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
    }

    /**
     * 更新视频简介
     */
    private void updateVideoBrief(RspImgList.ImgBean imgBean) {
        mVideoNameTV.setText(imgBean.title);
        mVideoBriefTV.setText(imgBean.brief);
    }

    /**
     * 从服务端获取播放视频列表
     */
    private void getImageList() {
        // The network call runs on the pool, and the list update and scheduling run on the UI
        // thread. After a successful fetch, the first clip starts 10000 ms later. An empty or
        // failed response leaves imgList untouched and schedules nothing.
        L.d("getImageList()");
        mExecutorService.submit(() -> {
            RspImgList rsp = HttpUtil.getImgList(getContext());
            requireActivity().runOnUiThread(() -> {
                if (rsp != null && !NullUtil.isNull(rsp.resultData)) {
                    imgList.clear();
                    for (RspImgList.ImgBean bean : rsp.resultData) {
                        imgList.add(bean);
                    }
                    // nextVideoPlay increments before playing, so the clip shown is the one after
                    // this index. With 5 entries, an index of 4 becomes 5 and wraps to 0.
                    mVideoIndex = MathUtil.getRandomInt(imgList.size());
                    mHeadView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextVideoPlay();
                        }
                    }, 10000);
                }

            });
        });
    }


    private void initGridView() {
        if (mHotGridView == null)
            return;

        // Column count depends on isBaseOnWidth: 5 when it returns true, 6 otherwise.
        mHotGridView.setLayoutManager(new V7GridLayoutManager(this.mContext, isBaseOnWidth() ? 5 : 6));
        mAdapter = new HomeHotVodAdapter();
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks are refused with a toast until the site list from ApiConfig is available.
            if (NullUtil.isNull(ApiConfig.get().getSiteBeanList())) {
                Toast.makeText(mContext, "配置文件获取中，请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
            Movie.Video item = (Movie.Video) adapter.getItem(position);
            // Items with an id open the detail page, and all others open a keyword search by name.
            // Entries built by parseJson never set an id, so they always go to search.
            if (item.id != null && !item.id.isEmpty()) {
                UiHelper.jumpDetailAct((BaseActivity) getActivity(), item);
            } else {
                Intent newIntent = new Intent(mContext, SearchActivity.class);
                newIntent.putExtra("title", item.name);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(newIntent);
            }
        });
        // Requests the page at the current offset, then advances mStart by 20. The background task
        // captures the value passed in, so the increment does not affect the request already sent.
        mAdapter.setOnLoadMoreListener(() -> {
            mAdapter.setEnableLoadMore(true);
            getMoreVideos(mStart);
            mStart += 20;
        }, mHotGridView);
        mAdapter.setLoadMoreView(new LoadMoreView());
        mHotGridView.setOnItemListener(new TvRecyclerView.OnItemListener() {

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Shrinks the item losing selection back to normal size.
                itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(new BounceInterpolator()).start();
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Enlarges the newly selected item by 5 percent, giving a focus cue on a TV
                // remote.
                itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).setInterpolator(new BounceInterpolator()).start();
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
        mHotGridView.setAdapter(mAdapter);

    }


    private void getRecommendVideos() {
        // Chooses the grid source: 1 uses the list passed in, 2 builds entries from up to 100
        // stored watch records, and any other value parses the bundled recommend.json on the pool
        // while showing the loading state.
        int typeHomeRec = Hawk.get("home_rec", 0);
        if (typeHomeRec == 1) {
            if (mRecommendVideos != null) {
                mAdapter.setNewData(mRecommendVideos);
            }
            showSuccess();
        } else if (typeHomeRec == 2) {
            List<VodInfo> allVodRecord = RoomDataManger.getAllVodRecord(100);
            List<Movie.Video> list = new ArrayList<>();
            for (VodInfo vodInfo : allVodRecord) {
                Movie.Video vod = new Movie.Video();
                vod.id = vodInfo.id;
                vod.sourceKey = vodInfo.sourceKey;
                vod.name = vodInfo.name;
                vod.pic = vodInfo.pic;
                // Records with a play note get it as the item note, with a fixed label in front,
                // so the grid shows where viewing stopped.
                if (vodInfo.playNote != null && !vodInfo.playNote.isEmpty()) {
                    vod.note = "上次看到" + vodInfo.playNote;
                }
                list.add(vod);
            }
            mAdapter.setNewData(list);
            showSuccess();
        } else {
            showLoading();
            // Parsing runs off the UI thread. showSuccess and setNewData are posted back to the UI
            // thread even when parsing produced nothing, so the loading state always ends.
            mExecutorService.submit(() -> {
                String movieStr = new AssetsLoader(getContext()).getStrFromAssetsFile("recommend.json");
                ArrayList<Movie.Video> doubanVideos = parseJson(movieStr);
                if (!NullUtil.isNull(doubanVideos)) {
                    mDoubanVideos.addAll(doubanVideos);
                }
                mActivity.runOnUiThread(() -> {
                    showSuccess();
                    mAdapter.setNewData(mDoubanVideos);
                });
            });
        }
    }

    /**
     * Queries the remote endpoint for titles from a two-year window ending at the year DateUtil
     * returns. If it returns Y, the range is Y-1,Y. The start offset selects the page.
     */
    private void getMoreVideos(int start) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                int lastYear = DateUtil.getLastNYear(0);
                String url = "https://movie.douban.com/j/new_search_subjects?year_range=" + (lastYear - 1) + "," + lastYear + "&start=" + start;
                String result = HttpDoRequest.getInstance(getContext()).doGetRequestInOkGo(url, null, true, 300000L);
                List<Movie.Video> listMore = parseJson(result);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        L.d(url + " result=" + result);
                        // loadMoreComplete runs whether or not items arrived, so the load-more
                        // footer is always reset after a request.
                        if (!NullUtil.isNull(listMore)) {
                            mAdapter.addData(listMore);
                        }
                        mAdapter.loadMoreComplete();
                    }
                });
            }
        });
    }

    /**
     * Expects an object whose data array holds objects with title, rate and cover, which map to
     * name, note and pic. Any failure, including null input or a missing field, is logged and
     * returns what was parsed before the error, possibly an empty list.
     */
    private ArrayList<Movie.Video> parseJson(String json) {
        ArrayList<Movie.Video> listVideo = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            JsonArray jsonArray = jsonObject.getAsJsonArray("data");
            for (JsonElement item : jsonArray) {
                JsonObject object = (JsonObject) item;
                Movie.Video v = new Movie.Video();
                v.name = object.get("title").getAsString();
                v.note = object.get("rate").getAsString();
                v.pic = object.get("cover").getAsString();
                listVideo.add(v);
            }
        } catch (Throwable th) {
            L.e(th);
        }
        return listVideo;
    }


    @Override
    public void onClick(View v) {
        FastClickCheckUtil.check(v);
        // The three channel tiles and the live tile all open the live player, each with a
        // different default channel name.
        if (v.getId() == R.id.fl_live) {
            jumpLive();
        } else if (v.getId() == R.id.fl_go_search) {
            jumpOldMovie();
        } else if (v.getId() == R.id.fl_favorite) {
            jumpMusic();
        } else if (v.getId() == R.id.fl_setting) {
            UiHelper.showBuyVipDlg(getActivity());
        } else if (v.getId() == R.id.fl_push) {
            jumpJustSoso();
        } else if (v.getId() == R.id.fl_user) {
            jumpActivity(AppRecommendActivity.class);
        } else if (v.getId() == R.id.mVideoView || v.getId() == R.id.video_pre_img) {
            jumpToSearchVideo();
        } else if (v.getId() == R.id.video_frame_layout) {
            nextVideoPlay();
        } else if (v.getId() == R.id.mute_img) {
            // Toggles mute and then reads the new state back, so the icon always matches the
            // player.
            mVideoView.setMute(!mVideoView.isMute());
            if (mVideoView.isMute()) {
                mMuteImg.setImageResource(R.drawable.mute);
            } else {
                mMuteImg.setImageResource(R.drawable.mute_un);
            }

        }
    }

    public void release() {
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * The jump methods share one pattern. Each reads the ReportConfig stored under config_key,
     * falls back to a built-in channel name when the matching field is missing or empty, writes
     * that name to last_live_channel_name in Hawk, and then starts LivePlayActivity.
     */
    private void jumpMusic() {
        SPDataUtil spDataUtil = new SPDataUtil(getContext());
        ReportConfig config = (ReportConfig) spDataUtil.getObjectValue("config_key");
        String values = "伤感情歌";
        if (config != null && !NullUtil.isNull(config.music)) {
            values = config.music;
        }
        Hawk.put("last_live_channel_name", values);
        jumpActivity(LivePlayActivity.class);
    }

    private void jumpOldMovie() {
        SPDataUtil spDataUtil = new SPDataUtil(getContext());
        ReportConfig config = (ReportConfig) spDataUtil.getObjectValue("config_key");
        String values = "经典影院";
        if (config != null && !NullUtil.isNull(config.oldMovie)) {
            values = config.oldMovie;
        }
        Hawk.put("last_live_channel_name", values);
        jumpActivity(LivePlayActivity.class);
    }

    private void jumpJustSoso() {
        SPDataUtil spDataUtil = new SPDataUtil(getContext());
        ReportConfig config = (ReportConfig) spDataUtil.getObjectValue("config_key");
        String values = "好莱坞大片";
        if (config != null && !NullUtil.isNull(config.justsoso)) {
            values = config.justsoso;
        }
        Hawk.put("last_live_channel_name", values);
        jumpActivity(LivePlayActivity.class);
    }

    private void jumpLive() {
        SPDataUtil spDataUtil = new SPDataUtil(getContext());
        ReportConfig config = (ReportConfig) spDataUtil.getObjectValue("config_key");
        String values = "CCTV1综合";
        if (config != null && !NullUtil.isNull(config.liveChannel)) {
            values = config.liveChannel;
        }
        Hawk.put("last_live_channel_name", values);
        jumpActivity(LivePlayActivity.class);
    }


    /**
     * Does nothing when no clips have loaded or the index is out of range. Search terms containing
     * CCTV are treated as live channel names and open the live player rather than the search page.
     */
    private void jumpToSearchVideo() {
        if (NullUtil.isNull(imgList)) {
            return;
        }
        if (mVideoIndex < imgList.size()) {
            if (imgList.get(mVideoIndex).searchWd.contains("CCTV")) {
                Hawk.put("last_live_channel_name", imgList.get(mVideoIndex).searchWd);
                jumpActivity(LivePlayActivity.class);
                return;
            }

            Intent newIntent = new Intent(mContext, SearchActivity.class);
            newIntent.putExtra("title", imgList.get(mVideoIndex).searchWd);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mActivity.startActivity(newIntent);
        }

    }


    /**
     * An empty clip list starts a fetch instead, which will call back here after its delay.
     * Otherwise it advances the index with wraparound, plays the clip with its preview URL, and
     * updates the title and brief text.
     */
    final void nextVideoPlay() {

        if (NullUtil.isNull(imgList)) {
            getImageList();
            return;
        }
        mVideoIndex++;
        if (mVideoIndex >= imgList.size()) {
            mVideoIndex = 0;
        }
        mCurrentImgBean = imgList.get(mVideoIndex);
        playVideo(mCurrentImgBean.videoUrl, mCurrentImgBean.url);
        updateVideoBrief(mCurrentImgBean);

    }

    private void addStateListener() {
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                // Logged for diagnostics only, with no effect on the UI.
                L.d("player State =" + playerState);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                L.d("playState =" + playState);
                // show the video once it is prepared or playing
                if (playState == VideoView.STATE_PREPARED || playState == VideoView.STATE_PLAYING) {
                    mVideoView.post(() -> showVideoView());
                }

            }

        });
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    /**
     * Shared by every header tile and the player views. Focused views grow by 2 percent and return
     * to normal size when focus leaves.
     */
    private View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            v.animate().scaleX(1.02f).scaleY(1.02f).setDuration(300).setInterpolator(new BounceInterpolator()).start();
        } else {
            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(new BounceInterpolator()).start();
        }
    };
}
