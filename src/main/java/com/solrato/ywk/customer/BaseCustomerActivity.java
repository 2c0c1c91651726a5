/*
 * Base for screens that act on one customer: initView reads the customer passed under
 * EXTRA_CUSTOMER into the protected field, so subclasses must call super before using it.
 */
package com.solrato.ywk.customer;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.ui.CRMActivity;

public abstract class BaseCustomerActivity extends CRMActivity {
    protected Customer customer;

    @CallSuper
    @Override
    public void initView(Bundle savedInstanceState) {
        customer = getIntentObject("EXTRA_CUSTOMER", Customer.class);
    }
}
