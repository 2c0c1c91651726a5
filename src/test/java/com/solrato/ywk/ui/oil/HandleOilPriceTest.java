/*
 * Drives the gun form reached from the oil price list. It adds a gun to a station found by search,
 * puts an off-shelf gun back on the shelf, and checks the order in which fields are checked.
 * Helpers open the list as the sales user and pick from choice dialogs once their data has
 * arrived. Saving waits for the form to finish, checks its toast and hands its result to the list
 * so the list reloads.
 */
package com.solrato.ywk.ui.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.solrato.ywk.R;
import com.solrato.ywk.ui.StationAppTest;
import com.solrato.ywk.widget.dialog.OilTypeDialog;
import com.solrato.ywk.widget.dialog.SettleRuleDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HandleOilPriceTest extends StationAppTest {

    /**
     * The wait for a known station means the fragment's list has loaded before tests tap in it.
     */
    private OilListActivity list() throws Exception {
        login(SALES_MOBILE);
        OilListActivity list = start(OilListActivity.class);
        waitFor("the stations", () -> shown(OilListTest.fragment(list).getView()).contains("西湖北油站"));
        return list;
    }

    /** Taps a row until its choices have come from the server, then picks one. */
    private static void choose(HandleOilPriceActivity form, int row, Class<? extends Dialog> type, String choice) {
        // A row's dialog shows only once its choices have come from the server, so the row is
        // tapped again on each poll. Polling stops only when the latest dialog is of the wanted
        // class and still showing.
        waitFor("the choices", () -> {
            tap(form.findViewById(row));
            return type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
        });
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
    }

    /** The add form with a station picked by searching. */
    private static HandleOilPriceActivity add(OilListActivity list, String search, String station) throws Exception {
        // The add button opens an empty form. Typing into the name field searches, and the match
        // list becomes visible when results arrive.
        tap(list.findViewById(R.id.add));
        HandleOilPriceActivity form = (HandleOilPriceActivity) startNext(list);
        type(form, R.id.et_stationame, search);
        View found = form.findViewById(R.id.recyclerView);
        waitFor("the stations found", () -> found.getVisibility() == View.VISIBLE && shown(found).contains(station));
        tap(found, station);
        // settle lets the picked station's data load before the caller opens its choices.
        settle();
        return form;
    }

    private static void save(OilListActivity list, HandleOilPriceActivity form, String message) {
        tap(form.findViewById(R.id.ll_toolbar_right));
        waitFor("the gun saved", form::isFinishing);
        // The toast tells an add ("油品新增成功！") from an edit ("油品编辑成功！"). The result is then handed
        // to the list by hand, because Robolectric does not pass it on.
        assertEquals(message, toast());
        shadowOf(list).receiveResult(new Intent(form, HandleOilPriceActivity.class), shadowOf(form).getResultCode(),
                shadowOf(form).getResultIntent());
    }

    @Test
    public void addsAGunWithItsRulesToAStation() throws Exception {
        OilListActivity list = list();
        HandleOilPriceActivity form = add(list, "西湖", "西湖北油站");
        // Fills the form in the order it checks: oil type, price, settlement rule "手工录入" with its
        // value, then discount rule "直接定价" with its value.
        choose(form, R.id.rl_oiltype, OilTypeDialog.class, "92#汽油");
        type(form, R.id.et_new_price, "7.60");
        choose(form, R.id.rl_settlement, SettleRuleDialog.class, "手工录入");
        type(form, R.id.et_settlement_price, "7.20");
        choose(form, R.id.rl_laolv, SettleRuleDialog.class, "直接定价");
        type(form, R.id.et_laolv_price, "7.40");
        save(list, form, "油品新增成功！");
        View rows = OilListTest.fragment(list).getView();
        // The new gun shows on the shelf under 西湖北油站.
        waitFor("the new gun", () -> shown(rows).contains("西湖北油站|NO.3005|已上线|已上架|92#汽油|￥7.60"));
    }

    @Test
    public void putsAGunBackOnTheShelfWithTheRulesItHad() throws Exception {
        OilListActivity list = list();
        View rows = OilListTest.fragment(list).getView();
        // The off-shelf 0#柴油 of 天河东油站 opens the edit form. While the gun is off the shelf its
        // content section is hidden.
        tap(rows, "0#柴油");
        HandleOilPriceActivity form = (HandleOilPriceActivity) startNext(list);
        assertEquals("天河东油站", text(form, R.id.et_stationame));
        assertTrue(form.findViewById(R.id.iv_lower_shelf).isSelected());
        assertEquals(View.GONE, form.findViewById(R.id.ll_content_shelves).getVisibility());
        // Putting the gun on the shelf loads its rules from the server. Waiting for the settlement
        // rule's value shows they have arrived.
        tap(form.findViewById(R.id.ll_upper_shelf));
        waitFor("the rules", () -> "-0.30".equals(text(form, R.id.tv_settlement)));
        assertEquals("固定差价", text(form, R.id.tv_laolv));
        assertEquals("-0.30", text(form, R.id.et_laolv_price));
        assertEquals("7.20", text(form, R.id.et_new_price));
        // When a gun goes back on the shelf, its price is kept at 7.20 and cannot be edited.
        assertFalse(form.findViewById(R.id.et_new_price).isEnabled());
        save(list, form, "油品编辑成功！");
        waitFor("the gun on the shelf", () -> shown(rows).contains("已上架|0#柴油|￥7.20"));
    }

    @Test
    public void opensAGunWithASettlementRuleAndNoDiscountRule() throws Exception {
        // discountRule is removed from gun record 4003 on the test server before the list loads.
        // The form then gets only a settlement rule, and the discount rule text stays empty.
        server.find("stationSkus", "sshId", "4003").remove("discountRule");
        OilListActivity list = list();
        tap(OilListTest.fragment(list).getView(), "0#柴油");
        HandleOilPriceActivity form = (HandleOilPriceActivity) startNext(list);
        tap(form.findViewById(R.id.ll_upper_shelf));
        waitFor("the rules", () -> "-0.30".equals(text(form, R.id.tv_settlement)));
        assertEquals("", text(form, R.id.tv_laolv));
    }

    @Test
    public void checksTheFieldsOnTheShelfAndOnlyStationAndTypeOffIt() throws Exception {
        OilListActivity list = list();
        tap(list.findViewById(R.id.add));
        HandleOilPriceActivity empty = (HandleOilPriceActivity) startNext(list);
        tap(empty.findViewById(R.id.ll_toolbar_right));
        assertEquals("请选择网点名称！", dialogMessage());

        HandleOilPriceActivity form = add(list, "西湖", "西湖北油站");
        // Another station: its rules, not the first one's, even when asked for at once.
        type(form, R.id.et_stationame, "越秀");
        View found = form.findViewById(R.id.recyclerView);
        waitFor("the stations found", () -> found.getVisibility() == View.VISIBLE && shown(found).contains("越秀南油站"));
        // The row is clicked through its clickable ancestor, and the settlement row is clicked
        // right after without settling, so the new station's rules cannot have arrived yet. No
        // rule dialog may show then, because it would carry the first station's rules.
        View row = find(found, "越秀南油站");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        form.findViewById(R.id.rl_settlement).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SettleRuleDialog && ShadowDialog.getLatestDialog().isShowing());
        settle();
        // The station is set, so the next check is the oil type.
        tap(form.findViewById(R.id.ll_toolbar_right));
        assertEquals("请选择油品类型！", dialogMessage());
        choose(form, R.id.rl_oiltype, OilTypeDialog.class, "98#汽油");
        // Each round fills what the previous message asked for and expects the next one. Round 0
        // fills nothing and expects the price; round 1 types 9.10; round 2 picks "手工录入"; round 3
        // types 8.80; round 4 picks "浮动百分比" and expects the discount value.
        String[][] steps = {{"请输入枪标价！"}, {"请选择结算价规则！"}, {"请输入结算价！"}, {"请选择老吕价规则！"}, {"请输入老吕价！"}};
        for (int i = 0; i < steps.length; i++) {
            if (i == 1) type(form, R.id.et_new_price, "9.10");
            if (i == 2) choose(form, R.id.rl_settlement, SettleRuleDialog.class, "手工录入");
            if (i == 3) type(form, R.id.et_settlement_price, "8.80");
            if (i == 4) choose(form, R.id.rl_laolv, SettleRuleDialog.class, "浮动百分比");
            tap(form.findViewById(R.id.ll_toolbar_right));
            assertEquals(steps[i][0], dialogMessage());
        }
        // "浮动百分比" is a percent rule, so the unit shows "%".
        assertEquals("%", text(form, R.id.tv_laolv_price_unit));
        // The rule's value is signed: typed key by key, as the keyboard does, the "-" stays.
        View laolv = form.findViewById(R.id.et_laolv_price);
        // Key events are sent one by one to the focused field, so they pass through its input
        // handling as real typing would. Setting the text directly would skip that handling.
        laolv.requestFocus();
        for (int key : new int[]{KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_3}) {
            laolv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            laolv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("-3", text(form, R.id.et_laolv_price));

        // Off the shelf, a station and an oil type are enough.
        tap(form.findViewById(R.id.ll_lower_shelf));
        save(list, form, "油品新增成功！");
        View rows = OilListTest.fragment(list).getView();
        waitFor("the gun off the shelf", () -> shown(rows).contains("已下架|98#汽油"));
    }
}
