/*
 * Lets the user type a keyword and lists matching points of interest in the city given by the
 * launcher, in pages of 30 loaded as the list scrolls. Each text change resets to page 1 and
 * starts a new asynchronous PoiSearch. The callback drops replies whose query is not the one
 * stored in poiquery, so only the latest search fills the list. Tapping a row returns that POI's
 * coordinates and the POI as JSON with SEARCH_RESULT_CODE, then closes. pageNum and poiquery are
 * shared by the text watcher, the load-more listener and the search callback.
 */
package com.solrato.ywk.address.amap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseCustomerActivity {
    /**
     * Extra keys: the city name comes in, and latitude and longitude go back to the caller.
     */
    public static final String SEARCH_CITYNAME = "SEARCH_CITYNAME";
    public static final String SEARCH_LATITUDE = "SEARCH_LATITUDE";
    public static final String SEARCH_LONGITUDE = "SEARCH_LONGITUDE";
    /**
     * Result code that SelectAddressActivity checks in onActivityResult before reading the extras.
     */
    public static final int SEARCH_RESULT_CODE = 2002;


    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rcv_select_address)
    RecyclerView rcvSelectAddress;

    private String cityName;
    /**
     * Latest query sent. The callback compares each reply's query against it to discard stale
     * replies.
     */
    private PoiSearch.Query poiquery;
    /**
     * One-based page number. It is reset to 1 on each text change and raised by load more.
     */
    private int pageNum = 1;

    private List<LocationAddress> addressList;
    private LocationAddressAdapter adapter;

    /**
     * The context is cast to Activity, so it must be one; the result arrives in its
     * onActivityResult under requestCode.
     */
    public static void launch(Context context, int requestCode, String cityName) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra(SEARCH_CITYNAME, cityName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("");
        rcvSelectAddress.setLayoutManager(new LinearLayoutManager(this));
        rcvSelectAddress.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        addressList = new ArrayList<>();
        // With select tags off, every row shows its address line and no check mark.
        adapter = new LocationAddressAdapter(addressList, false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page with the current text; the callback appends rather than
                // clears, because pageNum is above 1.
                pageNum++;
                doSearchQuery();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // addressList is the adapter's own data list, so the tapped position indexes it
                // directly.
                LatLng latLng = convertToLatLng(addressList.get(position).getPoiItem().getLatLonPoint());
                Intent intent = new Intent();
                intent.putExtra(SEARCH_LATITUDE, latLng.latitude);
                intent.putExtra(SEARCH_LONGITUDE, latLng.longitude);
                // SelectAddressActivity parses this JSON back into a PoiItem and puts that POI
                // first in its next list.
                intent.putExtra("EXTRA_POI_ITEM", JsonUtil.toJson(addressList.get(position).getPoiItem()));
                setResult(SEARCH_RESULT_CODE, intent);
                finish();
            }
        });
        rcvSelectAddress.setAdapter(adapter);

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Back to page 1 so the callback clears the old rows before adding the new ones.
                pageNum = 1;
                doSearchQuery();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cityName = getIntent().getStringExtra(SEARCH_CITYNAME);
    }

    private void doSearchQuery() {
        String searchText = etAddress.getText().toString();
        // Empty text clears the list at once and starts no search.
        if (TextUtils.isEmpty(searchText)) {
            addressList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Keyword search with no type, limited to cityName.
        poiquery = new PoiSearch.Query(searchText, "", cityName);
        poiquery.setPageSize(30);
        poiquery.setPageNum(pageNum);

        // poiquery was replaced above before this search starts, so replies to earlier searches
        // fail the equality check in the callback.
        PoiSearch poiSearch = new PoiSearch(this, poiquery);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int resultCode) {
            // A reply for older text changes nothing; the reply for the latest text follows.
            if (poiResult != null && poiResult.getQuery() != null && !poiResult.getQuery().equals(poiquery)) {
                return;
            }
            if (pageNum == 1) {
                addressList.clear();
            }
            // Only resultCode 1000 with a matching query adds items.
            if (resultCode == 1000 && poiResult != null && poiResult.getQuery() != null
                    && poiResult.getQuery().equals(poiquery)) {
                List<PoiItem> poiItemList = poiResult.getPois();
                if (poiItemList != null && poiItemList.size() > 0) {
                    for (int i = 0; i < poiItemList.size(); i++) {
                        LocationAddress locationAddress = new LocationAddress();
                        locationAddress.setPoiItem(poiItemList.get(i));
                        addressList.add(locationAddress);
                    }
                }
            }
            // Once the rows are in (load more ignores both calls on an empty list), the last page
            // or a failed search ends load more, keeping the end view so that the next text's
            // pages can load; any other page readies the next one. For example, after page 3 of
            // 3 no more pages are requested.
            if (resultCode != 1000 || poiResult == null || pageNum >= poiResult.getPageCount()) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreComplete();
            }
            // Refreshes the rows after the clear, the appends or both.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /**
     * Turns a search-service point into the map model type.
     */
    public LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_address;
    }
}
