/*
 * Checks that LiveLoadingDialog animates its spinner from construction, accepts messages by string
 * resource or text, and stays hidden after setMsgGone.
 */
package com.github.tvbox.osc.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.brief.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveLoadingDialogTest {
    @Test
    public void spinnerTextAndGone() {
        LiveLoadingDialog dialog = new LiveLoadingDialog(RuntimeEnvironment.getApplication());
        assertNotNull(dialog.findViewById(R.id.live_loading_img).getAnimation());
        TextView tv = dialog.findViewById(R.id.live_loading_tv);
        // The resource overload resolves the string (app_name is "影视").
        dialog.setLoadingMsg(R.string.app_name);
        assertEquals("影视", tv.getText().toString());
        // After setMsgGone the text is still replaced by later calls, but the view remains GONE.
        dialog.setMsgGone();
        dialog.setLoadingMsg("加载中");
        assertEquals(View.GONE, tv.getVisibility());
        assertEquals("加载中", tv.getText().toString());
    }
}
