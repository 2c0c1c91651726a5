package com.solrato.ywk.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.solrato.ywk.AppTest;
import com.solrato.ywk.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;


/** What the customer screens' tests share: taps by id, pickers, the app's dialogs, results. */
abstract class CustomerScreens extends AppTest {

    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Picks the text in the popup list shown last. */
    static void pick(String text) {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** Waits for a message dialog, and closes it: its message. */
    static String message() {
        waitFor("a dialog", () -> dialogMessage() != null);
        String message = dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    /** Waits for the dialog with this message and taps its OK. */
    static void ok(String expected) {
        waitFor("the dialog " + expected, () -> expected.equals(dialogMessage()));
        dialogOk();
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
