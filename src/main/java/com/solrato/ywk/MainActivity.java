/*
 * Main screen: a fixed three-tab pager (工作台, CRM, 我的) with custom tab views and an upgrade check
 * on each resume. It registers push for the user's mobile number. The back key returns to the CRM
 * tab and exits only on a second press. initView builds the fragment list and adapter, binds the
 * tabs, then replaces each tab's view. On each page change the tab title is passed to the selected
 * fragment.
 */
package com.solrato.ywk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solrato.base.ui.BaseFragment;
import com.solrato.base.ui.SimplePageAdapter;
import com.solrato.base.utils.LogEvent;
import com.solrato.ywk.customer.CRMSummaryFragment;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.mine.MineFragment;
import com.solrato.ywk.mine.MinePresenter;
import com.solrato.ywk.sdk.Push;
import com.solrato.ywk.todo.MyTicketFragment;
import com.solrato.ywk.ui.CRMActivity;
import com.solrato.ywk.ui.CRMFragment;
import com.solrato.ywk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing IUpgradeView lets this activity be passed as the view to
 * MinePresenter.checkUpgrade.
 */
public class MainActivity extends CRMActivity implements MinePresenter.IUpgradeView {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpage)
    ViewPager viewPage;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTintBar(R.drawable.background);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tabs are bound before the adapter is set. The custom views added later depend on the
        // tabs existing once the adapter is in place.
        tabLayout.setupWithViewPager(viewPage);
        // Tags logged events with the user's mobile number, so UserManager must already hold user
        // data here.
        LogEvent.setUserId(UserManager.getInstance().getData().getMobile());

        // List order fixes tab positions: 0 tickets, 1 CRM summary, 2 mine. The title array and
        // tabIcons must follow the same order.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MyTicketFragment());
        fragmentList.add(new CRMSummaryFragment());
        fragmentList.add(new MineFragment());
        final SimplePageAdapter adapter = new SimplePageAdapter(this);
        adapter.setTabList(new String[]{"工作台", "CRM", "我的"});
        adapter.setFragmentList(fragmentList);
        viewPage.setAdapter(adapter);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The page is cast to CRMFragment, so every fragment in the list must extend it.
                String title = adapter.getPageTitle(position).toString();
                ((CRMFragment) adapter.getItem(position)).setTitle(title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the CRM tab, index 1, which the back key also treats as the home tab.
        viewPage.setCurrentItem(1);
        int[] tabIcons = {R.drawable.selector_my_desk, R.drawable.selector_crm, R.drawable.selector_mine};
        // getTabAt returns a tab for each index because the adapter has already produced one tab
        // per fragment.
        for (int i = 0; i < fragmentList.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(adapter.getPageTitle(i).toString(), tabIcons[i]));
        }
        initSdk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at start, so the check repeats each time the user returns
        // to this screen.
        MinePresenter.checkUpgrade(this, true);
    }

    private void initSdk() {
        String mobile = UserManager.getInstance().getData().getMobile();
        // Push is registered only when Utils.isNull accepts the mobile number, since register is
        // given that number.
        if (!Utils.isNull(mobile)){
            Push.init();
            Push.register(mobile);
        }
    }

    /**
     * Time of the last back press on the CRM tab; it is 0 until the first press.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From tab 0 or 2, back switches to the CRM tab. On the CRM tab, presses at 5000 and 6500
        // ms behave as follows: the first shows the toast and stores 5000; the second sees 1500 ≤
        // 2000 and finishes.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (viewPage.getCurrentItem() != 1) {
                viewPage.setCurrentItem(1);
            } else {
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    toast("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            // Every back press is consumed, so the default handling never closes the activity
            // directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public View getTabView(String title, int drawableId) {
        // Inflated without a parent because the TabLayout adopts it as a tab's custom view. The
        // layout must contain the textView and imageView ids.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv_title = (TextView) view.findViewById(R.id.textView);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        tv_title.setText(title);
        imageView.setImageResource(drawableId);
        return view;
    }
}
