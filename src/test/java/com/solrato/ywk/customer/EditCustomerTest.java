/*
 * Exercises the customer form against the stub server: adding from the unsigned list, editing
 * through a detail's basic info, checking fields one at a time, and the province, city and
 * district picker behind the region field. fill drives the form as a user would and is reused by
 * other tests. After a save, each screen's result is handed back one screen at a time, so the
 * list's reload is checked as the app sees it. The stub's customers table shows that failed checks
 * send nothing.
 */
package com.solrato.ywk.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solrato.ywk.Constants;
import com.solrato.ywk.R;
import com.solrato.ywk.address.AddressManager;
import com.solrato.ywk.address.DistActivity;
import com.solrato.ywk.customer.unsigned.EditCustomerActivity;
import com.solrato.ywk.customer.unsigned.UnsignedCustomerListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Jobs 6 to 8: basic info, adding and editing a customer, the region picker; the form's checks. */
public class EditCustomerTest extends CustomerScreens {

    /** Fills the add form: attribute and region through their pickers, the rest typed. */
    static void fill(Activity form, String name) throws Exception {
        type(form, R.id.company_name, name);
        // The attribute field opens a popup list instead of taking typed text.
        click(form, R.id.custom_attr);
        pick("客运公司");
        click(form, R.id.location);
        // pickRegion walks three screens; afterwards the location field shows the three names
        // joined with no separator.
        pickRegion(form, "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省杭州市西湖区", text(form, R.id.location));
        type(form, R.id.address, "天目山路1号");
        type(form, R.id.contact, "孙立");
        type(form, R.id.phone, "13911112222");
        type(form, R.id.mark, "新客户");
    }

    @Test
    public void addedCustomerShowsInTheUnsignedListReloadedFromTheFirstPage() throws Exception {
        login(SALES_MOBILE);
        Activity list = start(UnsignedCustomerListActivity.class);
        settle();
        ((UnsignedCustomerListActivity) list).onLoadMoreRequested();
        settle();
        // Two in a row: each new customer gets an id of its own, and its row opens its own detail.
        for (String name : new String[]{"杭州新站客运", "杭州北站客运"}) {
            click(list, R.id.add);
            Activity form = startNext(list);
            assertEquals("新增客户", text(form, R.id.tv_toolbar_title));
            fill(form, name);
            click(form, R.id.ll_toolbar_right);
            ok("新增成功！");
            // Handing the form's result back is what makes the list reload.
            returnResult(list, form);
            settle();
        }
        String rows = shown(list.findViewById(R.id.recyclerView));
        // The customer added last heads the list, and its address column joins the region and the
        // street.
        assertTrue(rows, rows.startsWith("杭州北站客运|未签约|浙江省杭州市西湖区天目山路1号|孙立|13911112222|"));
        assertTrue(rows, rows.contains("|杭州新站客运|"));
        // The first and last match fall at the same place, so the old customer is listed once
        // after two reloads.
        assertEquals("one of each", rows.indexOf("广州顺达物流有限公司"), rows.lastIndexOf("广州顺达物流有限公司"));
        tap(list.findViewById(R.id.recyclerView), "杭州北站客运");
        Activity detail = startNext(list);
        settle();
        // The detail shows the new customer's own name, so the row carried the id that was
        // assigned to it.
        assertEquals("杭州北站客运", text(detail, R.id.company_name));
    }

