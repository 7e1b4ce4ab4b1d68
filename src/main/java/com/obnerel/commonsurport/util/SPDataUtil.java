/*
 * Reads and writes typed values in the private preferences file "commonsurport". Every SPDataUtil
 * instance opens that same file, so a value written through one instance is seen through any
 * other. Writes use apply(), which updates memory at once and saves to disk in the background.
 * Objects travel through saveStringValue and getStringValue, so object keys and string keys share
 * one namespace.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.obnerel.commonsurport.MLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The support libraries' settings, all in one SharedPreferences file. Objects are stored as
 * Base64 text of their Java serialization, so they must be Serializable.
 */
public class SPDataUtil {
    private static final String TAG = "SPDataUtil";
    private final SharedPreferences mSp;

    public SPDataUtil(Context context) {
        mSp = context.getSharedPreferences("commonsurport", Context.MODE_PRIVATE);
    }

    public void saveBooleanValue(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        // A key that is missing reads as false.
        return mSp.getBoolean(key, false);
    }

    public void saveIntValue(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void saveStringValue(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        // A key that is missing reads as null; HttpUtil treats null or "" for server_host as the
        // built-in host.
        return mSp.getString(key, null);
    }

    public void saveObjectValue(String key, Object value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // close() flushes the object stream's buffered bytes into bos before toByteArray reads
            // them.
            oos.close();
            // NO_WRAP keeps the text on one line, and decoding must use the same flag.
            saveStringValue(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A value that cannot be serialized is logged and nothing is written, so any older
            // value stays.
            MLog.e(TAG, "saveObjectValue() " + key, e);
        }
    }

    /**
     * null when nothing is saved under the key or it cannot be read back.
     */
    public Object getObjectValue(String key) {
        String str = getStringValue(key);
        // An empty string counts as missing, since it cannot hold a serialized object.
        if (NullUtil.isNull(str)) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)))) {
            return ois.readObject();
        } catch (Exception e) {
            MLog.e(TAG, "getObjectValue() " + key, e);
            // Bad Base64, a stored class that no longer matches, or a plain string that is not an
            // object all come back as null.
            return null;
        }
    }
}
