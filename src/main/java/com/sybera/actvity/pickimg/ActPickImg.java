/*
 * Base activity for picking an image from the camera or the gallery, with the work handed to
 * PickImg through getInstance on every call. showDialogPick shows a two-button dialog, and each
 * button calls setUri before it starts its source. When the camera returns, onActivityResult asks
 * PickImg to crop the shot. getPickBmp and getPickBmpFile later read back the file whose name
 * PickImg reports.
 */
package com.sybera.actvity.pickimg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;

import java.io.File;

public class ActPickImg extends Activity {
    private static final String TAG = "ActPickImg";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回后进行裁剪
        if (requestCode == PickImg.REQUEST_CAMERA) {
            PickImg.getInstance(ActPickImg.this).afterCameraForCrop(ActPickImg.this);
        }
    }

    public void setPicName(String name) {
        // JPG_NAME is static, so the name is shared by every user of PickImg for the life of the
        // process.
        PickImg.JPG_NAME = name;
    }


    public void showDialogPick() {
        Dialog dialog = new Dialog(this, R.style.camcal_dialog);
        View views = LayoutInflater.from(this).inflate(R.layout.dialog_enter, null);
        Button cameraBtn = views.findViewById(R.id.dialog_enter_bt2);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera needs mounted external storage; without it a toast is shown and
                // nothing starts, and the dialog is dismissed in both cases.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    PickImg.getInstance(ActPickImg.this).setUri(ActPickImg.this);
                    PickImg.getInstance(ActPickImg.this).startFromCamera(ActPickImg.this);
                } else {
                    UIUtil.showToast(ActPickImg.this, "没有SD卡");
                }
                dialog.dismiss();
            }
        });

        Button photoBtn = views.findViewById(R.id.dialog_enter_bt1);
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path has no storage check.
                PickImg.getInstance(ActPickImg.this).setUri(ActPickImg.this);
                PickImg.getInstance(ActPickImg.this).startFromPhoto(ActPickImg.this);
                dialog.dismiss();
            }
        });

        // requestFeature must be called before setContentView, because Android throws once content
        // has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(views);
        dialog.show();
    }


    public Bitmap getPickBmp(Context context) {
        Bitmap bmpHead = null;
        // The file name comes from the passed context, but decoding uses this activity.
        String fileName = PickImg.getInstance(context).getFileName(context);
        Uri uri = Uri.fromFile(new File(fileName));
        if (uri != null) {
            // Returns null when decoding gives no bitmap.
            bmpHead = PickImg.getInstance(ActPickImg.this).decodeUriAsBitmap(uri, ActPickImg.this);
            if (bmpHead != null) {
                return bmpHead;
            }
        }
        return null;
    }

    public File getPickBmpFile(Context context) {
        String fileName = PickImg.getInstance(context).getFileName(context);
        File file = new File(fileName);
        // Returns null when no file exists yet, for example before any pick has completed.
        if (file.exists()) {
            return file;
        }
        return null;
    }


}
