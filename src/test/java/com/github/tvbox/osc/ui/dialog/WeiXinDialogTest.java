/*
 * Checks both WeiXin dialogs: without saved init info, WeiXinDialog2 only toasts "not yet open";
 * once init info from the backend is stored, each dialog loads its image.
 */
package com.github.tvbox.osc.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.github.tvbox.osc.util.MMkvUtils;
import com.sybera.update.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeiXinDialogTest {
    @Test
    public void imageOfInitInfoElseToast() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TestUtil.useBackend(act);
        // The toast uses a custom TextView as its view, so its text is read from there.
        new WeiXinDialog2(act);
        assertEquals("暂未开放", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // Init info fetched from the backend is stored through MMkvUtils, and both dialogs read
        // their image from it.
        MMkvUtils.saveInitBean(HttpUtil.getInitInfo(act));
        for (Dialog dlg : new Dialog[]{new WeiXinDialog(act), new WeiXinDialog2(act)}) {
            dlg.show();
            ImageView iv = dlg.findViewById(R.id.iv_WeiXi);
            TestUtil.waitFor(() -> iv.getDrawable() != null);
            // -1 means the drawable was not built from a resource id, so the image came from
            // loaded data rather than a placeholder.
            assertEquals(-1, shadowOf(iv.getDrawable()).getCreatedFromResId());
        }
    }
}
