package com.solrato.ywk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrato.base.net.BaseNetClient;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.login.LoginActivity;
import com.solrato.ywk.net.NetClient;

import crm.stub.StubServer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in backend started once on this machine, with the setting
 * crm.biz pointing the app at it, and its seed data back before each test; a screen tall enough
 * to show a whole page of a list, and what the tests read off it and tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTest {
    /** Seeded staff members (stubs/server/data/staff.json) by their role in use. */
    protected static final String SALES_MOBILE = "13800000005";

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(new File("stubs/server/data")).start(0);
        }
        System.setProperty("crm.biz", server.bizUrl());
        server.reset();
        // The app keeps the logged-in user and its headers in statics, which outlive one test's
        // application: start each test logged out.
        for (String name : new String[]{"result", "staticSourcesResult"}) {
            Field field = UserManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(UserManager.getInstance(), null);
        }
        NetClient.getInstance().setToken(null).setRole(null);
    }

    /**
     * Lets no reply of this test land in the next one, and runs what the test left queued:
     * ButterKnife's click debounce re-enables every click so.
     */
    @After
    public void settleReplies() throws Exception {
        settle();
    }

    /** Waits until the app's calls have all been answered, and their replies run. */
    protected static void settle() throws Exception {
        Field client = NetClient.class.getDeclaredField("client");
        Field http = BaseNetClient.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        http.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) http.get(client.get(NetClient.getInstance()))).dispatcher();
        do {
            waitFor("the replies", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** Runs the main looper until done holds (network replies arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity that from started next, itself started; fails if none was. */
    protected static Activity startNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /**
     * Logs in through the login screen with the SMS code that the stand-in issues: the main screen,
     * with the replies to its first calls shown.
     */
    protected static Activity login(String mobile) throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.phone_num)).setText(mobile);
        activity.findViewById(R.id.send_sms).performClick();
        waitFor("the SMS code", () -> server.smsCode(mobile) != null);
        ((EditText) activity.findViewById(R.id.password)).setText(server.smsCode(mobile));
        activity.findViewById(R.id.rl_login).performClick();
        waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Activity main = startNext(activity);
        settle();
        return main;
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((android.widget.TextView) view).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts (an empty field: its hint) of the visible views under view, joined by "|" in layout order. */
    protected static String shown(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join("|", texts);
    }

    protected static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint.
            if (text.getText().length() > 0) texts.add(text.getText().toString());
            else if (text.getHint() != null && text.getHint().length() > 0) texts.add("[" + text.getHint() + "]");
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
        tap(view);
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text: the app's own toast view, or a plain toast. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView view = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_msg);
        return view == null ? ShadowToast.getTextOfLatestToast() : view.getText().toString();
    }

    /** The message of the app's dialog shown last (CommonDialog), null if none is showing. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_content);
        return content == null ? null : content.getText().toString();
    }

    /** Taps OK on the app's dialog shown last, and waits for it to close. */
    protected static void dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
