/*
 * Tests the mine tab, page 2 of the main screen, after logging in as the sales user. It checks the
 * name, role and version shown, switching role from a popup, logging out through a confirmation
 * dialog, and checking for an update against the server's appVersion table. A role switch is
 * checked in four places: the tab, the user in memory, the user stored under KET_USER, and the
 * role header. The update test raises the server's version and restarts UpdateSdk so that the next
 * check reads the new row.
 */
package com.solrato.ywk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrato.base.db.dao.DataManager;
import com.solrato.base.updatelib.UpdateSdk;
import com.solrato.ywk.MainActivity;
import com.solrato.ywk.R;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.login.LoginResult;
import com.solrato.ywk.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 6: the mine tab: the user, switching role, logging out, checking for an update. */
public class MineTest extends AccountTest {

    /**
     * Shared start for every test: log in as the sales user, then show page 2, the mine tab.
     */
    private static MainActivity mine() throws Exception {
        MainActivity main = (MainActivity) login(SALES_MOBILE);
        tab(main, 2);
        return main;
    }

    @Test
    public void mineShowsTheUserAndSwitchesRole() throws Exception {
        MainActivity main = mine();
        assertEquals("张销售", text(main, R.id.name));
        assertEquals("销售", text(main, R.id.role));
        assertEquals("v1.0.0", text(main, R.id.version));

        main.findViewById(R.id.switch_role).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's RecyclerView has no rows until it is laid out. Laying it out at 1000 by 1000
        // creates them, so getChildAt(1) returns the second role.
        list.layout(0, 0, 1000, 1000);
        TextView second = list.getChildAt(1).findViewById(R.id.text);
        assertEquals("网点运营", second.getText().toString());
        // The switch shows a toast naming the new role, and afterwards role code A100006 appears
        // everywhere the role is kept.
        expectToast("已切换成网点运营", second::performClick);
        assertEquals("网点运营", text(main, R.id.role));
        assertEquals("A100006", UserManager.getInstance().getData().getRoleCode());
        assertEquals("A100006", DataManager.getObject("KET_USER", LoginResult.class).getRoleCode());
        assertEquals("A100006", header("role"));
        // A tab made again shows the role in use.
        MainActivity again = (MainActivity) start(MainActivity.class);
        tab(again, 2);
        assertEquals("网点运营", text(again, R.id.role));
    }

    @Test
    public void logoutAsksThenClearsAndReturnsToLogin() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.logout).performClick();
        waitFor("the confirmation", () -> "确定要退出登录吗？".equals(dialogMessage()));
        dialogOk();
        Application app = RuntimeEnvironment.getApplication();
        // Confirming starts the login screen from the application context, so the intent is read
        // from the application's shadow and not from the activity's.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(UserManager.getInstance().getData());
        // After logout, the user in memory, the stored token and the Authorization header are all
        // gone.
        assertNull(DataManager.getString("KET_TOKEN"));
        assertNull(header("Authorization"));
    }

    @Test
    public void updateCheckSaysNewestOrDownloadsAndInstalls() throws Exception {
        MainActivity main = mine();
        // While the server's version equals the app's v1.0.0, the check only shows a toast.
        expectToast("已是最新版", () -> main.findViewById(R.id.check_upgrade).performClick());

        JsonObject version = server.table("appVersion").get(0).getAsJsonObject();
        // Raising both version fields above the app's v1.0.0 makes the next check offer an update.
        version.addProperty("appVersion", "1.1.0");
        version.addProperty("appVersionAlias", "1.1.0");
        UpdateSdk.getSDK().destroy(); // the next check starts it again
        main.findViewById(R.id.check_upgrade).performClick();
        // The wait is for a dialog that has the tv_update button, so any other dialog shown first
        // does not end it.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update) != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本号：1.1.0", ((TextView) offer.findViewById(R.id.tv_version_number)).getText().toString());
        // 700000 bytes divided by 1024 times 1024 is about 0.668, shown as 0.67M; it matches the
        // 700000-byte file checked at the end.
        assertEquals("版本大小：0.67M", ((TextView) offer.findViewById(R.id.tv_version_size)).getText().toString());
        offer.findViewById(R.id.tv_update).performClick();
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        // peek leaves the intent in place for the getNextStartedActivity call below.
        waitFor("the install intent", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("0.67M/0.67M", ((TextView) progress.findViewById(R.id.progressText)).getText().toString());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries a content URI under the app's FileProvider authority, which
        // is why AccountTest clears that provider's folder cache before each test.
        assertEquals("com.solrato.ywk.provider", install.getData().getAuthority());
        // The package lies under external storage at com.solrato.sdk/com.solrato.ywk/apk/, named
        // by the URI's last path segment.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(),
                "com.solrato.sdk/com.solrato.ywk/apk/" + install.getData().getLastPathSegment());
        assertEquals(700000, apk.length());
    }
}
