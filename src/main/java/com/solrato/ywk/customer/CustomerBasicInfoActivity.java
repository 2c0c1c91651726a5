/*
 * Shows read-only basic details of the customer that BaseCustomerActivity holds, and puts an edit
 * action in the title bar that opens EditCustomerActivity in update mode. An OK result from the
 * editor is passed back to the caller and this screen closes.
 */
package com.solrato.ywk.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.Constants;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.unsigned.EditCustomerActivity;
import com.solrato.ywk.data.MappingUtil;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.widget.view.TitleBar;

public class CustomerBasicInfoActivity extends BaseCustomerActivity {

  @BindView(R.id.titleBar)
  TitleBar titleBar;

  @Override
  public void initView(Bundle savedInstanceState) {
    // Called before titleBar and customer are read below.
    super.initView(savedInstanceState);
    setStatusBarWhite(this);
    titleBar.setRightClickListner(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the editor in update mode, passing the current customer as JSON, with request code
        // REQUEST_CHECK_CHANGE.
        Intent i = new Intent(getActivity(), EditCustomerActivity.class);
        i.putExtra("EXTRA_UPDATE_CUSTOMER", true);
        i.putExtra("EXTRA_CUSTOMER", JsonUtil.toJson(customer));
        startActivityForResult(i, Constants.REQUEST_CHECK_CHANGE);
      }
    });
    setText(R.id.company_name, customer.getCompanyName());
    // The attribute is shown as the text MappingUtil finds for the customer's code in the user's
    // static customer attribute list, not as the raw code.
    setText(R.id.custom_attr, MappingUtil.find(UserManager.getInstance().getStaticSources().getCustomerAttrList(),customer.getAttrCode()));
    // Region and street address are joined with no separator between them.
    setText(R.id.address, customer.getProviceCityDist() + customer.getAddress());
    setText(R.id.contact, customer.getContacts());
    setText(R.id.phone, customer.getMobile());
    setText(R.id.mark, customer.getRemark());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any OK result is passed up and closes this screen, whatever the request code.
    // CustomerDetailActivity then closes too, on its own REQUEST_CHECK_CHANGE result.
    if (resultCode == RESULT_OK){
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_custmer_basic_info;
  }
}
