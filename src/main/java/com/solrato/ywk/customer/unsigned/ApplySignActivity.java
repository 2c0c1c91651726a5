/*
 * Collects a contract application for the current customer and submits it. The bean is built from
 * the inherited customer, and the pickers and popups fill in the own company, contract type,
 * settlement period, sign date and validity range as the user chooses them. The title bar's right
 * action checks the required fields, copies the text inputs into the bean and sends it through
 * CustomerPresenter.applyContract. The presenter answers through onApplyContractSuccess. The three
 * timestamps are shared between the pickers so each one reopens at the last chosen value.
 */
package com.solrato.ywk.customer.unsigned;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.utils.DateUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerActivity;
import com.solrato.ywk.customer.CustomerPresenter;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.customer.ApplyContractBean;
import com.solrato.ywk.ui.CustomDatePicker;
import com.solrato.ywk.ui.ListMappingPopup;
import com.solrato.ywk.widget.view.TitleBar;

public class ApplySignActivity extends BaseCustomerActivity implements CustomerPresenter.IApplyContractView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Epoch milliseconds from the date pickers, 0 until picked; the first sign date also seeds
     * startTime.
     */
    long signTime, startTime, endTime;
    private ApplyContractBean contract;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        super.setStatusBarWhite(this);
        // The listener reads contract only when tapped, so assigning it later in initView is fine.
        // The checks run in order, and the first failure shows its message and sends nothing. Own
        // company, type and sign date are checked on the bean, which only the pickers set. The
        // remaining checks read the text views.
        titleBar.setRightClickListner(v -> {
            if (contract.getOwnId() == null) {
                showInfo("请选择我方公司！");
                return;
            }
            if (contract.getConType() == null) {
                showInfo("请选择合同类型！");
                return;
            }

            if (TextUtils.isEmpty(contract.getSignDate())) {
                showInfo("请入签约日期");
                return;
            }

            // This view's text is written only after both the start and the end date are picked,
            // so picking a start alone still fails here.
            if (TextUtils.isEmpty(getInput(R.id.contract_expire_date))) {
                showInfo("请输入合同有效期！");
                return;
            }

            if (TextUtils.isEmpty(getInput(R.id.contract_id))) {
                showInfo("请输入合同编号！");
                return;
            }

            if (TextUtils.isEmpty(getInput(R.id.duty_no))) {
                showInfo("请输入企业税号！");
                return;
            }

            if (TextUtils.isEmpty(getInput(R.id.bank_account))) {
                showInfo("请输入银行账号！");
                return;
            }

            contract.setConSn(getInput(R.id.contract_id));
            // Full-width commas become ASCII ones, e.g. "5，20" turns into "5,20". The optional
            // fields are stored even when empty.
            contract.setBillDays(getInput(R.id.bill_days).replace("，", ","));
            contract.setSetTerm(getInput(R.id.set_term));
            contract.setBankName(getInput(R.id.depositBank));
            contract.setBankAccount(getInput(R.id.bank_account));
            contract.setInvoiceAddress(getInput(R.id.receipt_address));
            contract.setTelNumber(getInput(R.id.contact));
            contract.setTaxNum(getInput(R.id.duty_no));


            // The wait indicator stays up until the presenter calls back through
            // IApplyContractView.
            showWaiting();
            CustomerPresenter.applyContract(contract, this);
        });
        contract = ApplyContractBean.getContract(customer);
        setText(R.id.name, customer.getCompanyName());
    }

    @OnClick({R.id.contract_type, R.id.contract_expire_date, R.id.sign_contract_date, R.id.owner_company, R.id.settlement_period})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The bean keeps the formatDate form and the view shows formatYMD. If no validity
            // start exists yet, it defaults to the sign time so that picker opens there.
            case R.id.sign_contract_date:
                new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time, long ts) {
                        contract.setSignDate(DateUtil.formatDate(ts));
                        setText(R.id.sign_contract_date, DateUtil.formatYMD(ts));
                        signTime = ts;
                        if (startTime == 0) {
                            startTime = signTime;
                        }
                    }
                }).show(signTime);
                break;
            case R.id.settlement_period:
                // v is the mapped code sent to the server, and text is the label shown.
                new ListMappingPopup(this, UserManager.getInstance().getStaticSources().getSettleTermList(), new ListMappingPopup.OnClickListener() {
                    @Override
                    public void onClickItem(int v, String text) {
                        setText(R.id.settlement_period, text);
                        contract.setSetType(v);
                    }
                }).show();
                break;
            case R.id.contract_expire_date:
                new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time, long ts) {
                        contract.setStartDate(DateUtil.formatDate(ts));
                        // The end picker then opens 180 days on. 30l*6*86400000 is 15,552,000,000
                        // ms, which is past the int range, so the long literal keeps the product
                        // correct.
                        startTime = ts;
                        // default end date: 180 days after the start
                        endTime = startTime + 30l * 6 * 86400000;
                        // getActivity() is used because this refers to the handler inside the
                        // anonymous class. The end picker is given startTime and the default end
                        // time.
                        new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
                            @Override
                            public void handle(String time, long ts) {
                                contract.setUntilDate(DateUtil.formatDate(ts));
                                endTime = ts;
                                // Cancelling the end picker leaves startDate set in the bean but
                                // this text empty, so submission stays blocked.
                                setText(R.id.contract_expire_date, DateUtil.formatYMD(startTime) + " ~ " + DateUtil.formatYMD(endTime));
                            }
                        }, startTime, CustomDatePicker.getDefaultEndTime()).show(endTime, "合同结束时间");
                    }
                }).show(startTime, "合同开始时间");
                break;
            case R.id.contract_type:
                new ListMappingPopup(this, UserManager.getInstance().getStaticSources().getConTypeList(), new ListMappingPopup.OnClickListener() {
                    @Override
                    public void onClickItem(int v, String text) {
                        setText(R.id.contract_type, text);
                        contract.setConType(v);
                    }
                }).show();
                break;
            case R.id.owner_company:
                new ListMappingPopup(this, UserManager.getInstance().getStaticSources().getOwnList(), new ListMappingPopup.OnClickListener() {
                    @Override
                    public void onClickItem(int v, String text) {
                        // Both the name and the id are stored, and a non-null id is what the
                        // submit check requires.
                        setText(R.id.owner_company, text);
                        contract.setOwnName(text);
                        contract.setOwnId(v);
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onApplyContractSuccess() {
        // The result is set and the screen closed only after the user confirms the dialog.
        showInfo("申请成功!", new CommonDialog.OnOKListener() {
            @Override
            public void ok(Dialog dialog) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_sign;
    }
}
