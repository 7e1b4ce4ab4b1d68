/*
 * Robolectric tests for ActSetting through a subclass whose action methods only record that they
 * were called, so a click can be matched to its method without running it. The first test saves
 * preferences and a cache file before building the activity, then checks the shown text, the QR
 * code, the cache size, the two switches and the font-size dialog. The second test checks which
 * method or intent each row starts, and that Back asks for confirmation before the activity
 * finishes.
 */
package com.sybera.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brief.movie.TestUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.sybera.R;
import com.sybera.UiConstans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class ActSettingTest {
    /**
     * Each override appends a fixed word to called (nightModeChoose also appends its mode), so one
     * string shows both which methods ran and their order, for example "updateaskshare".
     */
    public static class Setting extends ActSetting {
        String called = "";
        public void nightModeChoose(int mode) { called += "night" + mode; }
        public void aboutMe() { called += "about"; }
        public void doCheckUpdate() { called += "update"; }
        public void doShare() { called += "share"; }
        public void downloadMngr() { called += "download"; }
        public void askMovie() { called += "ask"; }
        public void appCopyRihtClick() { called += "copyright"; }
        public void clearCache(TextView cacheSize) { called += "clear"; }
    }

    /**
     * The test and the activity read and write the same SharedPreferences-backed store through the
     * application context, so values saved here are what the activity finds at setup.
     */
    private final SPDataUtil sp = new SPDataUtil(RuntimeEnvironment.getApplication());

    @Test
    public void showsSavedStateAndSavesSwitches() throws Exception {
        sp.saveBooleanValue(UiConstans.PREFERENCE_NIGHT, true);
        sp.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 2);
        // A file of 512000 bytes in the external cache dir is 512000 / 1024 = 500 KB, which is the
        // "500KB" the clear_cache_size view must later show.
        try (RandomAccessFile f = new RandomAccessFile(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "c"), "rw")) {
            f.setLength(512000);
        }
        Setting a = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("版本:1.0", ((TextView) a.findViewById(R.id.found_update)).getText().toString());
        // The cache_size view shows the font-size label: saved item 2 gives "大号", and item 0 gives
        // "小号" further down.
        assertEquals("大号", ((TextView) a.findViewById(R.id.cache_size)).getText().toString());
        assertEquals(UiConstans.GO_BROWSER_URL, ((TextView) a.findViewById(R.id.download_url_tV)).getText().toString());
        // The barcode bitmap is copied row by row into ARGB ints and decoded with ZXing's
        // QRCodeReader, so the test checks the URL encoded in the image and not just that an image
        // is set.
        Bitmap code = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.barcode_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(UiConstans.GO_BROWSER_URL, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        TextView size = a.findViewById(R.id.clear_cache_size);
        // The cache size text is filled in after setup and not at once, so the test polls until it
        // reads "500KB" before going on.
        TestUtil.waitFor(() -> size.getText().toString().equals("500KB"));
        assertEquals("", a.called);
        // The night flag was saved as true, so the click turns it off in the preferences, and the
        // override records nightModeChoose with mode 1.
        a.findViewById(R.id.checkbox_notify).performClick();
        assertEquals("night1", a.called);
        assertFalse(sp.getBooleanValue(UiConstans.PREFERENCE_NIGHT));
        a.findViewById(R.id.checkbox_save_flux).performClick();
        assertTrue(sp.getBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang));
        assertEquals("已选中省流量模式！", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.cache_size).performClick();
        // Picking item 0 saves 0. The default of 1 passed to getIntValue makes sure the 0 read
        // back comes from the saved value and not from the fallback.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("小号", ((TextView) a.findViewById(R.id.cache_size)).getText().toString());
        assertEquals(0, sp.getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1));
    }

    @Test
    public void rowsCallSubclassAndBackAsksBeforeLeaving() {
        Setting a = Robolectric.buildActivity(Setting.class).setup().get();
        // The three rows map, in click order, to doCheckUpdate, askMovie and doShare.
        a.findViewById(R.id.layout_update).performClick();
        a.findViewById(R.id.layout_notify).performClick();
        a.findViewById(R.id.layout_favi).performClick();
        assertEquals("updateaskshare", a.called);
        // The app-recommendation row calls no override; it starts an ACTION_VIEW intent on
        // GO_BROWSER_URL.
        a.findViewById(R.id.layout_app_recommendation).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(UiConstans.GO_BROWSER_URL, i.getDataString());

        // onKeyDown returns true and the activity keeps running until the confirm dialog's
        // positive button is pressed. The finish is awaited because it may not happen at once.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor(a::isFinishing);
    }
}
