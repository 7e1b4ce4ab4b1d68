package com.sybera.update;

import android.app.Activity;
import android.content.Context;

import com.github.tvbox.osc.bean.InitBean;
import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.json.JSONUtils;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.sybera.UiConstans;
import com.sybera.bean.RspAppList;
import com.sybera.bean.RspImgList;
import com.sybera.bean.RspOrder;
import com.sybera.bean.RspUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls of the backend, blocking, so run them off the main thread. Each returns null when the
 * server can't be reached or answers something unparsable.
 */
public class HttpUtil {
    // The backend's paths lie beside INIT_INFO_URL's, e.g. "/tvbox/app/".
    private static final String INIT_PATH = UiConstans.INIT_INFO_URL.substring(UiConstans.HOST.length());
    private static final String DIR = INIT_PATH.substring(0, INIT_PATH.lastIndexOf('/') + 1);

    private static <T> T get(Context context, String path, Class<T> cls, String... keyValues) {
        // "server_host" points the app at another server than the fixed HOST, e.g. a local one.
        String host = new SPDataUtil(context).getStringValue("server_host");
        String url = (NullUtil.isNull(host) ? UiConstans.HOST : host) + path;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        String body = HttpDoRequest.getInstance(context).doGetRequestInOkGo(url, params, false, 0);
        L.d(url + " -> " + body);
        return JSONUtils.fromJson(body, cls);
    }

    public static RspAppList getRecAppList(Context context) {
        return get(context, DIR + "getRecAppList", RspAppList.class);
    }

    public static RspCheck checkAccount(Context context, String name, String pwd) {
        return get(context, DIR + "checkAccount", RspCheck.class, "name", name, "pwd", pwd);
    }

    public static RspImgList getImgList(Context context) {
        return get(context, DIR + "getImgList", RspImgList.class);
    }

    public static RspOrder order(Activity activity, String goodsName) {
        return get(activity, DIR + "order", RspOrder.class, "goodsName", goodsName,
                "deviceId", PhoneParams.getAndroidID(activity));
    }

    /**
     * The user of this device, known by its Android ID.
     */
    public static RspUser getUser(Context context) {
        return get(context, DIR + "getUser", RspUser.class, "deviceId", PhoneParams.getAndroidID(context));
    }

    public static ReportConfig getConfig(Context context) {
        return get(context, DIR + "getConfig", ReportConfig.class);
    }

    public static InitBean getInitInfo(Context context) {
        return get(context, INIT_PATH, InitBean.class);
    }
}
