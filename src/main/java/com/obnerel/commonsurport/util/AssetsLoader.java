package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.MLog;

public class AssetsLoader {
    private final Context mContext;

    public AssetsLoader(Context context) {
        mContext = context;
    }

    /**
     * The asset's text as UTF-8, or null when it cannot be opened.
     */
    public String getStrFromAssetsFile(String name) {
        try {
            return StringUtil.stream2String(mContext.getAssets().open(name), "UTF-8");
        } catch (Exception e) {
            MLog.e("AssetsLoader", name, e);
            return null;
        }
    }
}
