/*
 * Shows the oil price list: it hosts one OilListFragment in the container, feeds it search text
 * from a Searcher, and opens HandleOilPriceActivity to add or edit a price. A successful result
 * from that screen makes the fragment reload with the current search text. The fragment calls back
 * into toHandlePrice when a price is tapped.
 */
package com.solrato.ywk.ui.oil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.ui.view.Searcher;
import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.Constants;
import com.solrato.ywk.R;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.ui.CRMActivity;

public class OilListActivity extends CRMActivity implements Searcher.INetListener {
    @BindView(R.id.search)
    ClearableEditText search;
    @BindView(R.id.container)
    FrameLayout container;

    Searcher autoSearch;

    /**
     * The search text last passed to the fragment; an empty string means an unfiltered list.
     */
    private String searchAllStr = "";
    private OilListFragment allFragment;
    /**
     * When false, the next searchData call is ignored once and the flag is set back to true.
     */
    private boolean noRefresh = true;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.oil_price_list);
        initTintBar(R.drawable.background);
        autoSearch = new Searcher();
        autoSearch.setNetSearch(search, this);
        allFragment = OilListFragment.newInstance(searchAllStr);
        // Replacing the container keeps a single fragment in it, and allFragment keeps a reference
        // to that instance for later refresh calls.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, allFragment).
                commitAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_oil_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Only RESULT_OK from the screen started with REQUEST_GUN_PRICE reloads the list,
                // and the reload keeps the current search text.
                if (requestCode == Constants.REQUEST_GUN_PRICE) {//新增油品，修改油品时,刷新列表
                    allFragment.refresh(true, searchAllStr);
                }
                break;
        }
    }


    @OnClick(R.id.add)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Passing two nulls opens the edit screen in add mode.
                toHandlePrice(null, null);
                break;
        }
    }

    /**
     * Serializes item and price to JSON extras. A null item sets the add flag instead, and price
     * is optional. For example, editing a price sends both EXTRA_GUN_PRICE and EXTRA_OSSDETAIL,
     * while the add button sends only EXTRA_OILOSSDISADD=true.
     */
    public void toHandlePrice(OilOssDetail item, OilOssDetail.SkuList price) {
        Intent intent = new Intent(getActivity(), HandleOilPriceActivity.class);
        if (price != null) {
            intent.putExtra("EXTRA_GUN_PRICE", JsonUtil.toJson(price));
        }
        if (item != null) {
            intent.putExtra("EXTRA_OSSDETAIL", JsonUtil.toJson(item));
        } else {
            intent.putExtra("EXTRA_OILOSSDISADD", true);
        }
        startActivityForResult(intent, Constants.REQUEST_GUN_PRICE);
    }

    @Override
    public void searchData(String str) {
        if (!noRefresh) {
            noRefresh = true;
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            if (str.length() > str.length()) {
                return;
            }
        }
        // Text shorter than two characters clears the filter. For example, "a" reloads the full
        // list and "ab" filters by "ab".
        refesh(true, TextUtils.isEmpty(str) || str.length() < 2 ? "" : str);
    }

    private void refesh(boolean full, String str) {
        searchAllStr = str;
        allFragment.refresh(full, searchAllStr);
    }

    public int getEmptyViewId() {
        return R.layout.layout_no_customer_list;
    }

    protected int getEmptyWarning() {
        return R.string.warning_no_customer;
    }
}
