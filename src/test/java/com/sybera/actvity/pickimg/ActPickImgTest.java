/*
 * Robolectric tests for ActPickImg's picture dialog. Each test opens the dialog, clicks one of its
 * buttons and checks the intent that was started for a result. The camera test also returns a
 * result to the activity, then checks the crop request that follows and the file that
 * getPickBmpFile reports.
 */
package com.sybera.actvity.pickimg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.obnerel.commonsurport.util.AppUtilTest;
import com.sybera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActPickImgTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity, already
     * taken through create, start and resume by setup().
     */
    private final ActPickImg act = Robolectric.buildActivity(ActPickImg.class).setup().get();

    /**
     * Resets the AppUtilTest file provider before each dialog. It checks that clicking the button
     * closed the dialog, then returns the next activity the test activity started for a result.
     */
    private ShadowActivity.IntentForResult pick(int button) throws Exception {
        new AppUtilTest().resetFileProvider();
        act.showDialogPick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        assertFalse(d.isShowing());
        return shadowOf(act).getNextStartedActivityForResult();
    }

    @Test
    public void cameraThenCrop() throws Exception {
        // Only the camera test reports external storage as mounted; galleryPick leaves the state
        // Robolectric starts with.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowActivity.IntentForResult r = pick(R.id.dialog_enter_bt2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        assertEquals(11565, r.requestCode);
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.brief.movie.fileprovider/external_files/" + PickImg.JPG_NAME, out.toString());

        // The camera request code with RESULT_OK and a null data intent is enough to start the
        // crop step, which must work on the same URI the camera was told to write.
        act.onActivityResult(11565, Activity.RESULT_OK, null);
        Intent crop = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(out, crop.getData());

        // getPickBmpFile gives null until the file named by getFileName exists on disk. Once the
        // test creates that file, the same path is returned.
        assertNull(act.getPickBmpFile(act));
        File f = new File(PickImg.getInstance(act).getFileName(act));
        f.createNewFile();
        assertEquals(f, act.getPickBmpFile(act));
    }

    @Test
    public void galleryPick() throws Exception {
        ShadowActivity.IntentForResult r = pick(R.id.dialog_enter_bt1);
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        assertEquals("image/*", r.intent.getType());
        assertNotNull(r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
