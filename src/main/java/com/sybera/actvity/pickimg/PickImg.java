package com.sybera.actvity.pickimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.obnerel.commonsurport.MLog;

import java.io.File;
import java.io.InputStream;

/**
 * Starts the camera, gallery and crop screens. Each writes the picked image to JPG_NAME in the
 * app's external files dir, which the other apps reach through the FileProvider
 * "<package>.fileprovider" (a file:// uri would throw on Android 7 and later).
 */
public class PickImg {
    private static final String TAG = "PickImg";
    public static final int REQUEST_CAMERA = 11565;
    public static final int REQUEST_PHOTO = 11566;
    public static final int REQUEST_CROP = 11567;
    public static String JPG_NAME = "pick_img.jpg";
    private static PickImg sInstance;
    private Uri mUri;

    public static synchronized PickImg getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PickImg();
        }
        return sInstance;
    }

    public void setUri(Activity activity) {
        mUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(getFileName(activity)));
    }

    public void startFromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        putOutput(intent);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The gallery is asked to crop the picked image into the same file.
     */
    public void startFromPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra("crop", "true");
        putOutput(intent);
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * Crops the photo the camera saved, writing the result over it.
     */
    public void afterCameraForCrop(Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");
        putOutput(intent);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private void putOutput(Intent intent) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public String getFileName(Context context) {
        return new File(context.getExternalFilesDir(null), JPG_NAME).getAbsolutePath();
    }

    /**
     * null when the uri cannot be opened or holds no image.
     */
    public Bitmap decodeUriAsBitmap(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            MLog.w(TAG, "decodeUriAsBitmap() " + uri, e);
            return null;
        }
    }
}
