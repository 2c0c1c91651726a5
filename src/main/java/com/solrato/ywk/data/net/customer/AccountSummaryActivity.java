/*
 * Screen showing a customer's bank and invoice account details. After the base class initialises,
 * it sets the title and a white status bar, then copies five AccountBean fields into their text
 * views through a chained setText. When the customer has no account, none of the texts are set.
 */
package com.solrato.ywk.data.net.customer;

import android.os.Bundle;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerActivity;

public class AccountSummaryActivity extends BaseCustomerActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(R.string.account_summary);
        setStatusBarWhite(this);
        // customer comes from BaseCustomerActivity and is read only after super.initView has run.
        Customer.AccountBean account = customer.getAccount();
        if (account != null) {
            setText(R.id.bank_name, account.getBankName())
                    .setText(R.id.bank_account, account.getBankAccount())
                    .setText(R.id.sn, account.getTaxNum())
                    .setText(R.id.receipt_address, account.getInvoiceAddress())
                    .setText(R.id.phone, account.getTelNumber());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_summary;
    }
}
