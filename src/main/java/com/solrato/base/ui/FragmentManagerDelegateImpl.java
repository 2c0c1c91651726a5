/*
 * Runs fragment operations on the FragmentManager the provider returns on each call, and tracks
 * attached fragments through a lifecycle callback registered at construction. selectFragment uses
 * that list to add a tab set only once, and getCurrentFragment scans it. Every transaction uses
 * commitAllowingStateLoss, so commits after state is saved do not throw but may be lost on
 * restore.
 */
package com.solrato.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Des：Fragment代理类
 */

public class FragmentManagerDelegateImpl implements FragmentManagerDelegate, FragmentManagerProvider {

    private FragmentManagerProvider provider;
    private SimpleFragmentLifecycleCallback callbacks;

    public FragmentManagerDelegateImpl(FragmentManagerProvider provider) {
        this.provider = provider;
        // It is registered recursively, so the list also holds fragments attached through child
        // managers.
        this.callbacks = new SimpleFragmentLifecycleCallback();
        //在宿主销毁的时候请务必调用FragmentManagerDelegateImpl#release()释放已经注册监听
        providerFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
    }


    @Override
    public void release() {
        providerFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
    }

    @Override
    public void selectFragment(List<Fragment> tabFragments, int id, Fragment selectItem) {
        List<Fragment> existFragments = callbacks.getFragments();

        FragmentTransaction transaction = providerFragmentManager().beginTransaction();
        //外部将有序的Fragment通过集合的方式传递进来，依次添加，若已存在不做处理
        if (existFragments.isEmpty()) {
            // The tab set is added only when no tracked fragment is attached at all, including
            // nested ones.
            addAllFragment(transaction, tabFragments, id);
        }
        //根据外部选中的Fragment，显示或者隐藏
        showFragment(transaction, tabFragments, selectItem);
        transaction.commitAllowingStateLoss();
    }

    private void addAllFragment(FragmentTransaction transaction, List<Fragment> tabFragments, int id) {
        for (Fragment tabFragment : tabFragments) {
            if (!tabFragment.isAdded()) {
                transaction.add(id, tabFragment);
            }
        }
    }

    private void showFragment(FragmentTransaction transaction, List<Fragment> tabFragments, Fragment selectItem) {
        for (Fragment tabFragment : tabFragments) {
            if (tabFragment == selectItem) {
                transaction.show(tabFragment);

            } else {
                // Only fragments that are not already hidden get a hide.
                if (!tabFragment.isHidden()) {
                    transaction.hide(tabFragment);
                }
            }
        }
    }

    @Override
    public void showFragment(int id, Fragment selectItem) {
        FragmentTransaction transaction = providerFragmentManager().beginTransaction();
        // A visible fragment already in the container is hidden, not removed, so it stays attached
        // beneath the new one.
        Fragment tabFragment = providerFragmentManager().findFragmentById(id);
        if (tabFragment != null) {
            if (tabFragment.isVisible()) {
                transaction.hide(tabFragment);
            }
        }

        transaction.add(id, selectItem);
        transaction.show(selectItem);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void addToBackStackFragment(int id, Fragment selectItem) {
        FragmentTransaction transaction = providerFragmentManager().beginTransaction();
        // The back-stack entry takes the fragment class's simple name, so back pops this add.
        transaction.add(id, selectItem).addToBackStack(selectItem.getClass().getSimpleName());
        transaction.show(selectItem);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Fragment getCurrentFragment() {
        List<Fragment> fragments = callbacks.getFragments();
        for (Fragment fragment : fragments) {
            // Returns the first visible fragment in attach order, child fragments included, or
            // null when none is visible.
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void replaceFragment(int id, Fragment selectItem) {
        providerFragmentManager().beginTransaction().replace(id, selectItem).commitAllowingStateLoss();
    }


    @Override
    public FragmentManager providerFragmentManager() {
        return provider.providerFragmentManager();
    }
}
