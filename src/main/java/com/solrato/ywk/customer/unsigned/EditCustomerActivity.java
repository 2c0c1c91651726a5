/*
 * Adds a new customer or edits the current one, depending on the "EXTRA_UPDATE_CUSTOMER" extra. In
 * update mode the bean is the inherited customer itself. Its fields are prefilled, and the
 * overridden setText locks or unlocks each EditText by isEnableEditAllData. The address comes from
 * either the region selector or the map picker via onActivityResult. Submit validates, copies the
 * inputs and calls editCustomer. onAddSuccess then returns the bean as JSON under "EXTRA_CUSTOMER"
 * with the companyId from the response.
 */
package com.solrato.ywk.customer.unsigned;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.ui.BaseActivity;
import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.Util;
import com.solrato.ywk.R;
import com.solrato.ywk.address.AddressDetail;
import com.solrato.ywk.address.AddressManager;
import com.solrato.ywk.address.amap.SelectAddressActivity;
import com.solrato.ywk.customer.BaseCustomerActivity;
import com.solrato.ywk.customer.CustomerPresenter;
import com.solrato.ywk.data.MappingUtil;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.ui.ListPopup;
import com.solrato.ywk.widget.view.TitleBar;

public class EditCustomerActivity extends BaseCustomerActivity implements CustomerPresenter.IAddCustomerView {
    /**
     * Request code for the map picker. Its result is accepted only with its SELECT_RESULT_CODE.
     */
    public static final int SELECT_ADDRESS_REQUEST = 1001;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Must be set before init() runs, since the setText override reads it.
     */
    boolean isUpdateData;
    Customer bean;
    /**
     * The POI name last written into the company name. A later map pick may replace that name but
     * never one the user typed.
     */
    String lastPoiName;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        super.setStatusBarWhite(this);
        isUpdateData = getIntent().getBooleanExtra("EXTRA_UPDATE_CUSTOMER", false);
        if (isUpdateData) {
            // This is the same object, not a copy, so edits change customer directly.
            bean = customer;
            init();
        } else {
            bean = new Customer();
        }
        titleBar.setTitle(isUpdateData ? R.string.update_customer : R.string.add_new_customer);
        titleBar.setRightClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first failing check shows its message and stops. The address needs both text
                // and a province, which only the pickers set.
                if (TextUtils.isEmpty(getInput(R.id.company_name))) {
                    showInfo("请输入客户姓名！");
                    return;
                }

                if (bean.getAttrCode() == null) {
                    showInfo("请选择客户属性！");
                    return;
                }

                if (TextUtils.isEmpty(getInput(R.id.address)) || TextUtils.isEmpty(bean.getProvince())) {
                    showInfo("请输入地址信息！");
                    return;
                }

                if (TextUtils.isEmpty(getInput(R.id.contact))) {
                    showInfo("请输入联系人！");
                    return;
                }

                if (!Util.isPhoneNo(getInput(R.id.phone))) {
                    showInfo("输入手机号错误！");
                    return;
                }

