/*
 * Activity built on BaseActivity whose content view id is 0 and whose initView does nothing.
 */
package com.solrato.ywk;

import android.os.Bundle;

import com.solrato.base.ui.BaseActivity;

public class RegionSelectorActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
