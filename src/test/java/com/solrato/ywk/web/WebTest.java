/*
 * Drives the app under Robolectric from login through the CRM tab's menu button to the web screen,
 * the share screen and the QR scanner, checking each step on shadows instead of real devices.
 * openPickupPage is the shared entry for three of the tests. call invokes the JavaScript interface
 * registered on the WebView by reflection, as the page script would. capture hands back the
 * scanner fragment so bitmaps can be fed to its analyzer without a camera. Clicks and bridge calls
 * are followed by idling the main looper, so work they post runs before the assertions read
 * results.
 */
package com.solrato.ywk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solrato.ywk.AppTest;
import com.solrato.ywk.R;
import com.solrato.ywk.data.Constants;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.login.LoginActivity;
import com.solrato.ywk.ui.qrcode.ScanQrCodeActivity;
import com.solrato.ywk.ui.qrcode.ShareActivity;
import com.solrato.ywk.ui.web.XWalkWebViewActivity;
import com.solrato.ywk.utils.CustomerQRCodeEncoder;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import crm.stub.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

/** Issue 6, jobs 1-3: a role's web page, the pickup code it shows, the scanner it opens. */
public class WebTest extends AppTest {

    /** Job 1: the CRM tab's menu button opens the role's page after the contacts permission. */
    @Test
    public void crmTabOpensRolePage() throws Exception {
        XWalkWebViewActivity web = openPickupPage();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        assertEquals(server.baseUrl() + "/h5/pickup.html", page.getLastLoadedUrl());
        assertEquals("crm", text(web, R.id.tv_toolbar_title));
        // The page the stand-in serves calls the bridge the screen offers.
        String html;
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body as one token.
        try (InputStream in = new URL(page.getLastLoadedUrl()).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // The callback named by SCAN_CODE_INFO must exist in the page, because scanHandsCodeToPage
        // expects the web screen to evaluate a call to it.
        assertTrue(html.contains(XWalkWebViewActivity.JS_NAME + ".share(") && html.contains("function " + Constants.SCAN_CODE_INFO + "("));
        // Back goes back in the page's history first, then closes the screen.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory(page.getLastLoadedUrl() + "#2");
        web.onBack();
        assertEquals(1, page.getGoBackInvocations());
        // With going back disabled, the second onBack has no page history to use and must close
        // the activity instead.
        page.setCanGoBack(false);
        web.onBack();
        assertTrue(web.isFinishing());
    }

    /** Job 1's error path: a menu entry without a url logs the user out with the code's message. */
    @Test
    public void menuWithoutUrlLogsOut() throws Exception {
        Activity main = login("13800000008");
        main.findViewById(R.id.visit_h5).performClick();
        // The message dialog appears after asynchronous work, so the test polls for it rather than
        // reading it straight after the click.
        waitFor("the expiry dialog", () -> dialogMessage() != null);
        assertEquals("后台角色配置有误，当前账号被登出！", dialogMessage());
        dialogOk();
        // Accepting the dialog should start the login screen and leave the user manager with no
        // data.
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserManager.getInstance().getData());
    }

    /** A first menu entry without second-level entries logs the user out as the tab shows. */
    @Test
    public void menuWithoutEntriesLogsOut() throws Exception {
        // Before login, the first menuV1 entry of role A100008 gets an empty menuV2 array, so the
        // tab receives a first-level entry with no children.
        server.find("roles", "code", "A100008").getAsJsonArray("menuV1").get(0).getAsJsonObject().add("menuV2", new JsonArray());
        login("13800000008");
        // Every dialog shown during the run stays in this list, so only one that is still showing
        // and contains the message counts.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && shown(dialog.getWindow().getDecorView()).contains("个人信息有误，当前账号被登出！")));
    }

    /** Job 2: the page's share opens the pickup code; copy and save work. */
    @Test
    public void pageSharesPickupCode() throws Exception {
        XWalkWebViewActivity web = openPickupPage();
        // The same Gson instance the server uses serialises the first pickups row, so the extra
        // can be compared as an exact string.
        String json = StubServer.GSON.toJson(server.table("pickups").get(0));
        call(web, "share", json);
        Activity share = startNext(web);
        assertEquals(json, share.getIntent().getStringExtra(Constants.PAGE_DATA));
        ImageView qr = share.findViewById(R.id.iv_qrcode);
        waitFor("the QR image", () -> qr.getDrawable() != null);
        // Decoding the rendered bitmap with ZXing checks the content actually encoded, not just
        // the label beside it.
        assertEquals("PD20240501001", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        assertEquals("PD20240501001", text(share, R.id.tv_ordernum));
        assertEquals("黄埔油库", text(share, R.id.tv_station));
        ViewGroup workers = share.findViewById(R.id.container);
        assertEquals(2, workers.getChildCount());
        assertEquals("13900000002", ((TextView) workers.getChildAt(1).findViewById(R.id.tv_phone)).getText().toString());

        share.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each worker row adds its own line with phone and name, and every line, the last
        // included, ends in a newline.
        assertEquals("派车单号：PD20240501001\n提油地址：黄埔油库\n驻库电话：13900000001 陈驻库\n驻库电话：13900000002 刘驻库\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        // A picture that can't be written (its folder is taken by a file) leaves the buttons usable.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "提货码");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        share.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the buttons back", () -> share.findViewById(R.id.tv_save).getVisibility() == View.VISIBLE);
        // Removing the blocking file lets the second save create the folder and the picture.
        assertTrue(folder.delete());
        share.findViewById(R.id.tv_save).performClick();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "提货码/黄埔油库驻库提货码.jpg");
        // Success is recognised by the toast carrying the picture's absolute path.
        waitFor("the saved picture", () -> ("保存至" + file.getAbsolutePath()).equals(toast()));
        assertTrue(file.length() > 0);
    }

