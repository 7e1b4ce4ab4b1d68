package com.github.tvbox.osc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of a site's CMS API: {"list":[...]}.
 */
public class Movie {
    public List<Video> list;

    public static class Video {
        @SerializedName("vod_id")
        public String id;
        @SerializedName("vod_name")
        public String name;
        @SerializedName("vod_pic")
        public String pic;
        @SerializedName("vod_remarks")
        public String note;
        @SerializedName("type_name")
        public String type;
        /**
         * Key of the site the video came from.
         */
        public String sourceKey;
        @SerializedName("vod_content")
        public String des;
        /**
         * Episodes "name$url#name$url", sources split by "$$$".
         */
        @SerializedName("vod_play_url")
        public String playUrl;
    }
}
