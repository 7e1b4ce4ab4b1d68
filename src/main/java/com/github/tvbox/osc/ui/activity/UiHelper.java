/*
 * Static helpers for activities. They fetch and cache the device's user, show the VIP purchase
 * dialog from a fresh or cached user, download an apk with progress shown on a button before
 * installing it, and open the detail screen for a video. Network work runs on new threads, and
 * each result goes back through runOnUiThread.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.ui.dialog.TipDialog;
import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.json.JSONUtils;
import com.obnerel.commonsurport.util.AppUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.bean.RspUser;
import com.sybera.update.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

public class UiHelper {

    /**
     * Fetches this device's user and saves its JSON under "user_key". Blocking; null when the
     * server can't be reached.
     */
    public static RspUser.User saveUser(Context context) {
        RspUser rsp = HttpUtil.getUser(context);
        // Null on no reply, on a failed status or on missing user data; nothing is saved then, so
        // "user_key" keeps its last value.
        if (rsp == null || !rsp.resultStatus || rsp.resultData == null) {
            return null;
        }
        new SPDataUtil(context).saveStringValue("user_key", JSONUtils.toJson(rsp.resultData));
        return rsp.resultData;
    }

    /**
     * Anyone not known as VIP, also when the server can't be reached, gets the buy dialog.
     */
    public static void loginCheckBuyVip(Activity act) {
        new Thread(() -> {
            RspUser.User user = saveUser(act);
            act.runOnUiThread(() -> {
                // The isFinishing check avoids showing a dialog on an activity that is going away.
                if ((user == null || !user.vip) && !act.isFinishing()) {
                    new TipDialog(act, user, null).show();
                }
            });
        }).start();
    }

    public static void showBuyVipDlg(Activity act) {
        // Uses the user last saved by saveUser, without a network call.
        String json = new SPDataUtil(act).getStringValue("user_key");
        new TipDialog(act, JSONUtils.fromJson(json, RspUser.User.class), null).show();
    }

    /**
     * Downloads the apk at url into the app's files, with the progress on the button, then hands
     * it to the installer.
     */
    public static void viewClick(Activity act, String url, Button button) {
        CharSequence text = button.getText();
        new Thread(() -> {
            // getExternalFilesDir returns null when shared storage isn't available; the cache dir
            // is the fallback.
            File dir = act.getExternalFilesDir(null) != null ? act.getExternalFilesDir(null) : act.getCacheDir();
            File file = new File(dir, StringUtil.urlToFileName(url));
            boolean ok = false;
            try {
                URLConnection conn = new URL(url).openConnection();
                // The length is -1 when the server sends none; the percent then stays 0 for the
                // whole download.
                long total = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // long keeps done * 100 from overflowing on large files; for a
                        // 2,000,000-byte file at 500,000 bytes, 50,000,000 / 2,000,000 gives 25.
                        long percent = total > 0 ? done * 100 / total : 0;
                        // percent is a fresh final value each pass, so each posted update shows
                        // its own number.
                        act.runOnUiThread(() -> button.setText("下载中 " + percent + "%"));
                    }
                }
                // Set only after try-with-resources has closed both streams, so the installer gets
                // a complete file.
                ok = true;
            } catch (Exception e) {
                L.e(e);
            }
            // Copied to a final local because the lambda can't capture ok, which is reassigned.
            boolean done = ok;
            act.runOnUiThread(() -> {
                // The button's original text comes back on success and on failure.
                button.setText(text);
                if (done) {
                    AppUtil.installApp(act, file.getPath());
                } else {
                    UIUtil.showToast(act, "下载失败，请检查网络");
                }
            });
        }).start();
    }

    public static void jumpDetailAct(BaseActivity act, Movie.Video video) {
        Intent intent = new Intent(act, DetailActivity.class);
        // These are the extras DetailActivity reads.
        intent.putExtra("id", video.id);
        intent.putExtra("sourceKey", video.sourceKey);
        act.startActivity(intent);
    }
}
