/*
 * Drives the login screen in four tests. Each test types the phone and code fields with type,
 * clicks the send or login button, and reads the result from toasts, dialogs, the next started
 * activity and the server's record of sent codes. A successful login is also checked beyond the
 * screen: the user kept by UserManager, the NetClient headers read by reflection, and the static
 * sources and regions stored after login. The account 1234 with code 0000 opens the server switch
 * screen instead of logging in.
 */
package com.solrato.ywk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solrato.base.db.dao.DataManager;
import com.solrato.base.utils.Util;
import com.solrato.ywk.MainActivity;
import com.solrato.ywk.R;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.login.LoginResult;
import com.solrato.ywk.data.net.region.RegionResult;
import com.solrato.ywk.login.LoginActivity;
import com.solrato.ywk.login.ServerSwitchActivity;
import com.solrato.ywk.login.ServerUrl;

import org.junit.Test;

import java.time.Duration;

/** Jobs 1-3: the SMS code, the login, the server switch; and the login screen's error paths. */
public class LoginTest extends AccountTest {

    /**
     * Sets both fields every time, so each call replaces what an earlier step typed; an empty code
     * clears the code field.
     */
    private static void type(Activity login, String mobile, String code) {
        ((EditText) login.findViewById(R.id.phone_num)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(code);
    }

    @Test
    public void smsCodeIsSentAndTheButtonCountsDown() {
        LoginActivity login = start(LoginActivity.class);
        TextView send = login.findViewById(R.id.send_sms);
        type(login, SALES_MOBILE, "");
        // expectToast takes the toast count before the click, so a toast with the same text left
        // over from earlier does not satisfy the wait.
        expectToast("验证码已发送", send::performClick);
        assertEquals("60s", send.getText().toString());
        // The server records the code it sent for each mobile; only the six-digit form is checked,
        // not the value.
        assertTrue(server.smsCode(SALES_MOBILE).matches("\\d{6}"));
        assertFalse(send.isClickable());
        // Idling 61 seconds of main looper time runs the whole 60-second countdown with a margin.
        // After that the label returns to its starting text and the button is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void loginStoresUserListsAndHeadersThenOpensMain() throws Exception {
        // login runs the whole flow for this mobile and returns the screen that opens after it.
        Activity main = login("13800000002");
        assertEquals(MainActivity.class, main.getClass());
        LoginResult user = UserManager.getInstance().getData();
        assertEquals("赵调度", user.getTrueName());
        assertEquals("A100002", user.getRoleCode());
        assertEquals("[调度经理, 销售]", user.getRole().toString());
        // The expected URL is built from server.baseUrl(), so it follows whatever address the test
        // server runs at, not a fixed host.
        assertEquals(server.baseUrl() + "/h5/pickup.html",
                user.getRoles().get(0).getMenuV1().get(0).getMenuV2().get(0).getUrl());
        // The role header carries the role code, and Authorization carries the access token
        // exactly as stored, with nothing added.
        assertEquals("A100002", header("role"));
        assertEquals(user.getAccessToken(), header("Authorization"));
        // Both sizes come from the server's own tables, so the check holds whatever the seed data
        // contains.
        assertEquals(server.table("staticSources").get(0).getAsJsonObject().getAsJsonArray("ownList").size(),
                UserManager.getInstance().getStaticSources().getOwnList().size());
        assertEquals(server.table("regions").size(),
                DataManager.getObject("KEY_ADDRESS", RegionResult.class).getProvinceVos().size());
    }

    @Test
    public void loginScreenShowsItsOwnChecksAndTheServersErrors() {
        LoginActivity login = start(LoginActivity.class);
        // A seven-digit number fails the app's own mobile check on both buttons, before any
        // request is made.
        type(login, "1380000", "123456");
        expectToast("请输入正确的手机号", () -> login.findViewById(R.id.send_sms).performClick());
        expectToast("请输入正确的手机号", () -> login.findViewById(R.id.rl_login).performClick());

        // An eleven-digit number that is not a staff account passes the local check, but the
        // server refuses it: the dialog shows the refusal and no code is recorded.
        type(login, "13900000000", "");
        login.findViewById(R.id.send_sms).performClick();
        waitFor("the unknown mobile message", () -> "该手机号不是员工账号".equals(dialogMessage()));
        assertNull(server.smsCode("13900000000"));
        dialogOk();

        type(login, SALES_MOBILE, "");
        expectToast("请输入验证码", () -> login.findViewById(R.id.rl_login).performClick());

        login.findViewById(R.id.send_sms).performClick();
        waitFor("the SMS code", () -> server.smsCode(SALES_MOBILE) != null);
        // The wrong code is the real one plus one, taken modulo 1000000 and padded to six digits.
        // For example, 012345 becomes 012346 and 999999 becomes 000000, so it never equals the
        // real code.
        String wrong = String.format("%06d", (Integer.parseInt(server.smsCode(SALES_MOBILE)) + 1) % 1000000);
        type(login, SALES_MOBILE, wrong);
        login.findViewById(R.id.rl_login).performClick();
        waitFor("the wrong code message", () -> "验证码错误".equals(dialogMessage()));
        // After the refused code, no activity is started and no user is stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserManager.getInstance().getData());
    }

    @Test
    public void hiddenAccountOpensServerSwitch() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, "1234", "0000");
        login.findViewById(R.id.rl_login).performClick();
        Activity switcher = startNext(login);
        assertEquals(ServerSwitchActivity.class, switcher.getClass());
        // Before any choice is made, the production entry shows the blue text color.
        assertEquals(Util.getColor(R.color.blue_text), ((TextView) switcher.findViewById(R.id.pro_url)).getCurrentTextColor());
        // Clicking the QA entry sets the server type and finishes the switcher. The provider's biz
        // address then equals the test server's.
        switcher.findViewById(R.id.qa_url).performClick();
        assertEquals(ServerUrl.TYPE_QA, ServerUrl.getServerType());
        assertTrue(switcher.isFinishing());
        assertEquals(server.bizUrl(), ServerUrl.getProvider().getBiz());
    }
}
