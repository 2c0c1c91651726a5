/*
 * Checks the main screen after login. It covers the three tab titles, the page the screen opens
 * on, how the back key returns to that page and exits on a second press, and the to-do rows on the
 * workbench tab for a sales user and an operator. The private helpers read a view's visibility, or
 * click a row and check which activity it started and its EXTRA_STATUS. Rows are added to the
 * server's tables after the page exists, so a changed count shows that showing the tab asks the
 * server again.
 */
package com.solrato.ywk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrato.ywk.MainActivity;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.unsigned.UnsignedCustomerListActivity;
import com.solrato.ywk.ui.dot.DotListActivity;
import com.solrato.ywk.ui.notice.NoticeListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 4 and 5: the main screen's tabs and back key; the to-do rows of each role. */
public class MainTest extends AccountTest {

    /**
     * One ACTION_DOWN back event is reused for every press; the tests call onKeyDown directly
     * instead of dispatching the event.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private static int shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Clicks a to-do row and returns the intent that it started, checking its screen. */
    private static Intent open(MainActivity main, int row, Class<?> screen) {
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Class names are compared because the started intent carries only the component name, not
        // a class object.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A wait whose condition is always true only lets pending work run, so the next row's
        // click is not swallowed by the click debounce.
        waitFor("the click debounce", () -> true);
        return next;
    }

    @Test
    public void mainOpensOnCrmAndBackReturnsThereThenExits() throws Exception {
        // A dispatch manager, who is also a salesman with a customer: the role in use counts.
        MainActivity main = (MainActivity) login("13800000002");
        ViewPager pager = main.findViewById(R.id.viewpage);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.textView)).getText().toString());
        }
        assertEquals("[工作台, CRM, 我的]", titles.toString());
        // Index 1 is the CRM tab, which the title check above places second.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("CRM", text(main, R.id.toolbar_title));

        tab(main, 0);
        settle();
        // This user has no to-do rows: the empty view is visible, and the approval and oil price
        // rows are gone.
        assertEquals(View.VISIBLE, shown(main, R.id.lv_no_todo_list));
        assertEquals(View.GONE, shown(main, R.id.not_approval));
        assertEquals(View.GONE, shown(main, R.id.rl_oil_price_err));

        // On the workbench, the first back press is consumed and returns to CRM without a toast.
        // The next press shows the exit toast and keeps the activity open, and the one after that
        // finishes it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, pager.getCurrentItem());
        expectToast("再按一次退出程序", () -> main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void salesTodoCountsTheirCustomersWhenTheTabShows() throws Exception {
        MainActivity main = (MainActivity) login(SALES_MOBILE);
        // The first count comes from the request the page makes when it is created, before the tab
        // is shown.
        waitFor("the first counts", () -> "(1)".equals(text(main, R.id.not_approval_count)));
        // Another refused customer of this salesman, after the page was made: showing the tab
        // asks again.
        JsonObject refused = new JsonObject();
        refused.addProperty("staffMobile", SALES_MOBILE);
        refused.addProperty("signStatus", 2);
        // A second customer of this salesman with signStatus 2 raises the count from (1) to (2),
        // but only if showing the tab requests the counts again.
        server.table("customers").add(refused);
        tab(main, 0);
        waitFor("the new count", () -> "(2)".equals(text(main, R.id.not_approval_count)));
        assertEquals("(1)", text(main, R.id.pending_approval_count));
        assertEquals(View.VISIBLE, shown(main, R.id.pending_approval));
        assertEquals(View.GONE, shown(main, R.id.rl_notice_err));
        assertEquals(View.GONE, shown(main, R.id.lv_no_todo_list));

        // The refused row opens the unsigned list with EXTRA_STATUS 2, the signStatus given to the
        // customer added above. The pending row passes 0.
        assertEquals(2, open(main, R.id.not_approval, UnsignedCustomerListActivity.class).getIntExtra("EXTRA_STATUS", -1));
        assertEquals(0, open(main, R.id.pending_approval, UnsignedCustomerListActivity.class).getIntExtra("EXTRA_STATUS", -1));
    }

    @Test
    public void operatorTodoBadgesCountAbnormalStationsAndUnreadNotices() throws Exception {
        MainActivity main = (MainActivity) login("13800000006");
        tab(main, 0);
        // The badges stay hidden until their counts arrive, so the wait is on visibility and not
        // on the text.
        waitFor("the badges", () -> shown(main, R.id.tv_oil_price_err_count) == View.VISIBLE);
        assertEquals("2", text(main, R.id.tv_oil_price_err_count));
        assertEquals("1", text(main, R.id.tv_notice_err_count));
        assertEquals(View.GONE, shown(main, R.id.not_approval));
        assertEquals(View.GONE, shown(main, R.id.lv_no_todo_list));

        // Both operator rows pass EXTRA_STATUS 1 to their lists.
        assertEquals(1, open(main, R.id.rl_oil_price_err, DotListActivity.class).getIntExtra("EXTRA_STATUS", -1));
        assertEquals(1, open(main, R.id.rl_notice_err, NoticeListActivity.class).getIntExtra("EXTRA_STATUS", -1));
    }
}
