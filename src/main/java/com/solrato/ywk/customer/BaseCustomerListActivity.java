/*
 * Paged, searchable customer list that subclasses specialise. Text typed in the search box reaches
 * searchData through Searcher. searchData puts the term into pageRequest and reloads the first
 * page. Tapping a row's R.id.custom child opens CustomerDetailActivity for a result, and a
 * RESULT_OK return under REQUEST_CHECK_CHANGE reloads the list again. onGetData picks the
 * empty-view text from whether a search term or status filter is active. Subclasses supply
 * getEmptyViewId and may override getEmptyWarning.
 */
package com.solrato.ywk.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.ui.view.Searcher;
import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.base.utils.CollectionUtil;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.Util;
import com.solrato.ywk.Constants;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.unsigned.EditCustomerActivity;
import com.solrato.ywk.customer.unsigned.UnsignedCustomerListActivity;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.ui.PageRefreshActivity;

import java.util.List;

public abstract class BaseCustomerListActivity extends PageRefreshActivity implements Searcher.INetListener {
    @BindView(R.id.search)
    ClearableEditText search;
    @BindView(R.id.custom_status)
    protected TextView customStatus;
    Searcher autoSearch;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The searcher watches the search box with this activity as its network listener, which is
        // how typed text reaches searchData.
        autoSearch = new Searcher<Customer>();
        autoSearch.setNetSearch(search, this);
        super.initView(savedInstanceState);
        // Only child views registered with addOnClickListener in convert, here R.id.custom,
        // trigger this listener; a tap elsewhere on the row does nothing here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                // The tapped customer is passed as JSON under EXTRA_CUSTOMER. Request code
                // REQUEST_CHECK_CHANGE makes a successful return reload the first page.
                intent.putExtra("EXTRA_CUSTOMER", JsonUtil.toJson(BaseCustomerListActivity.this.adapter.getItem(position)));
                startActivityForResult(intent, Constants.REQUEST_CHECK_CHANGE);
            }
        });
    }

    @Override
    public BaseAdapter<Customer> createAdapter() {
        return new MyAdapter(R.layout.item_customer_status);
    }

    @Override
    public void onGetData(List data) {
        super.onGetData(data);
        // A filter is active when a search term is typed or the status label differs from its
        // fixed text.
        boolean needShowEmpty = false;

        if (!TextUtils.isEmpty(search.getText().toString())) {
            needShowEmpty = true;
        }
        if (!"客户状态".equals(customStatus.getText().toString())) {
            needShowEmpty = true;
        }
        // Example: with search text "abc" and an empty page, the search-without-result text shows.
        // With no text, the fixed status label and an empty page, getEmptyWarning's text shows
        // instead. Nothing is set when the adapter has no empty view.
        if (adapter.getEmptyView() != null) {
            TextView statusView = adapter.getEmptyView().findViewById(R.id.warning);
            if (needShowEmpty && CollectionUtil.isEmpty(data)) {
                statusView.setText(R.string.search_without_result);
            } else {
                statusView.setText(getEmptyWarning());
            }
        }
    }

    /**
     * Default empty-list message, which subclasses override for their own list kind.
     */
    protected int getEmptyWarning() {
        return R.string.warning_no_customer;
    }

    class MyAdapter extends BaseAdapter<Customer> {
        public MyAdapter(int id) {
            super(id);
        }

        @Override
        protected void convert(ViewHolder holder, Customer item) {
            // Province, city and district text is joined directly to the street address with no
            // separator.
            holder.setText(R.id.company_name, item.getCompanyName())
                    .setText(R.id.address, item.getProviceCityDist() + item.getAddress())
                    .setText(R.id.status, item.getStatus())
                    .setText(R.id.name, item.getContacts())
                    .setText(R.id.phone, item.getMobile())
                    .setText(R.id.not_visit_days, item.getNotVisitDays())
                    .setTextColor(R.id.status, Util.getColor(item.getStatusColor()));
            // Only signed customers show a balance, with the "余额: " prefix removed from the value
            // because balance_title is shown beside it.
            if (item.isSigned()) {
                holder.setText(R.id.balance, item.getBalance().replace("余额: ", ""));
            }
            if (TextUtils.isEmpty(item.getNotVisitDays())) {
                holder.setVisibility(R.id.not_visit_days, View.GONE);
            } else {
                holder.setVisibility(R.id.not_visit_days, View.VISIBLE);
            }
            // Balance and its title are hidden for unsigned customers, so a recycled row never
            // shows an earlier signed customer's balance.
            holder.setVisibility(R.id.balance, item.isSigned());
            holder.setVisibility(R.id.balance_title, item.isSigned());
            holder.addOnClickListener(R.id.custom);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_list;
    }

    /**
     * Subclasses must supply the empty-view layout id; this class never calls it.
     */
    public abstract int getEmptyViewId();

    @Override
    public void searchData(String data) {
        ((Searcher.SearchFilter) pageRequest).setCondition(data);
        requestFirstPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads; other request codes are left to
        // subclasses through the super call.
        if (RESULT_OK == resultCode && requestCode == Constants.REQUEST_CHECK_CHANGE) {
            requestFirstPage();
        }
    }

    protected void addCustomer() {
        // This class's onActivityResult does not handle REQUEST_ADD_CUSTOMER, so any reload after
        // adding a customer depends on a subclass.
        startActivityForResult(new Intent(getActivity(), EditCustomerActivity.class), UnsignedCustomerListActivity.REQUEST_ADD_CUSTOMER);
    }

}
