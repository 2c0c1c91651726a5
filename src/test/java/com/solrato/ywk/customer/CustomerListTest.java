/*
 * Drives the customer screens against the stub server, from the main screen's CRM block to the
 * unsigned and signed lists, their details and the customer picker. Each test logs in, starts a
 * screen and settles it, then reads the shown rows as one text whose fields are joined by '|'.
 * Starts are read from Robolectric's queue, and results are handed back with receiveResult, so
 * each step is checked in the order the app makes it. One test wraps a stub server endpoint
 * through reflection to count first-page loads, and puts the original back afterwards.
 */
package com.solrato.ywk.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.signed.SignCustomerListActivity;
import com.solrato.ywk.customer.unsigned.UnsignedCustomerListActivity;
import com.solrato.ywk.customer.visit.VisitHistoryActivity;
import com.solrato.ywk.ui.dot.DotListActivity;
import com.solrato.ywk.ui.oil.OilListActivity;

import crm.stub.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 1 to 4: the CRM tab, the unsigned and signed lists, the customer picker. */
public class CustomerListTest extends CustomerScreens {

    /**
     * getNextStartedActivity removes the intent from the queue, so each call sees only the start
     * made since the previous call.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void crmTabOfSalesOpensTheCustomerLists() throws Exception {
        Activity main = login(SALES_MOBILE);
        // A sales account sees the block of customer lists but not the station block; the
        // operations account in the next test sees the reverse.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_4).getVisibility());
        click(main, R.id.unsigned_list);
        assertEquals(UnsignedCustomerListActivity.class.getName(), next(main));
        click(main, R.id.signed_list);
        assertEquals(SignCustomerListActivity.class.getName(), next(main));
        click(main, R.id.visit_history);
        assertEquals(VisitHistoryActivity.class.getName(), next(main));
    }

    @Test
    public void crmTabOfOperationsOpensTheOilAndStationLists() throws Exception {
        Activity main = login("13800000006");
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_4).getVisibility());
        click(main, R.id.tv_oil_manage);
        assertEquals(OilListActivity.class.getName(), next(main));
        click(main, R.id.tv_dot_manage);
        assertEquals(DotListActivity.class.getName(), next(main));
    }

    @Test
    public void unsignedListSearchesFiltersAndOpensTheDetail() throws Exception {
        login(SALES_MOBILE);
        Activity list = start(UnsignedCustomerListActivity.class);
        settle();
        // Each pair such as 'name|status' ties a company to the label on its own row.
        String rows = shown(list.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("广州顺达物流有限公司|未签约") && rows.contains("深圳快捷客运公司|签约待审核")
                && rows.contains("杭州西湖车队|审核未通过"));
        // Signed customers and customers of other accounts are left out of this list.
        assertFalse("signed or another's", rows.contains("恒通") || rows.contains("上城"));

        // Typing reloads the list by keyword; after the settle only one company matches, so
        // reading the first company_name view is enough.
        type(list, R.id.search, "西湖");
        settle();
        assertEquals("杭州西湖车队", text(list, R.id.company_name));
        assertFalse(shown(list).contains("顺达"));
        // The row that showed no days shows the next customer's.
        type(list, R.id.search, "顺达");
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.not_visit_days).getVisibility());
        // Clearing the keyword brings back the full list before the status filter is tried.
        type(list, R.id.search, "");
        settle();

        // The status filter opens a popup list; the label picked shows on the filter and reloads
        // the rows with that status only.
        click(list, R.id.custom_status);
        pick("签约待审核");
        settle();
        assertEquals("签约待审核", text(list, R.id.custom_status));
        rows = shown(list.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("深圳快捷客运公司") && !rows.contains("顺达") && !rows.contains("西湖"));

        tap(list.findViewById(R.id.recyclerView), "深圳快捷客运公司");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the tapped customer as JSON in EXTRA_CUSTOMER; its companyId ties the
        // tap to that row.
        assertTrue(detail.getStringExtra("EXTRA_CUSTOMER").contains("\"companyId\":\"1002\""));
    }

    /** A detail's OK result reloads the first page once, so no late first page lands after page 2. */
    @Test
    public void unsignedListReloadsOnceForAnOkFromTheDetail() throws Exception {
        login(SALES_MOBILE);
        Activity list = start(UnsignedCustomerListActivity.class);
        settle();
        tap(list.findViewById(R.id.recyclerView), "广州顺达物流有限公司");
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The endpoint map is private, so reflection fetches the original listCustomerClue handler
        // so it can be wrapped.
        Field field = StubServer.class.getDeclaredField("endpoints");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, StubServer.Endpoint> endpoints = (Map<String, StubServer.Endpoint>) field.get(server);
        StubServer.Endpoint clues = endpoints.get("listCustomerClue");
        AtomicInteger firstPages = new AtomicInteger();
        // The wrapper counts only calls whose pageIndex is 1, which is also the default when the
        // call has none, and passes every call on to the original.
        server.on("listCustomerClue", call -> {
            if (call.num("pageIndex", 1) == 1) firstPages.incrementAndGet();
            return clues.handle(call);
        });
        // The finally puts the original handler back even if handling the result throws.
        try {
            // A RESULT_OK from the detail is what starts the reload; the result needs no data.
            shadowOf(list).receiveResult(detail, Activity.RESULT_OK, null);
            settle();
        } finally {
            server.on("listCustomerClue", clues);
        }
        // A count of 1 means one first-page request; a second one would be a second reload.
        assertEquals(1, firstPages.get());
        String rows = shown(list.findViewById(R.id.recyclerView));
        // The first and last match fall at the same place, so the company is listed once rather
        // than again after a second load.
        assertEquals(rows, rows.indexOf("广州顺达物流有限公司"), rows.lastIndexOf("广州顺达物流有限公司"));
    }

