/*
 * Checks the oil price list as the sales user. Each station row is followed by its guns, with
 * shelf state and price. A search made after loading more starts again from the first page. The
 * test also checks the intents started by tapping a station, a gun and the add button.
 */
package com.solrato.ywk.ui.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solrato.ywk.R;
import com.solrato.ywk.ui.StationAppTest;
import com.solrato.ywk.ui.dot.DotDetailActivity;

import org.junit.Test;

public class OilListTest extends StationAppTest {

    /**
     * Shared with HandleOilPriceTest; the list lives in the fragment held in R.id.container.
     */
    static OilListFragment fragment(OilListActivity activity) {
        return (OilListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void listsEveryStationWithItsGunsOnAndOffTheShelf() throws Exception {
        login(SALES_MOBILE);
        OilListActivity activity = start(OilListActivity.class);
        View list = fragment(activity).getView();
        waitFor("the stations", () -> shown(list).contains("西湖北油站"));
        assertEquals("油价列表", text(activity, R.id.toolbar_title));
        // The list text is passed as the message, so a failure shows what was actually listed.
        assertTrue(shown(list), shown(list).startsWith("天河东油站|NO.3001|已上线|已上架|92#汽油|￥7.50|/L|已上架|95#汽油|￥8.50|/L"
                + "|已下架|0#柴油|￥7.20|/L|越秀南油站"));
        assertTrue(shown(list).contains("福田中心油站|NO.3004|已下线|已上架|95#汽油|￥8.20"));

        // A search after a page further down starts from the first page.
        fragment(activity).onLoadMoreRequested();
        idleFor(1000);
        type(activity, R.id.search, "福田");
        waitFor("the search", () -> !shown(list).contains("天河东油站"));
        assertTrue(shown(list).startsWith("福田中心油站|NO.3004|已下线"));

        tap(list, "福田中心油站");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The station and the gun are passed as JSON strings in extras, so finding the id in the
        // string shows which row was tapped.
        assertTrue(detail.getStringExtra("EXTRA_DOT").contains("\"ossId\":\"3004\""));
        tap(list, "95#汽油");
        Intent gun = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandleOilPriceActivity.class.getName(), gun.getComponent().getClassName());
        assertTrue(gun.getStringExtra("EXTRA_GUN_PRICE").contains("\"sshId\":\"4007\""));
        tap(activity.findViewById(R.id.add));
        // The add button starts the form with EXTRA_OILOSSDISADD set to true.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("EXTRA_OILOSSDISADD", false));
    }
}
