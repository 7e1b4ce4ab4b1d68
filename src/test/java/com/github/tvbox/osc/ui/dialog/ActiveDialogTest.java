/*
 * Drives ActiveDialog on a plain activity through three cases: empty credentials, credentials the
 * backend refuses, and cancel. The activation preference must stay false after the refusal.
 */
package com.github.tvbox.osc.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.github.tvbox.osc.util.AppManager;
import com.obnerel.commonsurport.util.SPDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActiveDialogTest {
    @Test
    public void emptyRefusedAndCancel() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TestUtil.useBackend(act);
        // Registers the activity with AppManager before cancel is clicked, and the last assertion
        // expects this activity to be finishing.
        AppManager.getInstance().addActivity(act);
        ActiveDialog dlg = new ActiveDialog(act);
        dlg.show();
        // With both fields empty, the "account and password cannot be empty" toast appears without
        // any request.
        dlg.findViewById(R.id.ok_btn).performClick();
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) dlg.findViewById(R.id.input_name)).setText("tester");
        ((EditText) dlg.findViewById(R.id.input_password)).setText("123456");
        dlg.findViewById(R.id.ok_btn).performClick();
        // The backend answer arrives asynchronously, so the test waits until the toast text
        // differs from the empty-field message.
        TestUtil.waitFor(() -> !"账号密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal toast names the account, and the activation flag is not set.
        assertEquals("账号 tester 未获授权，激活失败", ShadowToast.getTextOfLatestToast());
        assertFalse(new SPDataUtil(act).getBooleanValue("pre_key_actived"));

        // Cancel finishes the host activity.
        dlg.findViewById(R.id.cancel_btn).performClick();
        assertTrue(act.isFinishing());
    }
}
