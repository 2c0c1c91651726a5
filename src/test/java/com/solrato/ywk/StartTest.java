package com.solrato.ywk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solrato.ywk.login.LoginActivity;
import com.solrato.ywk.login.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start: the stand-in backend started and the app pointed at it, the app started as the phone
 * starts it (MyApp, then the launcher activity), the splash timer run out, and what the next screen
 * shows printed. README: mvn -q test -Dtest=StartTest
 */
public class StartTest extends AppTest {

    @Test
    public void newInstallStartsOnLoginScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ": " + shown(screen));
        assertEquals(LoginActivity.class, screen.getClass());
    }
}
