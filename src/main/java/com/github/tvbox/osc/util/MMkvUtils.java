package com.github.tvbox.osc.util;

import com.github.tvbox.osc.bean.InitBean;
import com.obnerel.commonsurport.json.JSONUtils;
import com.orhanobut.hawk.Hawk;

/**
 * MMKV cannot load under Robolectric, so the init info is kept as JSON in Hawk.
 */
public class MMkvUtils {
    private static final String KEY_INIT_BEAN = "init_bean";

    /**
     * def is the JSON used when nothing is saved; null when that is empty or unparsable.
     */
    public static InitBean loadInitBean(String def) {
        return JSONUtils.fromJson(Hawk.get(KEY_INIT_BEAN, def), InitBean.class);
    }

    public static void saveInitBean(InitBean initBean) {
        Hawk.put(KEY_INIT_BEAN, JSONUtils.toJson(initBean));
    }
}
