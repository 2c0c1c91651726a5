/*
 * Shows a map with a center marker and a list of points of interest within 5000 m of the center,
 * so the user can pick one and confirm it. A location fix centers the map when the screen starts.
 * Each camera move the user makes resets the list and searches page 1 around the new center, while
 * moves caused by tapping a row are flagged so the list stays. A POI returned from the search
 * screen is held in poiItem and put first in the next search result. Confirming resolves the
 * selected POI's province, city and district through AddressManager and returns the result with
 * the POI's name.
 */
package com.solrato.ywk.address.amap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.address.AddressDetail;
import com.solrato.ywk.address.AddressManager;
import com.solrato.ywk.customer.BaseCustomerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置选择
 */
public class SelectAddressActivity extends BaseCustomerActivity {

    /**
     * Key for the AddressDetail in the result bundle. The value may be null when AddressManager
     * finds no match.
     */
    public static final String SELECT_RESULT_KEY = "SELECT_RESULT_KEY";
    public static final int SELECT_RESULT_CODE = 1002;

    /**
     * Request code for the search screen, matched in onActivityResult together with
     * SEARCH_RESULT_CODE.
     */
    public static final int SEARCH_REQUEST_CODE = 2001;


    @BindView(R.id.mv_select_address)
    MapView mvSelectAddress;
    @BindView(R.id.toolbar_left)
    TextView tvCancel;
    @BindView(R.id.toolbar_right)
    TextView tvSelected;
    @BindView(R.id.rcv_select_address)
    RecyclerView rcvSelectAddress;
    private AMap aMap;
    private Marker marker;
    /**
     * POI picked on the search screen and waiting to be shown. The next search callback adds it to
     * the list and sets this back to null.
     */
    private PoiItem poiItem;
    //poi查询
    private PoiSearch.Query poiquery;
    private int pageNum = 1;
    /**
     * Center of the search circle, set by a location fix or by a camera move the user makes, but
     * not by a row tap. doSearchQuery needs it to be set.
     */
    private LatLng latlng;
    /**
     * 当前点击不是人为拖动
     */
    private boolean movedByItemClick;
    /**
     * Set from the location fix. It limits the searches here and is passed on to the search
     * screen.
     */
    private String cityName;
    private List<LocationAddress> locationAddressList;
    private LocationAddressAdapter locationAddressAdapter;

