package com.solrato.ywk.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrato.ywk.AppTest;
import com.solrato.ywk.R;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the station, oil-price and notice tests: what a screen shows, read as its texts, and
 * taps on the views that show a text. The screen is tall enough for a whole page of the lists.
 */
@Config(qualifiers = "h2000dp")
public abstract class StationAppTest extends AppTest {

    /** The texts of the visible views under view, joined by "|" in layout order. */
    protected static String shown(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join("|", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The visible view under root that shows exactly text. */
    protected static TextView find(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("no view shows " + text + " in " + shown(root), found);
        return found;
    }

    private static TextView search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view that shows text, or the nearest of its parents that takes taps. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for a reply that changes nothing on the screen. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("nothing", () -> System.currentTimeMillis() > end);
    }

    /** The text of the app's toast shown last. */
    protected static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /**
     * The message of the app's dialog shown last (CommonDialog), even if a late reply's dismiss()
     * has closed it since.
     */
    protected static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for the replies that the waiting dialog shown last stands for. */
    protected static void waitForReply() {
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitFor("the reply", () -> !waiting.isShowing());
    }
}
