/*
 * Pager adapter over fragments and tab titles supplied after construction, as a list, an array or
 * a string-array resource. Pages leaving the pager are hidden instead of detached and shown again
 * when re-instantiated, so they keep their views.
 */
package com.solrato.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.solrato.base.app.BaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimplePageAdapter extends FragmentPagerAdapter {
    List<BaseFragment> fragmentList;
    List<String> titleList;
    FragmentManager fragmentManager;

    public SimplePageAdapter(BaseActivity activity) {
        super(activity.getSupportFragmentManager());
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public void addFragment(BaseFragment fragment) {
        // fragmentList stays null until set, and getCount dereferences it, so a list must be
        // supplied before the pager queries the adapter.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.add(fragment);
    }

    public <T> void setFragmentList(List<BaseFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public <T> void setTabList(List<String> titleList) {
        this.titleList = titleList;
    }

    public <T> void setFragmentList(BaseFragment[] fragments) {
        // Arrays.asList returns a fixed-size list, so a later addFragment throws
        // UnsupportedOperationException.
        this.fragmentList = Arrays.asList(fragments);
    }

    public <T> void setTabList(String[] titles) {
        this.titleList = Arrays.asList(titles);
    }

    public <T> void setTabList(int stringArrId) {
        this.titleList = Arrays.asList(BaseApp.getInstance().getResources().getStringArray(stringArrId));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position, so titleList must be at least as long as the
        // fragment list.
        return titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }


    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Super is not called, so the fragment is only hidden, keeping its view and state.
        Fragment fragment = fragmentList.get(position);
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
}
