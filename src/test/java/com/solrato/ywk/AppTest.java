package com.solrato.ywk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in backend started once on this machine, with the setting
 * crm.biz pointing the app at it, and its seed data back before each test.
 */
@RunWith(RobolectricTestRunner.class)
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
}
