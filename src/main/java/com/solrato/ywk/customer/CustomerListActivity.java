/*
 * Lets the user pick a customer from a paged list of unsigned customers and returns it as JSON in
 * EXTRA_CUSTOMER with RESULT_OK. BaseCustomerListActivity provides paging and display and calls
 * initPageRequest and request; this class supplies the request bean and the presenter call. Adding
 * a customer from either add button also ends here, because any OK result from a started screen is
 * forwarded as this screen's result.
 */
package com.solrato.ywk.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.data.net.customer.ListCustomerClueBean;

public class CustomerListActivity extends BaseCustomerListActivity {

  @Override
  public void initView(Bundle savedInstanceState) {
    initTitleBar(R.string.select_customer);
    initTintBar(R.drawable.background);
    super.initView(savedInstanceState);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
        // The intent names CustomerDetailActivity but is only returned as the result, never
        // started; the caller reads the extra from it.
        intent.putExtra("EXTRA_CUSTOMER", JsonUtil.toJson(CustomerListActivity.this.adapter.getItem(position)));
        setResult(RESULT_OK, intent);
        finish();
      }
    });

    customStatus.setVisibility(View.GONE);
    showWaiting();
    adapter.setEmptyView(getEmptyViewId(), new BaseAdapter.EmptyViewListener() {
      @Override
      public void onEmptyViewVisible(boolean visible) {
        // The header add button hides while the empty view is visible. The empty view has its own
        // add_customer button, so only one add button shows at a time.
        setVisibility(R.id.add, visible ? View.GONE : View.VISIBLE);
      }
    });
    findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        addCustomer();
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
    CustomerPresenter.getUnSignedList(pageRequest, this);
  }

  @Override
  public void initPageRequest() {
    pageRequest = new ListCustomerClueBean(10, "");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any OK result, whatever the request code, is treated as a chosen customer, and its
    // EXTRA_CUSTOMER string is passed through unchanged.
    if (resultCode == RESULT_OK){
      Intent intent = new Intent();
      intent.putExtra("EXTRA_CUSTOMER", data.getStringExtra("EXTRA_CUSTOMER"));
      setResult(RESULT_OK, intent);
      finish();
    }

  }

  @Override
  public int getEmptyViewId() {
    return R.layout.layout_no_customer_list;
  }
}
