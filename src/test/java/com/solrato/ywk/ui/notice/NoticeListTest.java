/*
 * Checks the notice list as the sales user. It checks the shown rows and their order, and that
 * opening the first page marks the notices read on the test server. It also checks that tapping a
 * notice opens a station's detail only when the notice names a station.
 */
package com.solrato.ywk.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solrato.ywk.R;
import com.solrato.ywk.ui.StationAppTest;
import com.solrato.ywk.ui.dot.DotDetailActivity;

import org.junit.Test;

public class NoticeListTest extends StationAppTest {

    @Test
    public void listsTheNoticesMarksThemReadAndOpensAStationOfOne() throws Exception {
        login(SALES_MOBILE);
        NoticeListActivity activity = start(NoticeListActivity.class);
        View list = activity.findViewById(R.id.recyclerView);
        waitFor("the notices", () -> shown(list).contains("天河东油站92#调价"));
        assertEquals("调价公告", text(activity, R.id.toolbar_title));
        // The staff member's own, newest first, with the type of the own stations' ones and the unread marks.
        assertEquals("2024-06-12 08:30:00|越秀南油站92#价格未调整|自主调价|未读|越秀南油站92#汽油发改委价调整后未调价"
                + "|2024-06-10 10:00:00|发改委调价通知|未读|广东省92#汽油发改委价调整为7.80元/升"
                + "|2024-06-01 09:00:00|天河东油站92#调价|自主调价|天河东油站92#汽油枪标价调整为7.50元/升|没有更多数据了", shown(list));

        // The first page marks everything up to its newest notice read.
        waitFor("the notices read", () -> server.find("priceNotices", "noticeId", "7002").get("readFlag").getAsInt() == 1);
        // A fresh start reloads from the server, so after marking no "未读" is left.
        NoticeListActivity again = start(NoticeListActivity.class);
        View read = again.findViewById(R.id.recyclerView);
        waitFor("the notices again", () -> shown(read).contains("天河东油站92#调价"));
        assertEquals(-1, shown(read).indexOf("未读"));

        // Earlier started activities are cleared, so the following checks see only what these taps
        // start.
        shadowOf(again).clearNextStartedActivities();
        tap(read, "发改委调价通知");
        // The state-price notice names no station, so tapping it starts nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
        tap(read, "越秀南油站92#价格未调整");
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(DotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The station's ossId, 3002, goes to DotDetailActivity under EXTRA_DOTOSSID.
        assertEquals("3002", detail.getStringExtra("EXTRA_DOTOSSID"));
    }
}
