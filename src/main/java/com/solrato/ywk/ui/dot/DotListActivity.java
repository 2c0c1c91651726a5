/*
 * Hosts two DotListFragment pages in a ViewPager: all sites, and sites with abnormal prices. A tab
 * header and one shared search box sit above them. Each tab keeps its own search key. Switching
 * tabs by click or swipe restyles the header and writes that tab's key back into the box, while a
 * search refreshes only the current tab's fragment. The add button opens HandleAllPriceActivity
 * for result, and a successful return refreshes the current tab.
 */
package com.solrato.ywk.ui.dot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.ui.view.Searcher;
import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.Constants;
import com.solrato.ywk.R;
import com.solrato.ywk.data.DotOperateState;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.ui.CRMActivity;

import java.util.ArrayList;
import java.util.List;

public class DotListActivity extends CRMActivity implements Searcher.INetListener {

    @BindView(R.id.ll_all)
    View ll_all;
    @BindView(R.id.view_all)
    View view_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.ll_bydate)
    View ll_bydate;
    @BindView(R.id.search)
    ClearableEditText search;
    @BindView(R.id.view_bydate)
    View view_bydate;
    @BindView(R.id.tv_bydate)
    TextView tv_bydate;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Page 0 is the ALL fragment and page 1 the ERRER fragment.
     */
    private DotListFragment allFragment, errFragment;

    Searcher autoSearch;

    /**
     * The last key per tab, written back into the search box when that tab is shown.
     */
    private String searchAllStr = "", searchErrStr = "";

    /**
     * The current tab. It is chosen from EXTRA_STATUS at start and updated by toggleTab.
     */
    private DotOperateState operateState = DotOperateState.ALL;


    private String accState, accStateName;
    /**
     * When this is false, the next searchData call is skipped and the flag goes back to true.
     * toggleTab sets it to false just before writing the tab's saved key into the search box.
     */
    private boolean noRefresh = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_dot_list;
    }

    public int getEmptyViewId() {
        return R.layout.layout_no_customer_list;
    }

    protected int getEmptyWarning() {
        return R.string.warning_no_customer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.dot_price_list);
        initTintBar(R.drawable.background);

        autoSearch = new Searcher();
        autoSearch.setNetSearch(search, this);

        if (getIntent().hasExtra("EXTRA_STATUS")) {
            int status = getIntent().getIntExtra("EXTRA_STATUS", 0);
            // Status 1 selects the ERRER tab; any other value, or a missing extra, keeps ALL.
            operateState = status == 1 ? DotOperateState.ERRER : DotOperateState.ALL;
        }

        allFragment = DotListFragment.newInstance(DotOperateState.ALL, searchAllStr);
        errFragment = DotListFragment.newInstance(DotOperateState.ERRER, searchErrStr);
        // After a recreation the pager shows the fragments that the manager restored, so those
        // take the place of the new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DotListFragment) {
                if (fragment.getArguments().getSerializable("operateState") == DotOperateState.ALL) {
                    allFragment = (DotListFragment) fragment;
                } else {
                    errFragment = (DotListFragment) fragment;
                }
            }
        }
        List<DotListFragment> list = new ArrayList<>();
        list.add(allFragment);
        list.add(errFragment);
        // A limit of 1 keeps both pages alive, since there are only two.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), list));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                toggleTab(position == 0 ? DotOperateState.ALL : DotOperateState.ERRER);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page index follows operateState: 0 for ALL, 1 otherwise.
        viewPager.setCurrentItem(operateState == DotOperateState.ALL ? 0 : 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == Constants.REQUEST_GUN_PRICE) {
                // Only the current tab's fragment is refreshed, with that tab's stored key.
                if (operateState == DotOperateState.ALL) {
                    allFragment.refresh(true, operateState, searchAllStr);
                } else {
                    errFragment.refresh(true, operateState, searchErrStr);
                }
            }
        }
    }

    @OnClick({R.id.ll_all, R.id.ll_bydate, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                // toggleTab also runs from onPageSelected whenever the page actually changes.
                toggleTab(DotOperateState.ALL);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_bydate:
                toggleTab(DotOperateState.ERRER);
                viewPager.setCurrentItem(1);
                break;
            case R.id.add:
                // A null dot makes toHandlePrice add EXTRA_OILOSSDISADD instead of a site detail.
                toHandlePrice(null, null);
                break;

        }

    }

    /**
     * 去操作气油价格
     */
    public void toHandlePrice(OilOssDetail dot, OilOssDetail.SkuList gun) {
        Intent intent = new Intent(getActivity(), HandleAllPriceActivity.class);
        // Each extra is added only when its argument is given.
        if (gun != null) {
            intent.putExtra("EXTRA_GUN_PRICE", JsonUtil.toJson(gun));
        }
        if (dot != null) {
            intent.putExtra("EXTRA_OSSDETAIL", JsonUtil.toJson(dot));
        } else {
            intent.putExtra("EXTRA_OILOSSDISADD", true);
        }
        startActivityForResult(intent, Constants.REQUEST_GUN_PRICE);
    }

    @Override
    public void searchData(String data) {
        // Skips exactly one call after toggleTab, so writing a saved key into the box does not
        // trigger a refresh.
        if (!noRefresh) {
            noRefresh = true;
            return;
        }
        if (!TextUtils.isEmpty(data)) {
            if (data.length() > data.length()) {
                return;
            }
        }
        String key = "";
        // Keys shorter than two characters search with an empty key: "a" refreshes with "", while
        // "ab" refreshes with "ab".
        if (!TextUtils.isEmpty(data) && data.length() >= 2) {
            key = data;
        }
        refesh(true, key);
    }

    /**
     * The selected tab gets 16sp white text and a visible underline; the other gets 14sp
     * translucent white text and an invisible underline.
     */
    private void toggleTab(DotOperateState state) {
        operateState = state;
        if (operateState == DotOperateState.ALL) {
            // Set before setText, so the search callback that follows does not refresh.
            noRefresh = false;
            search.setText(searchAllStr);
            view_all.setVisibility(View.VISIBLE);
            tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_all.setTextColor(Color.parseColor("#FFFFFF"));
            tv_bydate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_bydate.setTextColor(Color.parseColor("#ccffffff"));
            view_bydate.setVisibility(View.INVISIBLE);
        } else {
            noRefresh = false;
            search.setText(searchErrStr);
            view_all.setVisibility(View.INVISIBLE);
            tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_all.setTextColor(Color.parseColor("#ccffffff"));
            tv_bydate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_bydate.setTextColor(Color.parseColor("#FFFFFF"));
            view_bydate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the key for the current tab, then refreshes only that tab's fragment with it.
     */
    private void refesh(boolean isReq, String key) {
        if (operateState == DotOperateState.ALL) {
            this.searchAllStr = key;
            allFragment.refresh(isReq, operateState, this.searchAllStr);
        } else {
            searchErrStr = key;
            errFragment.refresh(isReq, operateState, searchErrStr);
        }
    }

    /**
     * Puts the given count into the abnormal-price tab label.
     */
    public void onTodo(int num) {
        tv_bydate.setText("价格异常网点(" + num + ")");
    }

    /**
     * Serves the fixed fragment list. initView swaps restored fragments into that list so its
     * references match the pages on screen.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<DotListFragment> list;

        public PagerAdapter(FragmentManager fm, List<DotListFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
