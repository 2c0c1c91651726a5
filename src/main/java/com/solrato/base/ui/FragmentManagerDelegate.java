/*
 * Operations for adding, switching, stacking and replacing fragments in a container id, and for
 * releasing what was registered.
 */
package com.solrato.base.ui;

import android.support.v4.app.Fragment;

import java.util.List;

public interface FragmentManagerDelegate {


    void release();

    void selectFragment(List<Fragment> fragments, int id, Fragment selectItem);


    void showFragment(int id, Fragment selectItem);

    void addToBackStackFragment(int id, Fragment selectItem);

    Fragment getCurrentFragment();

    void replaceFragment(int id, Fragment selectItem);
}