    @Test
    public void missingOrBadFieldShowsItsMessageAndSendsNothing() throws Exception {
        login(SALES_MOBILE);
        Activity form = start(EditCustomerActivity.class);
        // The count taken before any save lets the end of the test show that no failed check sent
        // a customer.
        int before = server.table("customers").size();
        // The checks run in order and stop at the first one that fails, so an empty form reports
        // the name first.
        click(form, R.id.ll_toolbar_right);
        assertEquals("请输入客户姓名！", message());
        type(form, R.id.company_name, "新客户");
        click(form, R.id.ll_toolbar_right);
        assertEquals("请选择客户属性！", message());
        click(form, R.id.custom_attr);
        pick("个体车主");
        type(form, R.id.address, "某路1号");
        click(form, R.id.ll_toolbar_right);
        // A street with no region gives the address message, and so does a region with the street
        // cleared.
        assertEquals("no region", "请输入地址信息！", message());
        click(form, R.id.location);
        pickRegion(form, "广东省", "深圳市", "福田区");
        type(form, R.id.address, "");
        click(form, R.id.ll_toolbar_right);
        assertEquals("no address", "请输入地址信息！", message());
        type(form, R.id.address, "某路1号");
        click(form, R.id.ll_toolbar_right);
        assertEquals("请输入联系人！", message());
        type(form, R.id.contact, "刘");
        // A seven-digit number fails the phone check once a contact is given.
        type(form, R.id.phone, "1391111");
        click(form, R.id.ll_toolbar_right);
        assertEquals("输入手机号错误！", message());
        // The settle lets any request that was sent reach the stub before the count is compared.
        settle();
        assertEquals(before, server.table("customers").size());
    }

    @Test
    public void basicInfoOpensTheEditFormWhichUpdatesTheCustomer() throws Exception {
        login(SALES_MOBILE);
        Activity list = start(UnsignedCustomerListActivity.class);
        settle();
        tap(list.findViewById(R.id.recyclerView), "广州顺达物流有限公司");
        Activity detail = startNext(list);
        click(detail, R.id.base_info);
        Activity info = startNext(detail);
        assertEquals("广州顺达物流有限公司\n物流公司\n广东省广州市天河区天河路100号\n陈立\n13900000001\n车队30台",
                text(info, R.id.company_name) + "\n" + text(info, R.id.custom_attr) + "\n" + text(info, R.id.address)
                        + "\n" + text(info, R.id.contact) + "\n" + text(info, R.id.phone) + "\n" + text(info, R.id.mark));

        click(info, R.id.ll_toolbar_right);
        Activity form = startNext(info);
        // Opened from basic info, the form is in update mode and holds the street alone in its
        // address field, without the region.
        assertTrue(form.getIntent().getBooleanExtra("EXTRA_UPDATE_CUSTOMER", false));
        assertEquals("天河路100号", text(form, R.id.address));
        assertEquals("物流公司", text(form, R.id.custom_attr));
        type(form, R.id.contact, "陈立新");
        click(form, R.id.ll_toolbar_right);
        // In update mode a save reports 更新成功！ instead of the add's 新增成功！.
        ok("更新成功！");
        // Results go back from form to info, info to detail, and detail to list, and only then
        // does the list show the new contact.
        returnResult(info, form);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        returnResult(detail, info);
        returnResult(list, detail);
        settle();
        assertTrue(shown(list).contains("广州顺达物流有限公司|未签约|广东省广州市天河区天河路100号|陈立新|"));
    }

    @Test
    public void regionLookupTakesTheMunicipalitysCityForAnyCityName() throws Exception {
        login(SALES_MOBILE);
        // Given 上海市 as the city, the lookup lands on the municipality's 市辖区 entry; an unknown
        // province yields null.
        assertEquals("上海市市辖区杨浦区", AddressManager.getInstance().getAddress("上海市", "上海市", "杨浦区").toString());
        assertNull("no such province", AddressManager.getInstance().getAddress("江苏省", "南京市", "玄武区"));
    }

    /** The district screen restored alone after the process died has no listener: a tap closes it. */
    @Test
    public void restoredDistrictScreenClosesOnATap() throws Exception {
        login(SALES_MOBILE);
        // Clearing the manager's private listener by reflection gives a district screen with no
        // earlier picker screens behind it.
        Field listener = AddressManager.class.getDeclaredField("addressListener");
        listener.setAccessible(true);
        listener.set(AddressManager.getInstance(), null);
        // The province and city come as extras 0 and 0, and the district list they give includes
        // 天河区.
        Activity districts = start(DistActivity.class, new Intent(RuntimeEnvironment.getApplication(), DistActivity.class)
                .putExtra(Constants.EXTRA_PROVINCE, 0).putExtra(Constants.EXTRA_CITY, 0));
        tap(districts.findViewById(R.id.recycler_view), "天河区");
        assertTrue(districts.isFinishing());
    }
}
