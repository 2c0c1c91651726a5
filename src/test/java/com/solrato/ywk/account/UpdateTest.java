/*
 * Tests how UpdateSdk handles packages. It checks that a cached file of an older version at the
 * offered download's path is deleted, that a chunked download from an address with no suffix
 * completes, that a failed forced download offers to download again, and that Md5 gives
 * zero-padded hex. The download tests call DialogUtil.showDownloadProgressDialog directly after
 * UpdateSdk.getSDK().init(), with the target path from LocalDataSource.getFilePathByUrl. They then
 * wait for the install intent or the next dialog.
 */
package com.solrato.ywk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrato.base.updatelib.UpdateSdk;
import com.solrato.base.updatelib.data.LocalDataSource;
import com.solrato.base.updatelib.util.DialogUtil;
import com.solrato.base.updatelib.util.Md5;
import com.solrato.ywk.MainActivity;
import com.solrato.ywk.R;
import com.solrato.ywk.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/** Job 6's update: the downloaded package, how it is named, fetched and checked. */
public class UpdateTest extends AccountTest {

    @Test
    public void aCachedPackageOfAnOlderVersionIsDroppedAndTheDownloadOffered() throws Exception {
        MainActivity main = (MainActivity) login(SALES_MOBILE);
        tab(main, 2);
        JsonObject version = server.table("appVersion").get(0).getAsJsonObject();
        version.addProperty("appVersion", "1.1.0");
        // This app's own package, version 1.0.0, lies where the 1.1.0 download would go.
        Properties config = new Properties();
        // Robolectric's test_config.properties names the app's built resource APK under
        // android_resource_apk. Copying that file gives a real 1.0.0 package at the path.
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // getFilePathByUrl maps the download URL to its local file; its folders may not exist yet,
        // hence mkdirs.
        File stale = new File(new LocalDataSource(main).getFilePathByUrl(server.baseUrl() + "/files/crm-1.1.0.apk"));
        stale.getParentFile().mkdirs();
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), stale.toPath());

        main.findViewById(R.id.check_upgrade).performClick();
        waitFor("the download offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update) != null);
        // The check removed the cached 1.0.0 file before offering the 1.1.0 download.
        assertFalse(stale.exists());
    }

    @Test
    public void aDownloadWithNoLengthFromAnAddressWithNoSuffixCompletesAndInstalls() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        // This handler answers every GET under /package/ and ignores the path.
        server.onGet("/package/", (exchange, path) -> {
            // In the JDK HttpServer, a length of 0 means a chunked body with no Content-Length; -1
            // would mean no body at all.
            exchange.sendResponseHeaders(200, 0); // chunked: no content length
            try (OutputStream out = exchange.getResponseBody()) {
                // Writes 3000 zero bytes; closing the stream ends the chunked body.
                out.write(new byte[3000]);
            }
        });
        String url = server.baseUrl() + "/package/crm";
        String path = new LocalDataSource(activity).getFilePathByUrl(url);
        UpdateSdk.getSDK().init();
        DialogUtil.showDownloadProgressDialog(activity, "1.1.0", url, path, false);
        waitFor("the install intent", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // All 3000 bytes arrive even though no length was announced and the URL has no file
        // suffix.
        assertEquals(3000, new File(path).length());
    }

    @Test
    public void aFailedForcedDownloadOffersToDownloadAgain() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        String url = server.baseUrl() + "/files/crm-1.1.0.apk"; // not served: the server's version is 1.0.0
        UpdateSdk.getSDK().init();
        // The final true marks the download as forced. When it fails, the progress dialog closes
        // and a new dialog offers the download again, quoting the version.
        DialogUtil.showDownloadProgressDialog(activity, "1.1.0", url, new LocalDataSource(activity).getFilePathByUrl(url), true);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The wait ends only when the latest dialog is a different dialog from the progress one.
        waitFor("the offer to download again", () -> ShadowDialog.getLatestDialog() != progress);
        assertFalse(progress.isShowing());
        assertEquals("您当前版本过低，请立即下载最新版：1.1.0",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void md5KeepsLeadingZerosAndHashesTheFilesContent() throws Exception {
        // MD5("a") = 0cc175b9c0f1b6a831c399e269772661
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5.md5("a"));
        File file = File.createTempFile("package", ".apk");
        Files.write(file.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        // A file holding the single byte "a" hashes the same as the string, so md5File hashes the
        // content and not the name.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5.md5File(file));
    }
}
