/*
 * Lists signed customers, building on BaseCustomerListActivity. initView sets the title and tint
 * bar, hides the add button and sets a specific empty layout. Tapping the status field opens a
 * ListPopup of statuses. The chosen status is written into the ListSignCustomerBean page request,
 * and the list reloads from the first page. request fetches each page through
 * CustomerPresenter.getSignedList.
 */
package com.solrato.ywk.customer.signed;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solrato.base.adapter.BaseAdapter;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerListActivity;
import com.solrato.ywk.customer.CustomerPresenter;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.customer.ListSignCustomerBean;
import com.solrato.ywk.ui.ListPopup;

public class SignCustomerListActivity extends BaseCustomerListActivity {

    @Override
    public final void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(R.string.customer_signed);
        initTintBar(R.drawable.background);
        // Signed customers are only listed here, so the add button is hidden.
        setVisibility(R.id.add, false);
        // The listener's body is empty, so visibility changes of the empty view trigger nothing.
        adapter.setEmptyView(getEmptyViewId(), new BaseAdapter.EmptyViewListener() {
            @Override
            public void onEmptyViewVisible(boolean visible) {
            }
        });
    }

    @OnClick(R.id.custom_status)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_status:
                ListPopup popup = new ListPopup(this, new ListPopup.OnClickListener() {
                    @Override
                    public void onClickItem(String item) {
                        // The label is shown in the field, converted by Customer.getSignStatus
                        // into the request's status, and then the list reloads from page one.
                        customStatus.setText(item);
                        ((ListSignCustomerBean) pageRequest).setStatus(Customer.getSignStatus(item));
                        showWaiting();
                        requestFirstPage();
                    }
                }, "全部", "有效", "无效", "黑名单");
                popup.show();
                break;
        }
    }

    @Override
    public void initPageRequest() {
        // The request starts with an empty first argument and a null status; the popup replaces
        // the status later.
        pageRequest = new ListSignCustomerBean("", null);
    }

    @Override
    public void request() {
        CustomerPresenter.getSignedList(pageRequest, this);
    }

    @Override
    public int getEmptyViewId() {
        return R.layout.layout_no_sign_customer;
    }

    @Override
    protected int getEmptyWarning() {
        return R.string.no_sign_customer;
    }
}