    @Test
    public void unsignedListFromTheToDoTabStartsOnItsStatus() throws Exception {
        login(SALES_MOBILE);
        Activity list = start(UnsignedCustomerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnsignedCustomerListActivity.class).putExtra("EXTRA_STATUS", 2));
        settle();
        assertEquals("审核未通过", text(list, R.id.custom_status));
        String rows = shown(list.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("杭州西湖车队") && !rows.contains("顺达") && !rows.contains("快捷"));
    }

    @Test
    public void signedListShowsBalancesFiltersAndOpensTheDetail() throws Exception {
        login(SALES_MOBILE);
        Activity list = start(SignCustomerListActivity.class);
        settle();
        String rows = shown(list.findViewById(R.id.recyclerView));
        // Balances show two decimals, and a zero balance shows as 0.00; unsigned customers such as
        // 顺达 stay out.
        assertTrue(rows, rows.contains("广州恒通运输有限公司|有效客户") && rows.contains("余额: |12000.00")
                && rows.contains("深圳远航物流|有效客户") && rows.contains("余额: |0.00") && !rows.contains("顺达"));

        click(list, R.id.custom_status);
        // Picking 无效 keeps 远航 and drops 恒通, even though both rows read 有效客户 without the filter.
        pick("无效");
        settle();
        rows = shown(list.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("深圳远航物流") && !rows.contains("恒通"));
        click(list, R.id.custom_status);
        // 全部 clears the status filter before the keyword search, so the search runs over both
        // customers.
        pick("全部");
        settle();
        type(list, R.id.search, "恒通");
        settle();
        rows = shown(list.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("广州恒通运输有限公司") && !rows.contains("远航"));

        tap(list.findViewById(R.id.recyclerView), "广州恒通运输有限公司");
        assertEquals(CustomerDetailActivity.class.getName(), next(list));
    }

    @Test
    public void pickerReturnsTheTappedCustomerOrTheOneAdded() throws Exception {
        login(SALES_MOBILE);
        Activity picker = start(CustomerListActivity.class);
        settle();
        // Opened as a picker, the list hides the status filter.
        assertEquals(View.GONE, picker.findViewById(R.id.custom_status).getVisibility());
        // A tap finishes the picker at once with RESULT_OK and the customer as JSON, instead of
        // opening a detail.
        tap(picker.findViewById(R.id.recyclerView), "广州恒通运输有限公司");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("EXTRA_CUSTOMER").contains("\"companyId\":\"1004\""));

        picker = start(CustomerListActivity.class);
        settle();
        click(picker, R.id.add);
        // The add form is filled by the shared helper and saved, and its success dialog is
        // confirmed before its result goes back to the picker.
        Activity form = startNext(picker);
        EditCustomerTest.fill(form, "佛山新达物流");
        click(form, R.id.ll_toolbar_right);
        ok("新增成功！");
        returnResult(picker, form);
        // The stub server assigns the new id, so the test reads it from the customers table by
        // company name.
        String added = server.find("customers", "companyName", "佛山新达物流").get("companyId").getAsString();
        // On the form's result the picker finishes too, returning the customer just added.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("EXTRA_CUSTOMER").contains("\"companyId\":\"" + added + "\""));
    }
}
