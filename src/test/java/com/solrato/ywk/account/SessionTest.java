/*
 * Covers the session outside the login screen. It tests a login on another device that ends this
 * one, push notification taps before and after login, and a restart that finds the login in
 * storage. Screens started from the application rather than from an activity are read with
 * nextFromApp. A push tap is sent as the ACTION_NOTIFICATION_OPENED broadcast with the app's
 * package and category. The main looper is then idled so the receiver runs before the test reads
 * the started activity.
 */
package com.solrato.ywk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.solrato.ywk.MainActivity;
import com.solrato.ywk.R;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.login.LoginActivity;
import com.solrato.ywk.login.SplashActivity;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.ui.dot.DotDetailActivity;
import com.solrato.ywk.ui.notice.NoticeListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Jobs 7-9: the forced logout, push, and the restart with a stored login. */
public class SessionTest extends AccountTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen that the app (not an activity) started next. */
    private static Intent nextFromApp() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A tap on a push notification with these extras, as the push service broadcasts it. */
    private static void tapNotification(String extras) {
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.solrato.ywk")
                .setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Broadcasts are delivered on the main looper; without idling, the receiver would not have
        // run when the caller looks for the started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginElsewhereShowsExpiryThenLoginScreen() throws Exception {
        MainActivity main = (MainActivity) login(SALES_MOBILE);
        // After server.issueToken for the same mobile, the app's next request, the update check
        // below, leads to the expiry dialog.
        server.issueToken(SALES_MOBILE);
        tab(main, 2);
        main.findViewById(R.id.check_upgrade).performClick();
        waitFor("the expiry dialog", () -> "检测到其他设备登录账号，当前账号被登出！".equals(dialogMessage()));
        dialogOk();
        assertEquals(LoginActivity.class.getName(), nextFromApp().getComponent().getClassName());
        assertNull(UserManager.getInstance().getData());
        assertNull(header("Authorization"));
    }

    @Test
    public void pushRegistersTheMobileAndTapsOpenTheirScreens() throws Exception {
        // Clearing the alias first means the alias check after login shows that logging in set it.
        JPushInterface.setAliasAndTags(app(), null, null, null);
        tapNotification("{\"type\":1,\"ossId\":\"3001\"}");
        assertEquals(LoginActivity.class.getName(), nextFromApp().getComponent().getClassName());
        // Before login, a tap opens only the login screen: nothing else is started after it.
        assertNull(nextFromApp());

        login(SALES_MOBILE);
        assertEquals(SALES_MOBILE, JPushInterface.getAlias());
        // Type 1 opens DotDetailActivity with ossId passed as EXTRA_DOTOSSID; type 2 opens the
        // notice list.
        tapNotification("{\"type\":1,\"ossId\":\"3001\"}");
        Intent station = nextFromApp();
        assertEquals(DotDetailActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("3001", station.getStringExtra("EXTRA_DOTOSSID"));
        tapNotification("{\"type\":2}");
        assertEquals(NoticeListActivity.class.getName(), nextFromApp().getComponent().getClassName());
    }

    @Test
    public void restartWithStoredLoginGoesStraightToMain() throws Exception {
        login(SALES_MOBILE);
        // A new process: the statics are gone, the login is read back from storage.
        Field user = UserManager.class.getDeclaredField("result");
        user.setAccessible(true);
        // Without clearing both, the login still held in memory from above would let the test pass
        // without anything being read back.
        user.set(UserManager.getInstance(), null);
        Field client = NetClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);

        Activity splash = start(SplashActivity.class);
        // Idling 1600 ms runs past the splash delay, so the splash starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        MainActivity main = (MainActivity) startNext(splash);
        // A100005 is the sales user's role code; seeing it in the header shows that NetClient was
        // rebuilt with the stored user.
        assertEquals("A100005", header("role"));
        // A count of (1) means the counts request succeeded with the token read from storage.
        waitFor("the to-do counts with the stored token", () -> "(1)".equals(text(main, R.id.not_approval_count)));
        assertEquals("张销售", text(main, R.id.name));
    }
}
