/*
 * Supplies the FragmentManager that a delegate works on.
 */
package com.solrato.base.ui;

import android.support.v4.app.FragmentManager;

/**
 * Des:Fragment管理者提供者（例如Fragment#FragmentManager）
 */

public interface FragmentManagerProvider {

    FragmentManager providerFragmentManager();
}
