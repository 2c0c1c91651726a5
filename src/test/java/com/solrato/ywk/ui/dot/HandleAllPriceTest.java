/*
 * Drives the all-price form reached from the station list through Robolectric against the shared
 * test server. Each test logs in as the sales user, opens the list and opens the form, either for
 * one gun or empty for a new price. It then fills and saves the form. Helpers find a station's own
 * row, pick values in the date and time dialogs, and hand the finished form's result back to the
 * list so the list reloads. The tests check the form's first values, the derived discount and
 * settlement prices, the order of the check messages, and the list rows after a save.
 */
package com.solrato.ywk.ui.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.solrato.ywk.R;
import com.solrato.ywk.data.DotOperateState;
import com.solrato.ywk.ui.StationAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

public class HandleAllPriceTest extends StationAppTest {

    /**
     * The list loads as the logged-in user, so login comes first. Waiting for a known station
     * means the rows exist before any test taps in them.
     */
    private DotListActivity list() throws Exception {
        login(SALES_MOBILE);
        DotListActivity list = start(DotListActivity.class);
        waitFor("the stations", () -> shown(all(list)).contains("西湖北油站"));
        return list;
    }

    private static View all(DotListActivity list) {
        // The list of the ALL tab, found through DotListTest.tab, so stations of every operating
        // state can be found.
        return DotListTest.tab(list, DotOperateState.ALL).getView();
    }

