/*
 * Tests the map point picker and the POI search used by the customer form, plus the region lookup
 * in AddressManager. openMap logs in, grants location permission, simulates a device fix and
 * clears the cached location client. It then opens the picker from the form and keeps the request
 * intent, so a picked result can be handed back. Rows are read by laying out the RecyclerView at a
 * fixed size and reading each row's title. Camera positions are compared within 1e-6 degrees.
 */
package com.solrato.ywk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.StandInPois;
import com.solrato.ywk.AppTest;
import com.solrato.ywk.R;
import com.solrato.ywk.address.AddressDetail;
import com.solrato.ywk.address.AddressManager;
import com.solrato.ywk.address.amap.LocationUtil;
import com.solrato.ywk.address.amap.SearchAddressActivity;
import com.solrato.ywk.address.amap.SelectAddressActivity;
import com.solrato.ywk.customer.unsigned.EditCustomerActivity;

import com.google.gson.JsonObject;

import crm.stub.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 6, jobs 4-5: pick a point on the map for the customer form, and search one. */
public class AddressMapTest extends AppTest {
    /**
     * The customer form that opened the picker; it gets the picked address through receiveResult.
     */
    private EditCustomerActivity form;
    /**
     * The intent the form started for a result. receiveResult needs it to match the result to that
     * request.
     */
    private Intent askedForPick;