                bean.setCompanyName(getInput(R.id.company_name));
                bean.setAddress(getInput(R.id.address));
                bean.setContacts(getInput(R.id.contact));
                bean.setMobile(getInput(R.id.phone));
                bean.setRemark(getInput(R.id.mark));
                showWaiting();
                // The action name sent depends on the mode.
                CustomerPresenter.editCustomer(isUpdateData ? "updateCustomerInfo" : "addCustomer", bean, EditCustomerActivity.this);
            }
        });

    }

    private void init() {
        setText(R.id.company_name, customer.getCompanyName());
        setText(R.id.custom_attr, MappingUtil.find(UserManager.getInstance().getStaticSources().getCustomerAttrList(), customer.getAttrCode()));
        setText(R.id.location, customer.getProviceCityDist());
        // The region prefix is stripped, e.g. address "AB12" with region "AB" shows "12".
        // getAddress is expected to be non-null.
        setText(R.id.address, customer.getAddress().replace(customer.getProviceCityDist(), ""));
        setText(R.id.contact, customer.getContacts());
        setText(R.id.phone, customer.getMobile());
        setText(R.id.mark, customer.getRemark());
        // When not every field is editable, the attribute, GPS and region controls are disabled,
        // and the GPS control is hidden.
        findViewById(R.id.custom_attr).setEnabled(customer.isEnableEditAllData());
        findViewById(R.id.gps_location).setEnabled(customer.isEnableEditAllData());
        findViewById(R.id.location).setEnabled(customer.isEnableEditAllData());
        setVisibility(R.id.gps_location, customer.isEnableEditAllData());
    }

    @Override
    public BaseActivity setText(int viewId, String text) {
        super.setText(viewId, text);
        if (isUpdateData) {
            TextView tv = findViewById(viewId);
            if (tv != null && tv instanceof EditText) {
                if (viewId == R.id.mark) {
                    EditText et = (EditText) tv;
                    et.setEnabled(true);
                    if (!customer.isEnableEditAllData()) {
                        et.requestFocus();
                    }

                } else {
                    ((EditText) tv).setEnabled(customer.isEnableEditAllData());
                }
            }
        }
        return this;
    }

    @OnClick({R.id.custom_attr, R.id.gps_location, R.id.location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_attr:
                // ListPopup returns only the label, so the attribute code is looked up again from
                // that text.
                new ListPopup(this, new ListPopup.OnClickListener() {
                    @Override
                    public void onClickItem(String text) {
                        setText(R.id.custom_attr, text);
                        bean.setAttrCode(MappingUtil.find(UserManager.getInstance().getStaticSources().getCustomerAttrList(), text));
                    }
                }, MappingUtil.getValueList(UserManager.getInstance().getStaticSources().getCustomerAttrList())).show();
                break;
            case R.id.gps_location:
                if (checkGPS()) {
                    // Launched only when checkGPS passes. The result arrives in onActivityResult.
                    SelectAddressActivity.lauch(this, SELECT_ADDRESS_REQUEST);
                }
                break;
            case R.id.location:
                AddressManager.getInstance().showSelector(this, new AddressManager.AddressListener() {
                    @Override
                    public void onAddressSelected(AddressDetail detail) {
                        setText(R.id.location, detail.toString());
                        bean.setProvince(detail.getProvinceName());
                        bean.setCity(detail.getCityName());
                        bean.setDistrict(detail.getDistrictName());
                        // Holds only the region string; on submit the address input replaces it.
                        bean.setAddress(detail.toString());
                        setVisibility(R.id.gps_location_icon, true);
                        dismiss();
                    }
                });
        }
    }

    @Override
    public void onAddSuccess(final String msg) {
        showInfo(isUpdateData ? "更新成功！" : "新增成功！", new CommonDialog.OnOKListener() {
            @Override
            public void ok(Dialog dialog) {
                Intent intent = new Intent();
                // msg is the server's JSON, and its companyId is copied to the bean even in update
                // mode.
                bean.setCompanyId(JsonUtil.getValue(msg, "companyId"));
                intent.putExtra("EXTRA_CUSTOMER", JsonUtil.toJson(bean));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when the request code, the result code and data all match;
        // anything else is ignored.
        if (SELECT_ADDRESS_REQUEST == requestCode && SelectAddressActivity.SELECT_RESULT_CODE == resultCode && data != null) {
            AddressDetail ad = (AddressDetail) data.getSerializableExtra(SelectAddressActivity.SELECT_RESULT_KEY);
            if (ad != null) {
                setText(R.id.location, ad.toString());
                // The address field gets the street part, while the region goes to the location
                // view.
                setText(R.id.address, ad.getAddress());
                bean.setProvince(ad.getProvinceName());
                bean.setCity(ad.getCityName());
                bean.setDistrict(ad.getDistrictName());
                bean.setAddress(ad.getAddress());
                setVisibility(R.id.gps_location_icon, true);
                //adjustment the position of the cursor
                ((EditText) findViewById(R.id.address)).setSelection(0);

                //fill company name with the POI name if it is empty or still the last POI name
                EditText etName = findViewById(R.id.company_name);
                // Example: with an empty name, picking POI "X" writes "X". A later pick of "Y"
                // replaces it because the name still equals lastPoiName. If the user had typed "Z"
                // instead, "Z" stays.
                if (TextUtils.isEmpty(etName.getText().toString()) || etName.getText().toString().equals(lastPoiName)) {
                    lastPoiName = data.getStringExtra("EXTRA_POI_NAME");
                    etName.setText(lastPoiName);
                    if (!TextUtils.isEmpty(lastPoiName)) {
                        etName.setSelection(lastPoiName.length());
                    }
                }
            } else {
                // Shown when the result carries no address detail.
                showInfo("数据转换失败！");
            }

        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_new_custmer;
    }

}