    /** Missing or null PAGE_DATA closes the share screen at once. */
    @Test
    public void badPageDataClosesShare() throws Exception {
        login("13800000002");
        // Each of a missing extra, an empty string and the literal text null must make the share
        // screen finish at once.
        for (String data : new String[]{null, "", "null"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra(Constants.PAGE_DATA, data);
            assertTrue(start(ShareActivity.class, intent).isFinishing());
        }
    }

    /** Job 3: the page's scan opens the scanner; a decoded code goes back to the page, the torch label toggles. */
    @Test
    public void scanHandsCodeToPage() throws Exception {
        XWalkWebViewActivity web = openPickupPage();
        call(web, "scanQrCode", null);
        // Peeking leaves the request in place for startNext and keeps its intent, so the scan
        // result can be paired with it in receiveResult.
        Intent asked = shadowOf(web).peekNextStartedActivityForResult().intent;
        ScanQrCodeActivity scan = (ScanQrCodeActivity) startNext(web);
        // The first click on the torch row switches the label to the close text; the second
        // switches it back.
        scan.findViewById(R.id.linear).performClick();
        assertEquals("关闭手电筒", text(scan, R.id.qrscan_text));
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.linear).performClick();
        assertEquals("打开手电筒", text(scan, R.id.qrscan_text));

        // The analyzer receives an encoded bitmap directly, standing in for a camera frame; 240 is
        // the requested image size.
        capture(scan).analyzeBitmap(CustomerQRCodeEncoder.syncEncodeQRCode("PD20240501002", 240));
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        // Type 1 marks a decoded code; scanResults shows type 2 for a picture without one.
        assertEquals(1, result.getIntExtra("result_type", 0));
        // Delivering the result to the web screen should make it evaluate the page callback with
        // the code as a quoted string.
        shadowOf(web).receiveResult(asked, Activity.RESULT_OK, result);
        assertEquals(Constants.SCAN_CODE_INFO + "(\"PD20240501002\")",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastEvaluatedJavascript());
    }

    /** The scan's two results: a QR code (Chinese text too) decodes to its text; a picture without one fails. */
    @Test
    public void scanResults() throws Exception {
        login("13800000002");
        ScanQrCodeActivity scan = start(ScanQrCodeActivity.class);
        // A blue code carrying non-ASCII text checks that colour and encoding survive the round
        // trip.
        capture(scan).analyzeBitmap(CustomerQRCodeEncoder.syncEncodeQRCode("提货码 PD1", 200, Color.BLUE));
        assertEquals("提货码 PD1", shadowOf(scan).getResultIntent().getStringExtra("result_string"));

        scan = start(ScanQrCodeActivity.class);
        // An all-white bitmap holds no code, so the scan reports type 2 with an empty string while
        // the result code stays RESULT_OK.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        capture(scan).analyzeBitmap(blank);
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(2, result.getIntExtra("result_type", 0));
        assertEquals("", result.getStringExtra("result_string"));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    private XWalkWebViewActivity openPickupPage() throws Exception {
        Activity main = login("13800000002");
        assertEquals("提货确认", text(main, R.id.visit_h5));
        // Granting READ_CONTACTS before the click lets the menu open the page directly instead of
        // stopping at a permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.findViewById(R.id.visit_h5).performClick();
        // The web screen is started after asynchronous work, so the test waits until an activity
        // start is queued before taking it.
        waitFor("the web page", () -> shadowOf(main).peekNextStartedActivity() != null);
        return (XWalkWebViewActivity) startNext(main);
    }

    /** Calls the page's JavaScript object as the page's script does. */
    private static void call(XWalkWebViewActivity web, String name, String arg) throws Exception {
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface(XWalkWebViewActivity.JS_NAME);
        // A null argument selects the no-argument method, otherwise the single-String one; any
        // other signature throws NoSuchMethodException.
        Method method = arg == null ? bridge.getClass().getMethod(name) : bridge.getClass().getMethod(name, String.class);
        // Reflection on a non-public bridge class would otherwise be refused at invoke time.
        method.setAccessible(true);
        if (arg == null) method.invoke(bridge);
        else method.invoke(bridge, arg);
        // Bridge methods may post work such as starting activities to the main thread; idling runs
        // it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CaptureFragment capture(FragmentActivity scan) {
        // Idling first lets a pending fragment transaction commit, otherwise the lookup can return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    private static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Pixels are read row by row with stride w, the packed ARGB layout RGBLuminanceSource
        // takes.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                    new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            // A failed decode becomes null, so the caller's assertEquals reports a plain mismatch
            // rather than an exception.
            return null;
        }
    }
}
