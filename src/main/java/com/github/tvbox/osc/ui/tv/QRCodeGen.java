/*
 * Turns text into a QR code bitmap. ZXing encodes the text as UTF-8 into a matrix of the requested
 * size, and each matrix cell becomes one black or white pixel.
 */
package com.github.tvbox.osc.ui.tv;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnerel.commonsurport.L;

import java.util.Collections;

public class QRCodeGen {
    /**
     * A black on white QR code of the text, or null when it cannot be made.
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row, so pixel (x, y) sits at y * width + x; with
                    // width 100, the point (3, 2) lands at index 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 is enough because only black and white are written; the stride equals width
            // since rows are packed with no gap.
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            // Any encoding or bitmap failure is logged, and the caller gets null instead of an
            // exception.
            L.e(e);
            return null;
        }
    }
}
