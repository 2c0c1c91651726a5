/*
 * Opens a customer's fuel habits from its detail, then adds a highway habit through two entry
 * dialogs and a district habit through the region picker. It checks that the newest habits head
 * the list.
 */
package com.solrato.ywk.customer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.unsigned.UnsignedCustomerListActivity;

import org.junit.Test;

/** Job 12: a customer's fuel habits, a highway one with a station and a district one without. */
public class FuelTest extends CustomerScreens {

    @Test
    public void addedHighwayAndDistrictHabitsShowInTheList() throws Exception {
        login(SALES_MOBILE);
        Activity detail = CustomerDetailTest.detail(UnsignedCustomerListActivity.class, "广州顺达物流有限公司");
        click(detail, R.id.fuel);
        Activity fuel = startNext(detail);
        settle();
        String rows = shown(fuel.findViewById(R.id.recyclerView));
        // A district habit with no station shows 无偏好加油站; a highway habit shows its road code and
        // station.
        assertTrue(rows, rows.startsWith("广东省广州市天河区|无偏好加油站|G15|沈海高速服务区加油站|"));

        click(fuel, R.id.add_fuel_favority);
        pick("高速公路偏好");
        // The first dialog takes the road code and the second the station name, which the row
        // shows with 加油站 added.
        enter("G4", R.id.textView_ok);
        enter("京港澳", R.id.textView_ok);
        ok("添加成功");
        settle();
        click(fuel, R.id.add_fuel_favority);
        pick("加油区域偏好");
        pickRegion(fuel, "浙江省", "杭州市", "上城区");
        // Cancelling the station entry still adds the district habit, with no station.
        enter("", R.id.textView_canel);
        ok("添加成功");
        settle();
        rows = shown(fuel.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.startsWith("浙江省杭州市上城区|无偏好加油站|G4|京港澳加油站|广东省广州市天河区|"));
    }
}
