/*
 * Lists unsigned customers, filtered by the sign status held in status. initView may take a
 * starting status from the intent before the base setup runs. Before every fetch, request writes
 * the current status into pageRequest and asks CustomerPresenter.getUnSignedList for a page.
 * Tapping the status label opens a popup; the chosen label is turned back into a code and the list
 * reloads from the first page. Adding a customer can start from the add button or from the empty
 * view's button, and an OK result for REQUEST_ADD_CUSTOMER reloads the list.
 */
package com.solrato.ywk.customer.unsigned;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.solrato.base.adapter.BaseAdapter;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerListActivity;
import com.solrato.ywk.customer.CustomerPresenter;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.customer.ListCustomerClueBean;
import com.solrato.ywk.ui.ListPopup;

public class UnsignedCustomerListActivity  extends BaseCustomerListActivity {
    /**
     * Starts as the all-unsigned code. It returns to that code when no extra is given or when the
     * "全部" item or any unknown label is chosen.
     */
    private Integer status = Customer.STATUS_All_UNSIGNED;

    /**
     * These labels serve both as popup items and as the switch keys in onViewClicked, so the popup
     * text must match them exactly for a pick to map to a code.
     */
    static final String STATUS_ALL = "全部";
    static final String STATUS_NOT_SIGN = "未签约";
    static final String STATUS_PENDING = "签约待审核";
    static final String STATUS_NOT_APPROVEL = "审核未通过";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Status is resolved before super.initView because initPageRequest and request both read
        // it. Only 0, 1 and 2 relabel the status view; other values keep the layout's label.
        if (getIntent().hasExtra("EXTRA_STATUS")) {
            // The fallback 1 is only used when the extra is present but is not an int.
            status = getIntent().getIntExtra("EXTRA_STATUS", 1);
            switch (status) {
                case 0:
                    setText(R.id.custom_status, STATUS_NOT_SIGN);
                    break;
                case 1:
                    setText(R.id.custom_status, STATUS_PENDING);
                    break;
                case 2:
                    setText(R.id.custom_status, STATUS_NOT_APPROVEL);
                    break;
            }
        }
        super.initView(savedInstanceState);
        initTitleBar(R.string.customer_clue);
        initTintBar(R.drawable.background);
        // Hides the floating add button while the empty layout shows, because that layout has its
        // own add button, wired just below.
        adapter.setEmptyView(getEmptyViewId(), new BaseAdapter.EmptyViewListener() {
            @Override
            public void onEmptyViewVisible(boolean visible) {
                setVisibility(R.id.add, visible ? View.GONE : View.VISIBLE);
            }
        });
        setEmptyView(R.id.add_customer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCustomer();
            }
        });
    }

    @Override
    public void request() {
        ((ListCustomerClueBean) pageRequest).setSignStatus(status);
        CustomerPresenter.getUnSignedList(pageRequest, this);
    }

    @Override
    public void initPageRequest() {
        // The request object is built once from the status held at this point; request keeps it
        // current afterwards.
        pageRequest = new ListCustomerClueBean(status, "");
    }

    @OnClick({R.id.add, R.id.custom_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                addCustomer();
                break;
            case R.id.custom_status:
                new ListPopup(this, new ListPopup.OnClickListener() {
                    @Override
                    public void onClickItem(String text) {
                        // Maps the picked label to its code, for example "签约待审核" to 1. "全部" falls
                        // to the default branch and resets to all unsigned.
                        switch (text) {
                            case STATUS_NOT_SIGN:
                                status = 0;
                                break;
                            case STATUS_PENDING:
                                status = 1;
                                break;
                            case STATUS_NOT_APPROVEL:
                                status = 2;
                                break;
                            default:
                                status = Customer.STATUS_All_UNSIGNED;
                                break;
                        }
                        // The label is updated first, then the list is reloaded from the first
                        // page with the new status and the waiting indicator is shown.
                        customStatus.setText(text);
                        requestFirstPage();
                        showWaiting();
                    }
                },  STATUS_ALL, STATUS_NOT_SIGN, STATUS_PENDING, STATUS_NOT_APPROVEL).show();
                break;
        }
    }

    /**
     * An OK result with this code reloads the list here. Results from the detail screen are
     * reloaded by BaseCustomerListActivity.
     */
    public static final int REQUEST_ADD_CUSTOMER = 2000;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first so the base class can handle the result codes it owns before this
        // check.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_CUSTOMER) {
            showWaiting();
            requestFirstPage();
        }
    }
    @Override
    public int getEmptyViewId() {
        return R.layout.layout_no_customer;
    }
}
