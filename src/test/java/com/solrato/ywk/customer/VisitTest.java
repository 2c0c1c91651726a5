/*
 * Checks the visit history, both for all of the account's customers and for one customer opened
 * from its detail, and the add form whose checks run field by field before a save. Forms and
 * pickers hand their results back by hand, and the stub's visits table shows that failed checks
 * send nothing.
 */
package com.solrato.ywk.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.signed.SignCustomerListActivity;
import com.solrato.ywk.customer.visit.AddVisitRecordActivity;
import com.solrato.ywk.customer.visit.VisitHistoryActivity;

import org.junit.Test;

/** Jobs 10 and 11: the visit history, of all or of one customer, and adding a visit. */
public class VisitTest extends CustomerScreens {

    @Test
    public void historyOfAllSearchesAndOfOneCustomerShowsOnlyItsVisits() throws Exception {
        login(SALES_MOBILE);
        Activity history = start(VisitHistoryActivity.class);
        settle();
        String rows = shown(history.findViewById(R.id.recyclerView));
        // Newest visit first; each row holds the visitor, time, company, sign status label,
        // contact, phase and content.
        assertTrue(rows, rows.startsWith("张销售|2024-06-02 15:00|广州恒通运输有限公司|有效客户|联系人: |黄伟|合同签订|续签合同|"
                + "张销售|2024-05-10 10:30|广州顺达物流有限公司|未签约|"));
        // Visits made by another account are left out.
        assertTrue("another's visit", !rows.contains("杭州上城货运"));
        type(history, R.id.search, "顺达");
        settle();
        rows = shown(history.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("广州顺达物流有限公司") && !rows.contains("恒通"));

        Activity detail = CustomerDetailTest.detail(SignCustomerListActivity.class, "广州恒通运输有限公司");
        click(detail, R.id.visit_history);
        Activity one = startNext(detail);
        settle();
        // For one customer the title names that customer and the search box is hidden.
        assertTrue(shown(one).contains("拜访记录 - 广州恒通运输有限公司"));
        assertEquals(View.GONE, one.findViewById(R.id.search).getVisibility());
        rows = shown(one.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("续签合同") && !rows.contains("顺达"));
        click(one, R.id.add);
        Activity form = startNext(one);
        assertEquals(AddVisitRecordActivity.class, form.getClass());
        // Opened from one customer's history, the add form comes with that customer already filled
        // in.
        assertEquals("广州恒通运输有限公司", text(form, R.id.name));
    }

    @Test
    public void addingChecksEachFieldThenTheVisitShowsInTheHistoryFromTheFirstPage() throws Exception {
        login(SALES_MOBILE);
        Activity history = start(VisitHistoryActivity.class);
        settle();
        ((VisitHistoryActivity) history).onLoadMoreRequested();
        settle();
        click(history, R.id.add);
        Activity form = startNext(history);
        int before = server.table("visits").size();
        assertEquals(View.VISIBLE, form.findViewById(R.id.submit).getVisibility());
        click(form, R.id.submit);
        // The checks run in order: customer, then phase, then time, then content.
        assertEquals("请选择用户名称", message());
        click(form, R.id.name);
        Activity picker = startNext(form);
        settle();
        tap(picker.findViewById(R.id.recyclerView), "杭州西湖车队");
        // The picker's result fills the name field.
        returnResult(form, picker);
        assertEquals("杭州西湖车队", text(form, R.id.name));
        click(form, R.id.submit);
        assertEquals("请选择跟进阶段", message());
        click(form, R.id.track_phase);
        pick("商务洽谈");
        click(form, R.id.submit);
        assertEquals("请选择时间", message());
        click(form, R.id.date_picker);
        // The date picker opens on today, so the new row's time is read back from the form's
        // field.
        pickDate();
        // The toolbar button reaches the same checks as submit and stops at the content message.
        click(form, R.id.toolbar_right);
        assertEquals("请输入拜访沟通内容", message());
        assertEquals("nothing sent", before, server.table("visits").size());
        type(form, R.id.mark, "洽谈价格");
        click(form, R.id.submit);
        ok("保存成功");
        returnResult(history, form);
        settle();
        String rows = shown(history.findViewById(R.id.recyclerView));
        // The contact comes from the chosen customer's record, and 审核未通过 comes from that
        // customer's sign status.
        assertTrue(rows, rows.startsWith("张销售|" + text(form, R.id.date_picker) + "|杭州西湖车队|审核未通过|联系人: |周明|商务洽谈|洽谈价格|"));
        // The first and last match fall at the same place, so the older visits are not listed
        // twice after the reload.
        assertEquals("one of each", rows.indexOf("续签合同"), rows.lastIndexOf("续签合同"));
    }
}
