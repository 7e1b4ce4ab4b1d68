/*
 * Drives the recommended-apps screen against the local backend. It waits for the list and the VIP
 * tip dialog, then checks one row's texts. It presses install and expects a progress label
 * followed by an APK view intent, and finally taps the title to close the screen.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.github.tvbox.osc.ui.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRecommendActivityTest {
    @Test
    public void listInstallAndClose() {
        Context app = RuntimeEnvironment.getApplication();
        // Must run before buildActivity, so the first requests the activity makes already go to
        // the local server with an Android ID set.
        TestUtil.useBackend(app);
        AppRecommendActivity act = Robolectric.buildActivity(AppRecommendActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.app_recommend_RV);
        // Both the two rows and the tip dialog arrive through background work, so the test polls
        // until both are present.
        TestUtil.waitFor(() -> rv.getChildCount() == 2 && ShadowDialog.getLatestDialog() instanceof TipDialog);
        // The tip reads "Become a member, enjoy all videos".
        assertEquals("开通会员，畅享全部影视", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipInfo)).getText().toString());
        View row = rv.getChildAt(1);
        assertEquals("儿童乐园", ((TextView) row.findViewById(R.id.tvAppName)).getText().toString());
        // The row text joins version, size in brackets and install count: 1.0, 12M and 300 give
        // 版本：1.0【12M】300次安装.
        assertEquals("版本：1.0【12M】300次安装", ((TextView) row.findViewById(R.id.tv_install_count)).getText().toString());

        TextView install = row.findViewById(R.id.install_btn);
        StringBuilder texts = new StringBuilder();
        // Records every label the button shows, each followed by ';', so the order of the labels
        // can be checked afterwards.
        install.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { texts.append(s).append(';'); }
        });
        install.performClick();
        TestUtil.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The APK mime type marks this as a package-install view intent.
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The button must show 下载中 100% (downloading 100%) and then 安装 (install), in that order.
        assertTrue(texts.toString(), texts.toString().contains("下载中 100%;安装;"));

        act.findViewById(R.id.title_recommend_tv).performClick();
        // Clicking the title finishes the activity.
        assertTrue(act.isFinishing());
    }
}
