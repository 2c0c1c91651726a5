/*
 * CRM-based activity whose content view id is 0 and whose initView does nothing.
 */
package com.solrato.ywk.address;

import android.os.Bundle;

import com.solrato.ywk.ui.CRMActivity;

public class AddressMapSelectorActivity extends CRMActivity {
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
