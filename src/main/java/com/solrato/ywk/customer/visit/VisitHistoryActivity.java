/*
 * Shows a paged list of visit records, either for one customer passed in EXTRA_CUSTOMER or for all
 * customers with a text search. The customer decides which ListVisitNoteBean is built, whether the
 * search field shows, and how the title bar looks. request fetches pages through
 * VisitPresenter.getVisitList, and MyAdapter fills each row, turning the track stage id into a
 * name. Adding a record starts AddVisitRecordActivity with the current customer, and an OK result
 * reloads the list from the first page.
 */
package com.solrato.ywk.customer.visit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.ui.view.Searcher;
import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.data.MappingUtil;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.visit.ListVisitNoteBean;
import com.solrato.ywk.data.net.visit.VisitBean;
import com.solrato.ywk.ui.PageRefreshActivity;
import com.solrato.ywk.widget.view.TitleBar;

public class VisitHistoryActivity extends PageRefreshActivity implements Searcher.INetListener {
    private Customer customer;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.search_layout)
    View search_layout;
    @BindView(R.id.search)
    ClearableEditText search;

    @Override
    public int getContentViewId() {
        return R.layout.activity_visit_history;
    }


    @Override
    public void initView(final Bundle savedInstanceState) {
        // Read before super.initView so the customer is already known to any setup the base
        // performs there.
        customer = getIntentObject("EXTRA_CUSTOMER", Customer.class);
        super.initView(savedInstanceState);
        Searcher searcher = new Searcher();
        searcher.setNetSearch(search, this);
        // With a customer the search is hidden and the title names the company. Without one the
        // title bar, status bar and search area take the background drawable and white title text
        // instead.
        if (customer != null) {
            setVisibility(R.id.search, false);
            titleBar.setTitle("拜访记录 - " + customer.getCompanyName());
            setStatusBarWhite(this);
        } else {
            initTintBar(R.drawable.background);
            search_layout.setBackgroundResource(R.drawable.background);
            titleBar.getTitleView().setTextColor(getResources().getColor(R.color.color_white));
            titleBar.setLeftImage(R.mipmap.back);
            titleBar.getToolbar().setBackground(getResources().getDrawable(R.drawable.background));
        }
        adapter.setEmptyView(R.layout.layout_no_visit_record, new BaseAdapter.EmptyViewListener() {
            @Override
            public void onEmptyViewVisible(boolean visible) {
                // Hides the floating add button while the empty layout shows its own add button.
                setVisibility(R.id.add, visible ? View.GONE : View.VISIBLE);
            }
        });
        setEmptyView(R.id.add_visit_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the add handler; onViewClicked ignores which view was tapped.
                onViewClicked(v);
            }
        });
        showWaiting();
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, AddVisitRecordActivity.class);
        // The current customer, or none, is passed as JSON under EXTRA_CUSTOMER for the add screen
        // to preset.
        intent.putExtra("EXTRA_CUSTOMER", JsonUtil.toJson(customer));
        startActivityForResult(intent, REQUEST_ADD_VISIT_RECORD);
    }

    private static final int REQUEST_ADD_VISIT_RECORD = 1000;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen is started for a result here, so any OK result means a record was
        // saved and the list is reloaded.
        if (resultCode == RESULT_OK) {
            showWaiting();
            requestFirstPage();
        }
    }

    @Override
    public BaseAdapter<VisitBean> createAdapter() {
        return new MyAdapter();
    }

    @Override
    public void initPageRequest() {
        // A customer limits the request to its company id and keeps the search hidden. Otherwise
        // the request is unfiltered until searchData sets a condition.
        if (customer != null) {
            pageRequest = new ListVisitNoteBean(customer.getCompanyId());
            setVisibility(R.id.search, false);
        } else {
            pageRequest = new ListVisitNoteBean();
        }
    }

    @Override
    public void request() {
        VisitPresenter.getVisitList(pageRequest, this);
    }

    @Override
    public void searchData(String text) {
        ((ListVisitNoteBean) pageRequest).setCondition(text);
        requestFirstPage();
    }

    class MyAdapter extends BaseAdapter<VisitBean> {
        public MyAdapter() {
            super(R.layout.item_visit_customer);
        }

        @Override
        protected void convert(ViewHolder helper, VisitBean item) {
            helper.setText(R.id.who, item.getStaffName())
                    .setText(R.id.visit_time, item.getVisitTime())
                    .setText(R.id.company_name, item.getCompanyName())
                    .setText(R.id.company_represent, item.getContacts())
                    .setText(R.id.visit_note, item.getContent())
                    .setText(R.id.status, item.getSignStatus())
                    .setText(R.id.track_status, MappingUtil.find(UserManager.getInstance().getStaticSources().getTrackStageList(), item.getTrackStage()));
        }
    }
}
