package com.obnerel.commonsurport.http;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.StringUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP GET; call it off the main thread.
 */
public class HttpDoRequest {
    private static final String TAG = "HttpDoRequest";
    private static HttpDoRequest sInstance;

    public static synchronized HttpDoRequest getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpDoRequest();
        }
        return sInstance;
    }

    /**
     * Returns the body as UTF-8, or null on any failure or a status other than 200. params, when
     * not null, are appended URL-encoded as the query. The cache flag and time are not used: every
     * call goes to the network.
     */
    public String doGetRequestInOkGo(String url, Map<String, String> params, boolean cache, long cacheTime) {
        HttpURLConnection conn = null;
        try {
            StringBuilder sb = new StringBuilder(url);
            if (params != null) {
                char sep = url.contains("?") ? '&' : '?';
                for (Map.Entry<String, String> e : params.entrySet()) {
                    sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    sep = '&';
                }
            }
            conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                MLog.w(TAG, "GET " + sb + " status " + conn.getResponseCode());
                return null;
            }
            return StringUtil.stream2String(conn.getInputStream(), "UTF-8");
        } catch (Exception e) {
            MLog.w(TAG, "GET " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
