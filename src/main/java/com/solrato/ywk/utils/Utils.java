package com.solrato.ywk.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ScrollView;

import com.solrato.base.utils.CollectionUtil;
import com.solrato.base.utils.InputTool;
import com.solrato.base.utils.StringUtil;
import com.solrato.base.utils.Util;
import com.solrato.ywk.app.MyApp;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static helpers of the app: text and list checks, exact decimal arithmetic for prices, the
 * keyboard, the clipboard, the screen size and screenshots.
 */
public class Utils {

    /**
     * An optional sign, then digits with an optional decimal part ("7", "7.5", "12.") or a
     * decimal part alone (".5"). Everything it accepts can be read by Double.parseDouble.
     */
    private static final Pattern DOUBLE_PATTERN = Pattern.compile("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)$");

    private Utils() {
    }

    /**
     * True for null and for text that is empty.
     */
    public static boolean isNull(String str) {
        return StringUtil.isEmpty(str);
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isListEmpty(List<?> list) {
        return CollectionUtil.isEmpty(list);
    }

    /**
     * True when the text is a plain decimal number, e.g. "7", "7.50" or "-0.3". Null, "", "abc"
     * and "1e5" give false.
     */
    public static boolean isDouble(String str) {
        return str != null && DOUBLE_PATTERN.matcher(str.trim()).matches();
    }

    /**
     * The value rounded half up to two decimals, always with two digits after the point: 7 gives
     * "7.00" and 6.705 gives "6.71".
     */
    public static String getTwoDecimal(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a + b computed in decimal, so 7.0 + (-0.3) gives exactly 6.7.
     */
    public static double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * a * b computed in decimal, so 7.1 * 0.03 gives exactly 0.213.
     */
    public static double mul(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * Hides the soft keyboard shown for the window that holds view.
     */
    public static void hideKB(Context context, View view) {
        if (view == null) return;
        InputTool.hideKeyboard(view);
    }

    /**
     * The display metrics of the activity's screen, in pixels.
     */
    public static DisplayMetrics getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * The version name of the installed app, e.g. "1.0.0".
     */
    public static String getAppVersionName(Context context) {
        return Util.getAppVersionName();
    }

    /**
     * Puts the text on the clipboard as plain text.
     */
    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Draws the whole content of the scroll view, including the part scrolled out of sight, on a
     * white background and writes it to path as a JPEG. Failures to write are thrown.
     */
    public static void getScreenShot(Activity activity, ScrollView scrollView, String path) throws IOException {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = scrollView.getWidth();
        if (width <= 0 || height <= 0) {
            // Not laid out yet: fall back to the screen size so that a picture is still written.
            DisplayMetrics metrics = getScreenSize(activity);
            width = width > 0 ? width : metrics.widthPixels;
            height = height > 0 ? height : metrics.heightPixels;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
