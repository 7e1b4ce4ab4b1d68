/*
 * Checks several dialogs on a freshly built activity: the remote-control address with its QR code
 * and live HTTP search, InputDialog submit, cancel and URL history, both AboutDialog2 forms, and
 * the HomeDialog builder's buttons. Listeners record what they receive in lists, which are
 * compared afterwards.
 */
package com.github.tvbox.osc.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.github.tvbox.osc.server.ControlManager;
import com.github.tvbox.osc.ui.activity.SearchActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    private static TextView tv(Dialog d, int id) {
        return d.findViewById(id);
    }

    /**
     * A real HTTP request to the control server's address answers with a page containing a form,
     * and the "word" parameter starts SearchActivity with that title.
     */
    @Test
    public void remoteAddressAnswersAndSearches() throws Exception {
        RemoteDialog d = new RemoteDialog(act);
        // Shown address text ends with ControlManager's address, and the QR image holds a
        // generated bitmap.
        assertTrue(tv(d, R.id.tvAddress).getText().toString().endsWith(ControlManager.instance().getAddress(false)));
        assertNotNull(((BitmapDrawable) ((ImageView) d.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap());
        URL url = new URL(ControlManager.instance().getAddress(true) + "?word=" + URLEncoder.encode("流浪地球", "UTF-8"));
        try (InputStream in = url.openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<form"));
        }
        // One-element array so the lambda can store the intent; the start happens off the request,
        // hence the wait.
        Intent[] started = new Intent[1];
        TestUtil.waitFor(() -> (started[0] = shadowOf(act.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SearchActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("流浪地球", started[0].getStringExtra("title"));
    }

    @Test
    public void inputSubmitHistoryAndBack() {
        InputDialog d = new InputDialog(act);
        List<String> got = new ArrayList<>();
        d.setOnListener(new InputDialog.OnListener() {
            public void onChange(String text) {
                got.add(text);
            }

            public void onCancel() {
                got.add("cancel");
            }
        });
        EditText et = d.findViewById(R.id.input);
        // Submit dismisses the dialog in both cases, but only the trimmed " abc " is reported; an
        // empty entry sends nothing to onChange.
        for (String s : new String[]{" abc ", ""}) {
            d.show();
            et.setText(s);
            d.findViewById(R.id.inputSubmit).performClick();
            assertFalse(d.isShowing());
        }
        assertEquals(List.of("abc"), got);

        // Hawk list of two past URLs that the history dialog shows.
        Hawk.put("play_history", new ArrayList<>(List.of("http://a/1", "http://b/22")));
        d.show();
        d.findViewById(R.id.url_history_img).performClick();
        ApiHistoryDialog h = (ApiHistoryDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = h.findViewById(R.id.api_history_list);
        // The list is laid out only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        // Deleting the first row removes it from the stored history at once; idling again rebinds
        // the remaining row to position 0.
        list.getChildAt(0).findViewById(R.id.api_history_del).performClick();
        assertEquals(List.of("http://b/22"), Hawk.get("play_history"));
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.api_history_name).performClick();
        assertEquals("http://b/22", et.getText().toString());
        assertEquals(11, et.getSelectionStart());
        assertFalse(h.isShowing());

        // Back reports onCancel once and dismisses the input dialog.
        d.onBackPressed();
        assertEquals(List.of("abc", "cancel"), got);
        assertFalse(d.isShowing());
    }

    @Test
    public void aboutBothForms() {
        // The no-argument form renders one URL link and sets a movement method so the link can be
        // clicked.
        TextView link = tv(new AboutDialog2(act), R.id.about_tv);
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class).length);
        assertNotNull(link.getMovementMethod());
        // The titled form shows the title and hides the body text as INVISIBLE, not GONE.
        AboutDialog2 d = new AboutDialog2(act, "说明");
        assertEquals("说明", tv(d, R.id.about_title_tv).getText().toString());
        assertEquals(View.INVISIBLE, tv(d, R.id.about_tv).getVisibility());
    }

    @Test
    public void homeDialogBuilder() {
        List<Integer> got = new ArrayList<>();
        // With only a positive button, the cancel slot is GONE; clicking OK passes BUTTON_POSITIVE
        // to the listener.
        HomeDialog d = new HomeDialog.Builder(act).setTitle("标题").setMessage("正文")
                .setPositiveButton("确定", (di, w) -> got.add(w)).create();
        d.show();
        assertEquals("标题", tv(d, R.id.tv_exit_msg_titile).getText().toString());
        assertEquals("正文", tv(d, R.id.tv_exit_msg).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.lv_exit_cancle).getVisibility());
        d.findViewById(R.id.lv_exit_ok).performClick();
        // A neutral button reuses the cancel slot for its text and hides OK; its click reports
        // BUTTON_NEUTRAL.
        d = new HomeDialog.Builder(act).setNeutralButton("稍后", (di, w) -> got.add(w)).create();
        assertEquals("稍后", tv(d, R.id.tv_exit_cancle).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.lv_exit_ok).getVisibility());
        d.findViewById(R.id.lv_exit_cancle).performClick();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL), got);
    }
}
