/*
 * Renders a string as a square QR code bitmap, optionally with a logo stamped in its centre. Every
 * public overload funnels into the five-argument syncEncodeQRCode, which defaults to black on
 * white with no logo. That method encodes with the shared HINTS, paints one ARGB pixel per matrix
 * cell, then passes the bitmap to addLogoToQRCode. Any failure on the way yields null instead of
 * an exception.
 */
package com.solrato.ywk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class CustomerQRCodeEncoder {
    // 设置字符编码以及容错率
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    static {
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        HINTS.put(EncodeHintType.MARGIN,0);
    }

    public static Bitmap syncEncodeQRCode(String content, int size) {
        return syncEncodeQRCode(content, size, Color.BLACK, Color.WHITE, null);
    }

    public static Bitmap syncEncodeQRCode(String content, int size, int color) {
        return syncEncodeQRCode(content, size, color, Color.WHITE, null);
    }

    public static Bitmap syncEncodeQRCode(String content, int size, int color, Bitmap logo) {
        return syncEncodeQRCode(content, size, color, Color.WHITE, logo);
    }

    // 生成二维码的bitmap
    public static Bitmap syncEncodeQRCode(String content, int size, int foreground, int background, Bitmap logo) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, HINTS);
            int length = size * size;
            int[] pixels = new int[length];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major layout: cell (x, y) lands at index y * size + x, which matches
                        // the stride of size passed to setPixels below.
                        pixels[y * size + x] = foreground;
                    } else {
                        pixels[y * size + x] = background;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return addLogoToQRCode(bitmap, logo);
        } catch (Exception e) {
            // Any exception from encoding or bitmap creation ends here, so callers must handle a
            // null bitmap.
            return null;
        }
    }

    // 二维码添加logo
    private static Bitmap addLogoToQRCode(Bitmap src, Bitmap logo) {
        if (src == null || logo == null) {
            return src;
        }

        int qrSize = src.getWidth();
        int qrHeight = src.getHeight();
        int logoSize = logo.getWidth();
        int logoHeight = logo.getHeight();

        // The logo's width is scaled to one fifth of the code's width. A 500 px code with a 200 px
        // logo gives 500 / 5 / 200 = 0.5, so the logo is drawn 100 px wide, and its height shrinks
        // by the same factor.
        float ratio = 1F * qrSize / 5 / logoSize;
        Bitmap resultBmp = Bitmap.createBitmap(qrSize, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(resultBmp);
            canvas.drawBitmap(src, 0, 0, null);
            // The logo is drawn centred in unscaled coordinates on the next line, and scaling
            // about the centre keeps it centred.
            canvas.scale(ratio, ratio, qrSize / 2, qrHeight / 2);
            canvas.drawBitmap(logo, (qrSize - logoSize)/2, (qrHeight - logoHeight)/2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A failed draw discards the result entirely rather than falling back to the plain
            // code.
            resultBmp = null;
        }
        return resultBmp;
    }
}
