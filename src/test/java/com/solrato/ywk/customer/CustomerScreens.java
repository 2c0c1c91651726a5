package com.solrato.ywk.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrato.ywk.AppTest;
import com.solrato.ywk.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;


/**
 * What the customer screens' tests share: reading and tapping what a screen shows, on a screen
 * tall enough to show a whole page of a list.
 */
@Config(qualifiers = "h2000dp")
abstract class CustomerScreens extends AppTest {

    /** The texts of the shown views under root, one a line. */
    static String shown(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the shown text under root, or the nearest of its parents that takes taps. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("not shown: " + text + " in\n" + shown(root), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        waitFor("the tap on " + text, () -> true);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor("the click", () -> true);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the text in the popup list shown last. */
    static void pick(String text) {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** Waits for a message dialog, and closes it: its message. */
    static String message() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        return ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
    }

    /** Waits for the dialog with this message and taps its OK. */
    static void ok(String expected) {
        waitFor("the dialog " + expected, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View content = dialog == null ? null : dialog.findViewById(R.id.dialog_content);
            return content != null && expected.equals(((TextView) content).getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor("the OK", () -> true);
    }

    /** Taps OK on the date picker shown last (it opens on today). */
    static void pickDate() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the date", () -> true);
    }

    /** Taps OK of the edit dialog shown last, with this text typed in. */
    static void enter(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(text);
        dialog.findViewById(button).performClick();
        waitFor("the entry", () -> true);
    }

    /** Pulls the screen's refresh layout down. */
    static void pull(Activity activity, int id) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(id))).onRefresh();
    }

    /** Picks province, city and district in the picker that from started; the three close. */
    static void pickRegion(Activity from, String province, String city, String district) throws Exception {
        Activity provinces = startNext(from);
        tap(provinces.findViewById(R.id.recycler_view), province);
        Activity cities = startNext(provinces);
        tap(cities.findViewById(R.id.recycler_view), city);
        Activity districts = startNext(cities);
        tap(districts.findViewById(R.id.recycler_view), district);
        assertEquals("the picker screens close", true,
                provinces.isFinishing() && cities.isFinishing() && districts.isFinishing());
    }

    /** Hands the result that screen finished with back to the one that started it. */
    static void returnResult(Activity from, Activity screen) {
        assertEquals(true, screen.isFinishing());
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor("the result", () -> true);
    }
}
