/*
 * Opens a customer's detail from a list screen and checks what it shows and starts. The tests
 * cover a signed customer's fields, the screens behind its buttons and its dial intent, the
 * contract and account summaries, and an unsigned customer's sign application with its field
 * checks. detail starts a list, taps the row with the given name and builds the activity that the
 * row started. opened clicks a button and returns the class name of the next activity started.
 * Each application check is followed through to the server's customer row and the detail's
 * refreshed status.
 */
package com.solrato.ywk.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.fuel.FuelFavoriteActivity;
import com.solrato.ywk.customer.signed.SignCustomerListActivity;
import com.solrato.ywk.customer.unsigned.UnsignedCustomerListActivity;
import com.solrato.ywk.customer.visit.VisitHistoryActivity;
import com.solrato.ywk.data.net.customer.AccountSummaryActivity;
import com.solrato.ywk.data.net.customer.ContractSummaryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 5, 9 and 13: the customer's detail, applying for signing, contract and account. */
public class CustomerDetailTest extends CustomerScreens {

    /** The detail of the customer that the list shows under this name. */
    static Activity detail(Class<? extends Activity> list, String name) throws Exception {
        Activity screen = start(list);
        // settle lets the list's request finish, so tap can find the named row among the loaded
        // items.
        settle();
        tap(screen.findViewById(R.id.recyclerView), name);
        Activity detail = startNext(screen);
        // A second settle lets the detail's own request finish before callers read its fields.
        settle();
        return detail;
    }