    /** The list's row of a station. */
    private static View row(View list, String station) {
        // Climbs from the matching text view until its parent is the RecyclerView, so the result
        // is the whole row. Gun names can then be looked up inside that one station.
        View view = find(list, station);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The price form for a station's gun, opened from the list. */
    private static HandleAllPriceActivity open(DotListActivity list, String station, String gun) throws Exception {
        // The gun is tapped inside the station's row, not anywhere in the list, so a gun of the
        // same name in another station is never hit.
        tap(row(all(list), station), gun);
        return (HandleAllPriceActivity) startNext(list);
    }

    /** Saves the form; once it has finished, the list has its result. */
    private static void save(DotListActivity list, HandleAllPriceActivity form) {
        // ll_toolbar_right is the form's save action; the form finishes only once the save has
        // gone through.
        tap(form.findViewById(R.id.ll_toolbar_right));
        waitFor("the price saved", form::isFinishing);
        // Robolectric does not pass a finished activity's result to the caller, so the code and
        // intent are handed to the list by hand. Without this the list would not reload.
        shadowOf(list).receiveResult(new Intent(form, HandleAllPriceActivity.class), shadowOf(form).getResultCode(),
                shadowOf(form).getResultIntent());
    }

    /** Opens the date or time picker of the form, sets it and confirms. */
    private static void pick(HandleAllPriceActivity form, int row, String tag, Consumer<View> set) {
        // Tapping the date or time row shows a DialogFragment under the given tag. The second
        // child of its view is taken as the picker; set changes it, and then "确定" confirms.
        tap(form.findViewById(row));
        View dialog = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        set.accept(((ViewGroup) dialog).getChildAt(1));
        tap(dialog, "确定");
    }

    @Test
    public void setsAPendingPriceAtThePickedTimeAboveTheStatePriceAfterConfirming() throws Exception {
        DotListActivity list = list();
        // The 92# gun of 天河东油站 has a current price of 7.50. The station name is shown but locked.
        HandleAllPriceActivity form = open(list, "天河东油站", "92#汽油");
        assertEquals("天河东油站", text(form, R.id.et_stationame));
        assertFalse(form.findViewById(R.id.et_stationame).isEnabled());
        assertEquals("7.50", text(form, R.id.tv_price_naw));
        type(form, R.id.et_new_price, "7.90");
        // ll_plan switches the form to a planned effect time. The date starts as tomorrow, so only
        // the time is picked here, as 08:30.
        tap(form.findViewById(R.id.ll_plan));
        pick(form, R.id.ll_time, "hour_minute", picker -> {
            ((TimePicker) picker).setHour(8);
            ((TimePicker) picker).setMinute(30);
        });
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The expected date is built from today with the form's pattern, so the test passes on any
        // day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime()), text(form, R.id.tv_date));
        assertEquals("08:30", text(form, R.id.tv_time));

        // 7.90 is above the state price, so the first save only shows the warning. The save goes
        // ahead only after dialogOk.
        tap(form.findViewById(R.id.ll_toolbar_right));
        assertEquals("您填写的枪标价高于发改委价，请核实，若确认无误请继续点击“确认”", dialogMessage());
        dialogOk();
        save(list, form);
        waitFor("the pending price", () -> shown(all(list)).contains("↑7.90"));
        // Row texts are joined by "|". After the gun's current price come the pending price with
        // an arrow, then its date as MM-dd and its time, and then the next gun.
        assertTrue(shown(all(list)).startsWith("天河东油站|NO.3001|已上线|92#汽油|￥7.50|↑7.90|"
                + new SimpleDateFormat("MM-dd", Locale.CHINA).format(tomorrow.getTime()) + " 08:30|95#汽油"));

        // The gun with a pending price opens the form on it, at its time.
        HandleAllPriceActivity again = open(list, "天河东油站", "92#汽油");
        assertEquals("7.90", text(again, R.id.et_new_price));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_timepick).getVisibility());
        // Date and time are compared with the first form's values, so the check does not depend on
        // today's date.
        assertEquals(text(form, R.id.tv_date) + " 08:30", text(again, R.id.tv_date) + " " + text(again, R.id.tv_time));
    }

    @Test
    public void addsAPriceForAStationAndOilTypePickedInTheForm() throws Exception {
        DotListActivity list = list();
        tap(list.findViewById(R.id.add));
        HandleAllPriceActivity form = (HandleAllPriceActivity) startNext(list);
        // A price typed before a station is picked is taken away.
        type(form, R.id.et_new_price, "7");
        // The typed "7" is cleared at once and a toast asks for a station, because without a
        // station there is nothing to price.
        assertEquals("", text(form, R.id.et_new_price));
        assertEquals("选择网点名称！", toast());

        // Typing part of a name starts a search. The match list becomes visible only when results
        // arrive, so the wait checks both.
        type(form, R.id.et_stationame, "越秀");
        View found = form.findViewById(R.id.recyclerView);
        waitFor("the stations found", () -> found.getVisibility() == View.VISIBLE && shown(found).contains("越秀南油站"));
        tap(found, "越秀南油站");
        // settle lets the picked station's data load before the oil type dialog is opened.
        settle();
        tap(form.findViewById(R.id.rl_oiltype));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "92#汽油");
        // The 92# gun of this station has a fixed settlement price, so 7.30 is filled in.
        assertEquals("7.30", text(form, R.id.et_settlement_price));
        tap(form.findViewById(R.id.rl_oiltype));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "0#柴油");
        // The first type's fixed settlement price is not kept for this one.
        assertEquals("", text(form, R.id.et_settlement_price));
        assertEquals("0#柴油", text(form, R.id.tv_oiltype));
        assertEquals("7.10", text(form, R.id.tv_price_naw));
        // Discount 22 (percent) and settlement 21 (fixed) follow the new price.
        type(form, R.id.et_new_price, "7.00");
        // With a new price of 7.00, the -3% discount rule gives 7.00 × 0.97 = 6.79. The -0.30
        // settlement rule gives 7.00 − 0.30 = 6.70.
        assertEquals("-3%", text(form, R.id.tv_laolv_linkage_rule));
        assertEquals("新：6.79元/升", text(form, R.id.tv_new_laolv));
        assertEquals("-0.30", text(form, R.id.tv_settlement_linkage_rule));
        assertEquals("新：6.70元/升", text(form, R.id.tv_settlement_new));
        save(list, form);
        // "暂无调价计划" follows a price that has no pending plan, which shows the price took effect at
        // once.
        waitFor("the new price", () -> shown(all(list)).contains("0#柴油|￥7.00|暂无调价计划"));
    }

    @Test
    public void derivesTheRulePricesAsTheServerDoesForEachSetModel() throws Exception {
        DotListActivity list = list();
        // Discount 21 (fixed) and settlement 22 (percent).
        HandleAllPriceActivity form = open(list, "天河东油站", "92#汽油");
        // The old discount price comes from the server. The new one shows "--" until a new gun
        // price is typed.
        assertEquals("旧：7.20元/升", text(form, R.id.tv_old_laolv));
        assertEquals("新：--元/升", text(form, R.id.tv_new_laolv));
        type(form, R.id.et_new_price, "7.70");
        // From 7.70, the fixed rule gives 7.70 − 0.30 = 7.40. The percent rule gives 7.70 × 0.98 =
        // 7.546, shown rounded to 7.55.
        assertEquals("-0.30", text(form, R.id.tv_laolv_linkage_rule));
        assertEquals("新：7.40元/升", text(form, R.id.tv_new_laolv));
        assertEquals("-2%", text(form, R.id.tv_settlement_linkage_rule));
        assertEquals("新：7.55元/升", text(form, R.id.tv_settlement_new));
        save(list, form);
        waitFor("the new price", () -> shown(all(list)).contains("92#汽油|￥7.70"));
        form = open(list, "天河东油站", "92#汽油");
        // After the save the derived prices are stored, so reopening shows them as the old prices.
        assertEquals("旧：7.40元/升", text(form, R.id.tv_old_laolv));
        assertEquals("旧：7.55元/升", text(form, R.id.tv_settlement_old));

        // Both 41: both typed, with their prices now.
        form = open(list, "天河东油站", "95#汽油");
        // With model 41 there is no rule line. Both prices are enabled for typing and start from
        // their current values.
        assertEquals(View.GONE, form.findViewById(R.id.ll_linkage).getVisibility());
        assertEquals("8.10", text(form, R.id.tv_laolv_price_naw));
        assertEquals("8.00", text(form, R.id.tv_settlement_price_naw));
        assertTrue(form.findViewById(R.id.et_laolv_price).isEnabled() && form.findViewById(R.id.et_settlement_price).isEnabled());
        // Settlement 11: fixed, shown and sent as it is.
        form = open(list, "越秀南油站", "92#汽油");
        // With settlement model 11 the field is locked and shows the fixed price.
        assertFalse(form.findViewById(R.id.et_settlement_price).isEnabled());
        assertEquals("7.30", text(form, R.id.et_settlement_price));
    }

    @Test
    public void checksTheFieldsThenTheEffectTime() throws Exception {
        DotListActivity list = list();
        tap(list.findViewById(R.id.add));
        HandleAllPriceActivity add = (HandleAllPriceActivity) startNext(list);
        tap(add.findViewById(R.id.ll_toolbar_right));
        // With nothing filled in, the first check is for the station.
        assertEquals("请选择网点名称！", dialogMessage());

        HandleAllPriceActivity form = open(list, "天河东油站", "95#汽油");
        // Each round types what the previous message asked for, saves again and expects the next
        // message. Round 1 types 8.60 into the price, round 2 types 8.40 into the discount and
        // round 3 types 8.00 into the settlement. That reaches the warning that price and discount
        // are above the state price. The final 0 in fields is never read, because only fields[i -
        // 1] up to index 2 is used.
        String[][] steps = {{"", "请输入新的枪标价！"}, {"8.60", "请输入新的老吕价！"}, {"8.40", "请输入新的结算价！"},
                {"8.00", "您填写的枪标价,老吕价高于发改委价，请核实，若确认无误请继续点击“确认”"}};
        int[] fields = {R.id.et_new_price, R.id.et_laolv_price, R.id.et_settlement_price, 0};
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) type(form, fields[i - 1], steps[i][0]);
            tap(form.findViewById(R.id.ll_toolbar_right));
            assertEquals(steps[i][1], dialogMessage());
        }
        // dialog_cancel closes the warning without saving, so the form stays open.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertFalse(form.isFinishing());

        // Today at 00:00 has passed: the server says so and the form stays.
        tap(form.findViewById(R.id.ll_plan));
        Calendar today = Calendar.getInstance();
        // Picking today's date resets the time to 00:00, which has already passed, so the refusal
        // must come from the server.
        pick(form, R.id.ll_date, "year_month", picker -> ((DatePicker) picker).updateDate(
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        assertEquals("00:00", text(form, R.id.tv_time));
        tap(form.findViewById(R.id.ll_toolbar_right));
        // This confirms the above-state-price warning; only then does the request reach the
        // server.
        dialogOk();
        waitFor("the server's answer", () -> "生效时间须晚于当前时间".equals(dialogMessage()));
        assertFalse(form.isFinishing());
    }
}