    /**
     * The context is cast to Activity, so it must be one.
     */
    public static void lauch(Context context, int requestCode) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.iv_location_origin, R.id.toolbar_left, R.id.toolbar_right, R.id.tv_search_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location_origin: {
                location();
                break;
            }
            case R.id.toolbar_left: {
                finish();
                break;
            }
            case R.id.toolbar_right: {
                // There is nothing to confirm while the list is empty.
                if (locationAddressList == null || locationAddressList.size() == 0) {
                    return;
                }
                // The selected index picks the row; it is reset to 0 each time the user moves the
                // map.
                LocationAddress locationAddress = locationAddressList.get(locationAddressAdapter.getSelectIndex());
                PoiItem poiItem = locationAddress.getPoiItem();
                Intent intent = new Intent();
                // Matches the POI's province, city and district names. When the lookup returns
                // null, null goes into the bundle and only the name extra carries data.
                AddressDetail address = AddressManager.getInstance().getAddress(poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName());
                if (address != null) {
                    // The address text is the POI's toString followed by a space and its snippet.
                    address.setAddress(poiItem + " " + poiItem.getSnippet());
                }

                //将客户地址传到前一个界面上去
                Bundle bundle = new Bundle();
                bundle.putSerializable(SELECT_RESULT_KEY, address);
                // Carries the POI's toString alongside the AddressDetail.
                bundle.putString("EXTRA_POI_NAME", poiItem.toString());
                intent.putExtras(bundle);
                setResult(SELECT_RESULT_CODE, intent);
                finish();
                break;
            }
            case R.id.tv_search_address: {
                // Passes the current city, which is still null if no location fix has been
                // accepted.
                SearchAddressActivity.launch(this, SEARCH_REQUEST_CODE, cityName);
                break;
            }
        }
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(R.string.location, false);
        tvCancel.setVisibility(View.VISIBLE);
        tvSelected.setText(R.string.selected);
        rcvSelectAddress.setLayoutManager(new LinearLayoutManager(this));
        rcvSelectAddress.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        locationAddressList = new ArrayList<>();
        // Select tags are on, so the selected row gets a check mark and row 0 shows its address in
        // its title.
        locationAddressAdapter = new LocationAddressAdapter(locationAddressList);
        locationAddressAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads the next page around the same center; the callback appends because pageNum
                // is above 1.
                pageNum++;
                doSearchQuery();
            }
        });
        locationAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the camera moves so that onCameraChangeFinish skips the new search,
                // keeping the list and the selection.
                SelectAddressActivity.this.movedByItemClick = true;
                locationAddressAdapter.setSelectIndex(position);
                // Needed because setSelectIndex does not refresh the rows.
                locationAddressAdapter.notifyDataSetChanged();
                LatLonPoint latLonPoint = locationAddressList.get(position).getPoiItem().getLatLonPoint();
                LatLng latLng = convertToLatLng(latLonPoint);
                moveMapCamera(latLng.latitude, latLng.longitude);
            }
        });
        rcvSelectAddress.setAdapter(locationAddressAdapter);
        // The MapView gets onCreate before initMap calls getMap, and the lifecycle methods below
        // keep forwarding to it.
        mvSelectAddress.onCreate(savedInstanceState);
        initMap();
        // Called after initMap because the listener is set on aMap.
        initListener();
    }

    /**
     * 地图初始化
     */
    private void initMap() {
        // The map is fetched once. Built-in zoom and locate controls are off; iv_location_origin
        // triggers location() instead.
        if (aMap == null) {
            aMap = mvSelectAddress.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
        }
        aMap.setTrafficEnabled(false);//实时交通状况
        //普通地图图层
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Asks for a location fix right away, so the map centers on the user when the screen
        // opens.
        this.location();
    }

    private void location() {
        LocationUtil.getInstence().init(this, new LocationUtil.GetGooleMapListener() {
            @Override
            public void onMapListener(String str, AMapLocation location, boolean mapflag) {
                // A fix with no city code or no road is ignored: the map stays where it is and
                // cityName is not set.
                if (TextUtils.isEmpty(location.getCityCode()) || TextUtils.isEmpty(location.getRoad())) {
                    return;
                }
                latlng = new LatLng(location.getLatitude(), location.getLongitude());
                cityName = location.getCity();
                // Page 1, so the search after this camera move starts a fresh list.
                pageNum = 1;
                moveMapCamera(location.getLatitude(), location.getLongitude());
                // Places the marker directly; onCameraChange also moves it while the camera moves.
                addmark(location.getLatitude(), location.getLongitude());
            }
        });
    }

    private void doSearchQuery() {
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        poiquery = new PoiSearch.Query("", "", cityName);
        poiquery.setPageSize(30);// 设置每页最多返回多少条poiitem
        poiquery.setPageNum(pageNum);// 设置查询页码
        //构造 PoiSearch 对象，并设置监听
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        PoiSearch poiSearch = new PoiSearch(this, poiquery);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        // 设置搜索区域为以latLonPoint为圆心，其周围5000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int resultCode) {
            // Page 1 clears the list before rows are added.
            if (pageNum == 1) {
                locationAddressList.clear();
            }
            // A POI from the search screen goes in first. After a camera move selectIndex is 0, so
            // it becomes the checked row with its address in the title. Nulling it keeps later
            // pages from adding it again.
            if(poiItem != null){
                LocationAddress locationAddress = new LocationAddress();
                locationAddress.setPoiItem(poiItem);
                locationAddressList.add(locationAddress);
                poiItem = null;
            }
            // Replies whose query is not the current poiquery add no items.
            if (resultCode == 1000 && poiResult != null && poiResult.getQuery() != null
                    && poiResult.getQuery().equals(poiquery)) {
                List<PoiItem> poiItemList = poiResult.getPois();
                if (poiItemList != null && poiItemList.size() > 0) {
                    for (int i = 0; i < poiItemList.size(); i++){
                        LocationAddress locationAddress = new LocationAddress();
                        locationAddress.setPoiItem(poiItemList.get(i));
                        locationAddressList.add(locationAddress);
                    }
                }
            }
            // As on the search screen: once the rows are in, the last page or a failed search ends
            // load more, else the footer keeps asking for pages past the end; the end view stays
            // so that the next center's pages can load. Any other page readies the next one.
            if (resultCode != 1000 || poiResult == null || pageNum >= poiResult.getPageCount()) {
                locationAddressAdapter.loadMoreEnd(false);
            } else {
                locationAddressAdapter.loadMoreComplete();
            }
            // Refreshes the rows after the clear, the pending POI and the appends.
            locationAddressAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    private void initListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                // Keeps the marker at the map center throughout the move.
                addmark(position.target.latitude, position.target.longitude);

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // A move caused by a row tap uses up the flag and leaves the list and the
                // selection unchanged.
                if (movedByItemClick) {
                    movedByItemClick = false;
                    return;
                }
                // A move the user made: new center, row 0 selected, list emptied at once, then
                // page 1 searched again.
                latlng = new LatLng(position.target.latitude, position.target.longitude);
                locationAddressAdapter.setSelectIndex(0);
                locationAddressList.clear();
                locationAddressAdapter.notifyDataSetChanged();
                pageNum = 1;
                doSearchQuery();
            }
        });
    }

    private void moveMapCamera(double latitude, double longitude) {
        // Always zoom level 14, applied with no animation.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14);
        aMap.moveCamera(update);
    }

    public LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * The marker is created once and then only moved.
     */
    private void addmark(double latitude, double longitude) {
        // 中心点
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).draggable(true));
        } else {
            marker.setPosition(new LatLng(latitude, longitude));
            // Redraws the map so the moved marker shows.
            aMap.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        // The MapView gets each lifecycle event the activity receives, as the map view needs.
        super.onDestroy();
        mvSelectAddress.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvSelectAddress.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvSelectAddress.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvSelectAddress.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a result from the search screen that came back with SEARCH_RESULT_CODE and
        // data.
        if(requestCode == SEARCH_REQUEST_CODE && resultCode == SearchAddressActivity.SEARCH_RESULT_CODE && data != null) {
            double latitude = data.getDoubleExtra(SearchAddressActivity.SEARCH_LATITUDE, 0);
            double longitude = data.getDoubleExtra(SearchAddressActivity.SEARCH_LONGITUDE, 0);
            // Held until the next search callback, which puts it at the top of the list.
            poiItem = JsonUtil.fromJson(data.getStringExtra("EXTRA_POI_ITEM"), PoiItem.class);
            // Missing extras default to 0, and then the camera does not move, so poiItem waits for
            // a later search.
            if(latitude > 0 && longitude > 0) {
                // Page 1 first, so the search after the camera move starts a fresh list with the
                // picked POI on top.
                pageNum = 1;
                moveMapCamera(latitude, longitude);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_address;
    }
}
