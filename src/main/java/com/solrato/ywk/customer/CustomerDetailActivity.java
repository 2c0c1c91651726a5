/*
 * Shows one customer's details and links to related screens. The customer arrives as a JSON extra
 * and is drawn at once, then refreshed from the server through CustomerPresenter, whose success
 * callback redraws through onGetCustomerSuccess; pull-to-refresh repeats that request. Each click
 * builds an intent carrying the current customer as JSON. Screens that may change the customer are
 * started for a result, so an OK from them closes this screen as well.
 */
package com.solrato.ywk.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.Util;
import com.solrato.ywk.Constants;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.fuel.FuelFavoriteActivity;
import com.solrato.ywk.customer.unsigned.ApplySignActivity;
import com.solrato.ywk.customer.visit.VisitHistoryActivity;
import com.solrato.ywk.data.MappingUtil;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.customer.AccountSummaryActivity;
import com.solrato.ywk.data.net.customer.ContractSummaryActivity;
import com.solrato.ywk.data.net.customer.Customer;

public class CustomerDetailActivity extends BaseCustomerActivity implements CustomerPresenter.IGetCustomerView {

  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.company_name)
  TextView comanyTextView;
  @BindView(R.id.company_type)
  TextView company_type;
  /**
   * Replaced on every onGetCustomerSuccess call, so later clicks and refreshes send the most
   * recently received data.
   */
  private Customer customer;

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    initTitleBar(R.string.customer_detail);
    initTintBar(R.drawable.background);
    setSwipeRefreshLayout(swipeRefresh);
    customer = getIntentObject("EXTRA_CUSTOMER", Customer.class);
    // Drawing the intent copy first fills the screen before the network reply arrives.
    onGetCustomerSuccess(customer);
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        request();
      }
    });
    showWaiting();
    request();
  }

  void request() {
    // The request is built from the current customer's company id, and the reply arrives in
    // onGetCustomerSuccess.
    CustomerPresenter.getCustomerDetail(customer, this);
  }

  @OnClick({R.id.base_info, R.id.fuel, R.id.visit_history, R.id.apply_sign,
      R.id.make_call, R.id.contract_info, R.id.account_info})
  public void onViewClicked(View v) {
    // Built before the switch so every target screen gets the same customer JSON under
    // EXTRA_CUSTOMER.
    Intent intent = new Intent();
    intent.putExtra("EXTRA_CUSTOMER", JsonUtil.toJson(customer));
    switch (v.getId()) {
      // Base info and sign application are started with REQUEST_CHECK_CHANGE, so an OK from either
      // closes this screen too. make_call never uses the intent.
      case R.id.base_info:
        intent.setClass(this, CustomerBasicInfoActivity.class);
        startActivityForResult(intent,Constants.REQUEST_CHECK_CHANGE);
        return;
      // Cases that break out of the switch are started after it, without a result.
      case R.id.fuel:
        intent.setClass(this, FuelFavoriteActivity.class);
        break;
      case R.id.visit_history:
        intent.setClass(this, VisitHistoryActivity.class);
        break;
      case R.id.apply_sign:
        intent.setClass(this, ApplySignActivity.class);
        startActivityForResult(intent,Constants.REQUEST_CHECK_CHANGE);
        return;
      case R.id.contract_info:
        intent.setClass(this, ContractSummaryActivity.class);
        break;
      case R.id.account_info:
        intent.setClass(this, AccountSummaryActivity.class);
        break;
      case R.id.make_call:
        Util.makePhoneCall(customer.getMobile());
        return;
    }
    startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only REQUEST_CHECK_CHANGE is handled. An OK from base info or sign application is passed on,
    // and this screen closes.
    if (requestCode == Constants.REQUEST_CHECK_CHANGE){
      if (resultCode == RESULT_OK){
        setResult(RESULT_OK);
        finish();
      }
    }
  }

  @Override
  public void onGetCustomerSuccess(Customer customer) {
    this.customer = customer;
    // A null customer is stored, but the method returns early and the fields keep their old
    // values.
    if (customer == null){
      return;
    }
    setText(R.id.company_name, customer.getCompanyName());

     try {
       // With no attribute code, the type label is hidden and only the name is shown.
       if (customer.getAttrCode() == null) {
         company_type.setVisibility(View.GONE);
         comanyTextView.setText(customer.getCompanyName());
       } else {
         String attrStr = MappingUtil.find(UserManager.getInstance().getStaticSources().getCustomerAttrList(),
       customer.getAttrCode());
         // Text from the first '(' onward is dropped and the rest is padded with one space on each
         // side. For example, "VIP(key)" has '(' at index 3 and becomes " VIP ". A name with no
         // '(' is left unpadded.
         int index = attrStr.indexOf("(");
         if (index != -1) {//去掉括号内容
           attrStr = " " + attrStr.substring(0,index) + " ";
         }

         // This is empty only when the found name was empty to begin with. A name that starts with
         // '(' becomes two spaces and still shows the label.
         if (TextUtils.isEmpty(attrStr)) {
           company_type.setVisibility(View.GONE);
         } else {
           company_type.setText(attrStr);
           company_type.setVisibility(View.VISIBLE);
         }
         comanyTextView.setText(customer.getCompanyName());
       }
     } catch(Throwable e) {
       e.printStackTrace();
       company_type.setVisibility(View.GONE);
       comanyTextView.setText(customer.getCompanyName());
     }

    setText(R.id.address, customer.getProviceCityDist());
    setText(R.id.address_detail, customer.getAddress());
    setText(R.id.status, customer.getStatus());
    setText(R.id.contact_name, customer.getContacts());
    setText(R.id.phone, customer.getMobile());
    setText(R.id.balance, customer.getBalance());
    // Sign application shows only when the customer allows it. Contract, account and balance show
    // only for signed customers.
    setVisibility(R.id.apply_sign, customer.isEnableApplySign());
    setVisibility(R.id.contract_info, customer.isSigned());
    setVisibility(R.id.account_info, customer.isSigned());
    setVisibility(R.id.balance, customer.isSigned());
    dismiss();
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_customer_detail;
  }
}
