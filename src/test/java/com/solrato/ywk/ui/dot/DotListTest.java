/*
 * Checks the station price list. It has two tabs, all stations and abnormal ones; each tab is a
 * fragment found by its operate-state argument, and the two load side by side from the stub
 * server. The tests cover what each tab leaves out, the abnormal count in the header, the keyword
 * search, opening a station or the add form, opening on the abnormal tab from an extra, and
 * searching after the activity is recreated.
 */
package com.solrato.ywk.ui.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solrato.ywk.R;
import com.solrato.ywk.data.DotOperateState;
import com.solrato.ywk.ui.StationAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DotListTest extends StationAppTest {

    /**
     * Looks the tab up by its operateState argument rather than by position, so it also finds
     * fragments restored after recreation; it throws AssertionError when no fragment has that
     * state.
     */
    static DotListFragment tab(DotListActivity activity, DotOperateState state) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getSerializable("operateState") == state) return (DotListFragment) fragment;
        }
        throw new AssertionError("no tab " + state);
    }

    @Test
    public void listsStationsWithPricesAndAbnormalOnesWithTheirTotal() throws Exception {
        login(SALES_MOBILE);
        DotListActivity activity = start(DotListActivity.class);
        View all = tab(activity, DotOperateState.ALL).getView();
        View abnormal = tab(activity, DotOperateState.ERRER).getView();
        // Both tabs load at once, so the wait needs the station they share to show in each.
        waitFor("both tabs", () -> shown(all).contains("越秀南油站") && shown(abnormal).contains("越秀南油站"));

        assertEquals("点位价格", text(activity, R.id.toolbar_title));
        // Paused and online stations with their guns on the shelf; the offline one and guns off the shelf are left out.
        assertTrue(shown(all), shown(all).startsWith("天河东油站|NO.3001|已上线|92#汽油|￥7.50|暂无调价计划|95#汽油|￥8.50|暂无调价计划|越秀南油站"));
        assertTrue(shown(all).contains("南山科技园油站|NO.3003|暂停服务"));
        assertFalse(shown(all).contains("福田中心油站"));
        assertFalse(shown(all).contains("0#柴油|￥7.20"));
        // The abnormal tab: only the abnormal guns, with the server's total in its title.
        assertEquals("价格异常网点(2)", text(activity, R.id.tv_bydate));
        assertTrue(shown(abnormal), shown(abnormal).startsWith("天河东油站|NO.3001|已上线|过高|95#汽油|￥8.50|暂无调价计划|越秀南油站|NO.3002|已上线|未调整|92#汽油|￥7.60"));
        assertFalse(shown(abnormal).contains("南山科技园油站"));

        // A search after a page further down starts from the first page; one character does not search.
        tab(activity, DotOperateState.ALL).onLoadMoreRequested();
        // Page 2 adds nothing to wait for on screen, so a fixed second lets its reply land before
        // the search.
        idleFor(1000);
        type(activity, R.id.search, "越秀");
        // Once 天河东油站 is gone the search has landed, and the list starting with 越秀南油站 shows it
        // began again from page 1.
        waitFor("the search", () -> !shown(all).contains("天河东油站"));
        assertTrue(shown(all).startsWith("越秀南油站"));
        // Cutting the keyword to one character lists all stations again rather than searching for
        // that character.
        type(activity, R.id.search, "越");
        waitFor("all again", () -> shown(all).contains("天河东油站"));

        // A station opens its detail, add opens the price form empty.
        tap(all, "越秀南油站");
        View detail = ((DotDetailActivity) startNext(activity)).findViewById(R.id.recyclerView);
        // The detail's history includes 0#柴油, which the list's rows leave out.
        waitFor("the station's history", () -> shown(detail).startsWith("越秀南油站|已上线|NO.3002") && shown(detail).contains("0#柴油|生效中"));
        tap(activity.findViewById(R.id.add));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandleAllPriceActivity.class.getName(), add.getComponent().getClassName());
        // The add button opens the price form with EXTRA_OILOSSDISADD set.
        assertTrue(add.getBooleanExtra("EXTRA_OILOSSDISADD", false));
    }

    @Test
    public void opensOnTheAbnormalTabFromTheToDoTab() throws Exception {
        login(SALES_MOBILE);
        DotListActivity activity = start(DotListActivity.class, new Intent().putExtra("EXTRA_STATUS", 1)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), DotListActivity.class));
        // EXTRA_STATUS 1 puts the pager on its second page, the abnormal tab, whose header bar is
        // visible.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_bydate).getVisibility());
    }

    @Test
    public void searchesTheShownTabAfterTheScreenIsRecreated() throws Exception {
        login(SALES_MOBILE);
        // setup then recreate rebuilds the activity and its fragments, and tab finds the restored
        // ones.
        DotListActivity activity = Robolectric.buildActivity(DotListActivity.class).setup().recreate().get();
        View all = tab(activity, DotOperateState.ALL).getView();
        waitFor("the list", () -> shown(all).contains("南山科技园油站"));
        type(activity, R.id.search, "越秀");
        waitFor("the search", () -> !shown(all).contains("天河东油站"));
        // A tab refreshed for the other state lists that state's stations.
        tab(activity, DotOperateState.ALL).refresh(true, DotOperateState.ERRER, "");
        waitFor("the abnormal stations", () -> shown(all).contains("天河东油站|NO.3001|已上线|过高"));
        assertFalse(shown(all).contains("南山科技园油站"));
    }
}