    private static String opened(Activity detail, int button) {
        click(detail, button);
        // getNextStartedActivity removes the intent it returns, so each button's check sees only
        // the screen that this click started.
        return shadowOf(detail).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedCustomersDetailShowsItsFieldsAndOpensItsScreens() throws Exception {
        login(SALES_MOBILE);
        Activity detail = detail(SignCustomerListActivity.class, "广州恒通运输有限公司");
        // The eight fields are joined with newlines into one string, so a single failure shows
        // every field at once.
        assertEquals("广州恒通运输有限公司\n物流公司\n广东省广州市越秀区\n中山路5号\n有效客户\n余额: 12000.00\n黄伟\n13900000004",
                text(detail, R.id.company_name) + "\n" + text(detail, R.id.company_type) + "\n" + text(detail, R.id.address)
                        + "\n" + text(detail, R.id.address_detail) + "\n" + text(detail, R.id.status)
                        + "\n" + text(detail, R.id.balance) + "\n" + text(detail, R.id.contact_name) + "\n" + text(detail, R.id.phone));
        // A signed customer's detail hides the apply button.
        assertEquals(View.GONE, detail.findViewById(R.id.apply_sign).getVisibility());
        assertEquals(CustomerBasicInfoActivity.class.getName(), opened(detail, R.id.base_info));
        assertEquals(FuelFavoriteActivity.class.getName(), opened(detail, R.id.fuel));
        assertEquals(VisitHistoryActivity.class.getName(), opened(detail, R.id.visit_history));
        assertEquals(ContractSummaryActivity.class.getName(), opened(detail, R.id.contract_info));
        assertEquals(AccountSummaryActivity.class.getName(), opened(detail, R.id.account_info));
        click(detail, R.id.make_call);
        // The dial intent is read from the application's shadow; ACTION_DIAL only opens the dialer
        // with the number.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000004", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void contractAndAccountSummariesShowWhatTheDetailHandsThem() throws Exception {
        login(SALES_MOBILE);
        Activity detail = detail(SignCustomerListActivity.class, "广州恒通运输有限公司");
        click(detail, R.id.contract_info);
        // startNext builds the summary from the detail's intent, so the values below are what the
        // detail put into its extras.
        Activity contract = startNext(detail);
        assertEquals("2024-01-10 至 2025-01-09|500000|月结|框架合同|2024-01-05|华南能源有限公司|广州恒通运输有限公司|HT2024001|有效",
                String.join("|", text(contract, R.id.duration), text(contract, R.id.contract_money),
                        text(contract, R.id.set_type), text(contract, R.id.con_type), text(contract, R.id.sign_date),
                        text(contract, R.id.own_company), text(contract, R.id.customer_company_name),
                        text(contract, R.id.sn), text(contract, R.id.status)));
        click(detail, R.id.account_info);
        Activity account = startNext(detail);
        assertEquals("广州银行天河支行|6222000011112222|91440101MA59XXXX1A|广州市越秀区中山路5号|020-88886666",
                String.join("|", text(account, R.id.bank_name), text(account, R.id.bank_account), text(account, R.id.sn),
                        text(account, R.id.receipt_address), text(account, R.id.phone)));
    }

    @Test
    public void applyingChecksEachFieldThenTheDetailShowsThePendingStatus() throws Exception {
        login(SALES_MOBILE);
        Activity detail = detail(UnsignedCustomerListActivity.class, "杭州西湖车队");
        // The unsigned customer's status reads 审核未通过, and its detail hides the contract entry but
        // shows the apply button.
        assertEquals("审核未通过", text(detail, R.id.status));
        assertEquals(View.GONE, detail.findViewById(R.id.contract_info).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.apply_sign).getVisibility());
        click(detail, R.id.apply_sign);
        Activity apply = startNext(detail);
        assertEquals("杭州西湖车队", text(apply, R.id.name));
        // Each submit from the toolbar names the first missing field, in this order: our company,
        // contract type, sign date, validity period, contract number, tax number, bank account.
        // The test fills the fields one at a time in that order.
        click(apply, R.id.ll_toolbar_right);
        assertEquals("请选择我方公司！", message());
        click(apply, R.id.owner_company);
        pick("华东能源有限公司");
        click(apply, R.id.ll_toolbar_right);
        assertEquals("请选择合同类型！", message());
        click(apply, R.id.contract_type);
        pick("单次合同");
        click(apply, R.id.ll_toolbar_right);
        assertEquals("请入签约日期", message());
        click(apply, R.id.sign_contract_date);
        pickDate();
        click(apply, R.id.ll_toolbar_right);
        assertEquals("请输入合同有效期！", message());
        click(apply, R.id.contract_expire_date);
        pickDate();
        // The validity period takes two date picks, a start and an end, shown joined by " ~ ".
        pickDate();
        assertTrue(text(apply, R.id.contract_expire_date).contains(" ~ "));
        click(apply, R.id.ll_toolbar_right);
        assertEquals("请输入合同编号！", message());
        type(apply, R.id.contract_id, "HT2024009");
        click(apply, R.id.ll_toolbar_right);
        assertEquals("请输入企业税号！", message());
        type(apply, R.id.duty_no, "91330106MA2XXXXX3C");
        click(apply, R.id.ll_toolbar_right);
        assertEquals("请输入银行账号！", message());
        // The server's row still has signStatus 2 after every refused submit, which shows that no
        // request was sent.
        assertEquals("nothing sent", 2, server.find("customers", "companyName", "杭州西湖车队").get("signStatus").getAsInt());
        type(apply, R.id.bank_account, "6217000055556666");
        click(apply, R.id.settlement_period);
        // The settlement period is picked before the final submit.
        pick("周结");
        click(apply, R.id.ll_toolbar_right);
        ok("申请成功!");
        // On success, ok closes the success dialog, and the apply screen sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        // Pulling the swipe refresh makes the detail request the customer again; the new status
        // then shows and the apply button hides.
        pull(detail, R.id.swipe_refresh);
        waitFor("the new status", () -> text(detail, R.id.status).equals("签约待审核"));
        assertEquals(View.GONE, detail.findViewById(R.id.apply_sign).getVisibility());
        // returnResult hands the apply screen's result back to the detail, and the detail finishes
        // on it.
        returnResult(detail, apply);
        assertTrue(detail.isFinishing());
    }
}
