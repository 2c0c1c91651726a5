/*
 * Keeps fragments in attach order, adding them on attach and removing them on detach, so the list
 * matches what is attached to the observed manager.
 */
package com.solrato.base.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class SimpleFragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {

    private List<Fragment> fragmentList;

    public SimpleFragmentLifecycleCallback() {
        this.fragmentList = new ArrayList<>();
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentAttached(fm, f, context);
        fragmentList.add(f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        super.onFragmentDetached(fm, f);
        fragmentList.remove(f);
    }

    public List<Fragment> getFragments() {
        // Returns the live list, not a copy, so it changes as fragments attach and detach.
        return fragmentList;
    }
}
