/*
 * Screen summarising a customer's contract. After base initialisation it sets the title and a
 * white status bar, then fills nine text views from Contract and Customer in one setText chain.
 * When there is no contract, nothing is filled. The sign date, own company and status go through
 * Contract's formatting getters, so they show labels rather than raw data.
 */
package com.solrato.ywk.data.net.customer;

import android.os.Bundle;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerActivity;

public class ContractSummaryActivity extends BaseCustomerActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(R.string.contract_summary);
        setStatusBarWhite(this);
        Contract contract = customer.getContract();
        if (contract != null) {
            // The start and until dates are joined with " 至 " (to) into one range text. The
            // own_company row calls getOwnCompany, which needs UserManager's static sources to be
            // present.
            setText(R.id.duration, contract.getStartDate() + " 至 " + contract.getUntilDate())
                    .setText(R.id.contract_money, contract.getConAmount())
                    .setText(R.id.set_type, contract.getSetName())
                    .setText(R.id.con_type, contract.getConName())
                    .setText(R.id.sign_date, contract.getSigningDate())
                    .setText(R.id.own_company, contract.getOwnCompany())
                    .setText(R.id.customer_company_name, customer.getCompanyName())
                    .setText(R.id.sn, contract.getConSn())
                    .setText(R.id.status, contract.getStatus());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_contract_summary;
    }

}
