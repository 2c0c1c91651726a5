/*
 * Shows a paged, refreshable list of Customer entries in a window that fills the screen width,
 * wraps its content height and does not take focus. initPageRequest creates a
 * ListSignCustomerBean, request casts it back, clears its condition and fetches a page through
 * DotPresenter.getOssList, and the result comes back through onGetData. onGetData lets the parent
 * add the page and then sets the empty view's warning text depending on whether the page was
 * empty.
 */
package com.solrato.ywk.ui.dot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.utils.CollectionUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.customer.ListSignCustomerBean;
import com.solrato.ywk.ui.PageRefreshActivity;

import java.util.List;

public class SearchStationListActivity extends PageRefreshActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_searchstation_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.dot_price_detail);
        super.initView(savedInstanceState);
        // Applied after super.initView, so this size overrides whatever layout the parent set for
        // the window.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With FLAG_NOT_FOCUSABLE the window never takes key input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    class MyAdapter extends BaseAdapter<Customer> {
        public MyAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(ViewHolder holder, Customer item) {
        }
    }

    @Override
    public BaseAdapter createAdapter() {
        return new MyAdapter(R.layout.item_customer_status);
    }

    private View vHead;

    @Override
    public void request() {
        ((ListSignCustomerBean)pageRequest).setCondition("");
        DotPresenter.getOssList(pageRequest, this);
    }


    @Override
    public void onGetData(List list) {
        super.onGetData(list);

        // The empty view may not exist, hence the null check; an empty page shows the
        // no-search-result text, otherwise the default warning is restored for when the view
        // appears later.
        if (adapter.getEmptyView() != null) {
            TextView warning = adapter.getEmptyView().findViewById(R.id.warning);
            if (CollectionUtil.isEmpty(list)) {
                warning.setText(R.string.search_without_result);
            } else
                warning.setText(getEmptyWarning());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initPageRequest() {
        // Starts with an empty string and null as the two constructor arguments; request clears
        // the condition again before each page.
        pageRequest = new ListSignCustomerBean("", null);
    }

    public int getEmptyViewId() {
        return R.layout.layout_no_customer_list;
    }

    public void onGetDotDetailSuccess(Customer customer) {
        // Sets a horizontal LinearLayoutManager on recyclerView1 inside vHead; the customer
        // argument is not read.
        RecyclerView recyclerView = vHead.findViewById(R.id.recyclerView1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    protected int getEmptyWarning() {
        return R.string.warning_no_customer;
    }

    protected void addCustomer() {

    }
}
