/*
 * Opens a station's price detail from only its id, then checks the header, the current price of
 * each gun and the price history. Next it sets a new price for one gun through the price form,
 * hands the result back, and checks that the page reloads with the new price in both the strip and
 * the history.
 */
package com.solrato.ywk.ui.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrato.ywk.R;
import com.solrato.ywk.ui.StationAppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DotDetailTest extends StationAppTest {

    @Test
    public void showsTheStationOfANoticeWithItsGunsAndHistoryAndReloadsAfterAPrice() throws Exception {
        login(SALES_MOBILE);
        // From a notice or a push only the station's id comes: the station is fetched first.
        DotDetailActivity activity = start(DotDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DotDetailActivity.class).putExtra("EXTRA_DOTOSSID", "3001"));
        View page = activity.findViewById(R.id.recyclerView);
        // The wait needs both the station name and a history entry before anything is checked.
        waitFor("the station and its history", () -> shown(page).contains("天河东油站") && shown(page).contains("王定价"));
        assertEquals("点位价格详情", text(activity, R.id.toolbar_title));
        // The header ends with each gun's price and its pending plan, or 暂无调价计划 when there is
        // none.
        assertTrue(shown(page), shown(page).startsWith("天河东油站|已上线|NO.3001|广州市天河区天河东路8号|陈站长|13900000001|拨打电话|92#汽油|￥7.50|暂无调价计划|95#汽油|￥8.50"));
        // The history lists newest first, with each entry's source in brackets, and ends with the
        // row that marks the end of the data.
        assertTrue(shown(page), shown(page).endsWith("95#汽油|生效中|￥8.50/ L|王定价(后台)|2024-06-01 00:00:00"
                + "|92#汽油|生效中|￥7.50/ L|张销售(APP)|2024-06-01 00:00:00|92#汽油|已失效|￥7.40/ L|王定价(后台)|2024-05-01 00:00:00|没有更多数据了"));

        tap(page, "拨打电话");
        // The dial intent is read from the application's queue and carries the station's phone as
        // a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getData().toString());

        // A gun opens the price form for it; a price set at once shows in the strip and the history.
        tap(page, "92#汽油");
        // Peeking leaves the intent queued for startNext and keeps it as the request to hand the
        // form's result back against.
        Intent formIntent = shadowOf(activity).peekNextStartedActivity();
        HandleAllPriceActivity form = (HandleAllPriceActivity) startNext(activity);
        assertEquals("92#汽油", text(form, R.id.tv_oiltype));
        tap(form.findViewById(R.id.ll_now));
        type(form, R.id.et_new_price, "7.45");
        tap(form.findViewById(R.id.ll_toolbar_right));
        waitFor("the price saved", form::isFinishing);
        // Handing the result back by hand is what triggers the reload.
        shadowOf(activity).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor("the new price", () -> shown(page).contains("92#汽油|生效中|￥7.45/ L|张销售(APP)"));
        assertTrue(shown(page), shown(page).contains("92#汽油|￥7.45|暂无调价计划|95#汽油"));
        // The previous 7.50 entry is now marked 已失效.
        assertTrue(shown(page).contains("92#汽油|已失效|￥7.50/ L"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