    /** Job 4: the map opens at the device's position with the POIs near it; a tapped one fills the form. */
    @Test
    public void mapPickFillsCustomerForm() throws Exception {
        SelectAddressActivity select = openMap();
        RecyclerView list = select.findViewById(R.id.rcv_select_address);
        // The first row joins a name with its address in brackets; the device's nearby POIs follow
        // it.
        assertEquals(Arrays.asList("天河城(广州市天河区天河路208号)", "天河体育中心", "天河北路加油站", "广州东站"), rows(list));

        // Tapping index 2 moves the camera to that POI and marks it selected. The list keeps its
        // four rows.
        click(list, 2);
        assertCamera(select, 23.1428, 113.3296);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(4, rows(list).size());

        // toolbar_right confirms. The address comes back under SELECT_RESULT_KEY with
        // SELECT_RESULT_CODE.
        select.findViewById(R.id.toolbar_right).performClick();
        assertEquals(SelectAddressActivity.SELECT_RESULT_CODE, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        AddressDetail address = (AddressDetail) result.getSerializableExtra(SelectAddressActivity.SELECT_RESULT_KEY);
        // Province, city and district ids of the picked point.
        assertEquals("440000 440100 440106", ids(address));
        shadowOf(form).receiveResult(askedForPick, SelectAddressActivity.SELECT_RESULT_CODE, result);
        assertEquals("广东省广州市天河区", text(form, R.id.location));
        // The address field joins the POI title and its street address with a space. The company
        // name takes the title alone.
        assertEquals("天河北路加油站 天河北路368号", text(form, R.id.address));
        assertEquals("天河北路加油站", text(form, R.id.company_name));
    }

    /** Job 5: the search lists the city's POIs that match; a tap moves the map there with that POI first. */
    @Test
    public void searchMovesMapToPoi() throws Exception {
        SelectAddressActivity select = openMap();
        select.findViewById(R.id.tv_search_address).performClick();
        // The intent is peeked before startNext takes the activity, so the search result can later
        // be routed back to the picker.
        Intent asked = shadowOf(select).peekNextStartedActivityForResult().intent;
        SearchAddressActivity search = (SearchAddressActivity) startNext(select);
        RecyclerView found = search.findViewById(R.id.rcv_select_address);
        EditText text = search.findViewById(R.id.et_address);
        // Only the city's (广州市) filling stations, not Shenzhen's or Hangzhou's.
        text.setText("加油站");
        // Setting the text starts a search. Waiting for an exact match of the rows also shows that
        // stations in other cities are left out.
        waitFor("the matches", () -> rows(found).equals(Arrays.asList("天河北路加油站")));
        text.setText("北京路");
        waitFor("the matches", () -> rows(found).equals(Arrays.asList("北京路步行街")));

        // Tapping the first match ends the search with SEARCH_RESULT_CODE.
        click(found, 0);
        assertEquals(SearchAddressActivity.SEARCH_RESULT_CODE, shadowOf(search).getResultCode());
        shadowOf(select).receiveResult(asked, SearchAddressActivity.SEARCH_RESULT_CODE, shadowOf(search).getResultIntent());
        RecyclerView list = select.findViewById(R.id.rcv_select_address);
        // Once moved, the list reloads around the POI, with its bracketed address row first.
        waitFor("the POIs there", () -> rows(list).equals(Arrays.asList("北京路步行街(广州市越秀区北京路)", "北京路步行街", "越秀公园")));
        assertCamera(select, 23.1253, 113.2690);
    }

    /** Both lists load every page: 61 POIs fill three pages of 30. */
    @Test
    public void listsLoadEveryPage() throws Exception {
        SelectAddressActivity select = openMap();
        List<JsonObject> added = new ArrayList<>();
        // 61 copies of the first entry, each with its own id and title, set 0.0001 degrees apart
        // in latitude. At 30 per page that is 30 + 30 + 1, so a third page is needed.
        for (int i = 0; i < 61; i++) {
            JsonObject poi = StandInPois.entries().get(0).deepCopy();
            poi.addProperty("id", "T" + i);
            poi.addProperty("title", "番禺站" + i);
            poi.addProperty("lat", 23.0 + i * 0.0001);
            poi.addProperty("lon", 113.4);
            added.add(poi);
        }
        // The entries are shared, so finally removes the added ones, even if a wait fails.
        StandInPois.entries().addAll(added);
        try {
            select.findViewById(R.id.tv_search_address).performClick();
            SearchAddressActivity search = (SearchAddressActivity) startNext(select);
            RecyclerView found = search.findViewById(R.id.rcv_select_address);
            ((EditText) search.findViewById(R.id.et_address)).setText("番禺站");
            // 61 rows means the search went on to the third page.
            waitFor("every page of matches", () -> rows(found).size() == 61);
            // The camera moves next to the added points (23.003, 113.4) at zoom 14, so the nearby
            // list must also load all three pages.
            RecyclerView list = select.findViewById(R.id.rcv_select_address);
            ((MapView) select.findViewById(R.id.mv_select_address)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.003, 113.4), 14));
            waitFor("every page near there", () -> rows(list).size() == 61);
        } finally {
            StandInPois.entries().removeAll(added);
        }
    }

    /** getAddress: the city may be named in part, the district must be the city's. */
    @Test
    public void addressLookupMatchesRegionTree() throws Exception {
        login(SALES_MOBILE);
        // "杭州" matches 杭州市 even though the city is named only in part.
        AddressDetail detail = AddressManager.getInstance().getAddress("浙江省", "杭州", "上城区");
        assertEquals("330000 330100 330102", ids(detail));
        assertEquals("浙江省杭州市上城区", detail.toString());
        // 天河区 is not a district of 深圳市, so the lookup returns null.
        assertNull(AddressManager.getInstance().getAddress("广东省", "深圳市", "天河区"));
    }

    /** Logs in, puts the device near 天河城 and opens the map from the customer form's gps_location. */
    private SelectAddressActivity openMap() throws Exception {
        login(SALES_MOBILE);
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the fix is simulated.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1329);
        fix.setLongitude(113.3235);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The app's one location client outlives a test's application: start with none.
        Field client = LocationUtil.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        form = start(EditCustomerActivity.class);
        form.findViewById(R.id.gps_location).performClick();
        askedForPick = shadowOf(form).peekNextStartedActivityForResult().intent;
        SelectAddressActivity select = (SelectAddressActivity) startNext(form);
        RecyclerView list = select.findViewById(R.id.rcv_select_address);
        // Four POIs near the fix, with the camera on it.
        waitFor("the POIs near the device", () -> rows(list).size() == 4);
        assertCamera(select, 23.1329, 113.3235);
        return select;
    }

    /** The region ids that the detail carries (it has no getters for them). */
    private static String ids(AddressDetail detail) {
        // Gson serialises the detail, so its region id fields can be read by name.
        JsonObject json = StubServer.GSON.toJsonTree(detail).getAsJsonObject();
        return json.get("provinceId").getAsString() + " " + json.get("cityId").getAsString() + " " + json.get("districtId").getAsString();
    }

    private static void assertCamera(Activity select, double latitude, double longitude) {
        LatLng at = ((MapView) select.findViewById(R.id.mv_select_address)).getMap().getCameraPosition().target;
        assertEquals(latitude, at.latitude, 1e-6);
        assertEquals(longitude, at.longitude, 1e-6);
    }

    /** The shown rows' main texts. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Reads positions from 0 upward until a position has no laid-out holder or no title view.
        // An empty list gives an empty result.
        for (int i = 0; ; i++) {
            View row = row(list, i);
            TextView title = row == null ? null : row.findViewById(R.id.tv_loaction_address);
            if (title == null) return texts;
            texts.add(title.getText().toString());
        }
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out at 480 by 8000 pixels on every call, so rows added since the last
        // layout get view holders. The large height lets rows far down be laid out too.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void click(RecyclerView list, int position) {
        row(list, position).performClick();
        // Idling the main looper runs the work posted by the click, so camera and selection
        // changes are done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
