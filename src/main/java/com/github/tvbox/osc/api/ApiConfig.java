package com.github.tvbox.osc.api;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.LiveChannel;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.google.gson.Gson;
import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video config from the URL in Hawk "api_url": the sites and the groups of live channels.
 * The loading and fetching methods block, so they run off the UI thread.
 */
public class ApiConfig {
    private static final ApiConfig instance = new ApiConfig();
    private volatile Config config = new Config();

    private static class Config {
        List<SourceBean> sites = new ArrayList<>();
        List<LiveGroup> lives = new ArrayList<>();
    }

    private static class LiveGroup {
        List<LiveChannel> channels = new ArrayList<>();
    }

    public static ApiConfig get() {
        return instance;
    }

    /**
     * False, keeping the old config, when it can't be fetched or parsed.
     */
    public boolean loadConfig() {
        String json = HttpDoRequest.getInstance(App.getInstance()).doGetRequestInOkGo(Hawk.get("api_url", ""), null, false, 0);
        try {
            Config c = new Gson().fromJson(json, Config.class);
            if (c != null && c.sites != null) {
                config = c;
                return true;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return false;
    }

    public List<SourceBean> getSiteBeanList() {
        return config.sites;
    }

    public SourceBean getSiteBean(String key) {
        for (SourceBean site : config.sites) {
            if (site.key.equals(key))
                return site;
        }
        return null;
    }

    public LiveChannel getLiveChannel(String name) {
        for (LiveGroup group : config.lives) {
            for (LiveChannel channel : group.channels) {
                if (channel.name.equals(name))
                    return channel;
            }
        }
        return null;
    }

    /**
     * The first site's home list.
     */
    public List<Movie.Video> getHomeVideos() {
        List<SourceBean> sites = config.sites;
        return sites.isEmpty() ? new ArrayList<>() : getVideos(sites.get(0), null, null);
    }

    /**
     * Asks the site's CMS API with ac=detail and key=value ("wd" a word, "ids" an id, null the
     * home list). Empty on any failure.
     */
    public List<Movie.Video> getVideos(SourceBean site, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("ac", "detail");
        if (key != null)
            params.put(key, value);
        String json = HttpDoRequest.getInstance(App.getInstance()).doGetRequestInOkGo(site.api, params, false, 0);
        try {
            Movie movie = new Gson().fromJson(json, Movie.class);
            if (movie != null && movie.list != null) {
                for (Movie.Video video : movie.list) {
                    video.sourceKey = site.key;
                }
                return movie.list;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return new ArrayList<>();
    }
}
