package com.solrato.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Fragment that is told when it comes into sight, for loading its data then rather than at
 * creation. It is seen while its ViewPager page is the current one (setUserVisibleHint) and it is
 * not hidden by a fragment transaction (onHiddenChanged). A fragment outside a ViewPager keeps the
 * default hint of true, so there only hide and show count.
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * Whether the fragment is in sight now: its page is current and it is not hidden. It may be
     * true before the view exists.
     */
    protected boolean isVisible;

    private boolean viewCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * A ViewPager adapter calls this with true for the page it makes current and false for the
     * others. It may come before the fragment is created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    /**
     * onVisible runs only when the fragment comes into sight while its view exists. The first
     * showing after the view is made is left to initView.
     */
    private void updateVisibility() {
        boolean visible = getUserVisibleHint() && !isHidden();
        boolean becameVisible = visible && !isVisible;
        isVisible = visible;
        if (becameVisible && viewCreated) {
            onVisible();
        }
    }

    /**
     * Called each time the fragment comes into sight after its view was made, e.g. when the user
     * swipes to its page. Does nothing here.
     */
    protected void onVisible() {
    }
}
