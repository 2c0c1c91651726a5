/*
 * Shows a paged list of price-change notices and opens a station detail screen for notices marked
 * as self changes. initPageRequest builds the request, request fetches a page through
 * NoticePresenter.getNoticeList, and onGetData receives the page, updates the empty view, and on a
 * non-empty first page reports the first notice back through NoticePresenter.updateNotice.
 * MyAdapter renders each row and registers the row container for child clicks, which the listener
 * set in initView handles.
 */
package com.solrato.ywk.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.utils.CollectionUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.data.net.notice.NoticeDetail;
import com.solrato.ywk.data.net.notice.PriceChangeNoticeListBean;
import com.solrato.ywk.ui.PageRefreshActivity;
import com.solrato.ywk.ui.dot.DotDetailActivity;

import java.util.List;

public class NoticeListActivity extends PageRefreshActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // super.initView comes first because the adapter used below must exist before listeners
        // can be attached to it.
        super.initView(savedInstanceState);
        initTitleBar(R.string.notice_list);

        // Only fires for child views registered in convert; a tap on a notice that is not a self
        // change does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeDetail item = (NoticeDetail) NoticeListActivity.this.adapter.getItem(position);
                if (item.isSelfChange()) {
                    Intent intent = new Intent(NoticeListActivity.this, DotDetailActivity.class);
                    // DotDetailActivity reads the station id under the EXTRA_DOTOSSID key.
                    intent.putExtra("EXTRA_DOTOSSID", item.getOssId());
                    startActivity(intent);
                }
            }
        });
        
        // The callback runs when the empty view's attach state changes, and only an attach
        // rewrites the warning and the image.
        adapter.setEmptyView(getEmptyViewId(), new BaseAdapter.EmptyViewListener() {
            @Override
            public void onEmptyViewVisible(boolean isAttach) {
                if (isAttach){
                    TextView warning = adapter.getEmptyView().findViewById(R.id.warning);
                    warning.setText(getEmptyWarning());
                    ImageView imageView = adapter.getEmptyView().findViewById(R.id.imageView);
                    imageView.setBackground(getResources().getDrawable(R.mipmap.no_notice_list));
                }
            }
        });

    }

    @Override
    public void initPageRequest() {
        // Both request filters start empty.
        pageRequest = new PriceChangeNoticeListBean("", "");
    }

    class MyAdapter extends BaseAdapter<NoticeDetail> {

        public MyAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(ViewHolder holder, NoticeDetail item) {
            // Registering relativeLayout is what routes row taps to the child-click listener set
            // in initView.
            holder.addOnClickListener(R.id.relativeLayout);

            holder.setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_title, item.getSubject())
                    .setText(R.id.tv_content, item.getContent());

            // The type tag appears only on self-change notices, and the unread marker only while
            // the notice is unread.
            holder.setVisibility(R.id.tv_type, item.isSelfChange())
                    .setVisibility(R.id.tv_noread, item.isNoRead());
    }
    }

    @Override
    public BaseAdapter createAdapter() {
        return new MyAdapter(R.layout.item_notice_list);
    }


    @Override
    public void request() {
        NoticePresenter.getNoticeList(pageRequest, this);
    }

    @Override
    public void onGetData(List list) {
        super.onGetData(list);

        // The image is set again here so it is right even when the attach callback has not run
        // yet; the text depends on whether this page came back empty.
        if (adapter.getEmptyView() != null) {
            TextView warning = adapter.getEmptyView().findViewById(R.id.warning);
            ImageView imageView = adapter.getEmptyView().findViewById(R.id.imageView);
            imageView.setBackground(getResources().getDrawable(R.mipmap.no_notice_list));
            if (CollectionUtil.isEmpty(list)) {
                warning.setText(R.string.warning_no_notice);
            } else
                warning.setText(getEmptyWarning());
        }

        // Any exception, such as a ClassCastException if the first item is not a NoticeDetail, is
        // swallowed so a failed read update never breaks displaying the list.
        try {
            // Mark the newest notice as read when the first page arrives
            if (!CollectionUtil.isEmpty(list) && pageRequest.isFirstPage()) {
                NoticePresenter.updateNotice(((NoticeDetail) list.get(0)).getNoticeId(), this);
            }
        }catch (Exception e) {

        }
    }

    /**
     * This layout must contain the warning and imageView ids, since both are looked up without a
     * null check.
     */
    public int getEmptyViewId() {
        return R.layout.layout_no_oil;
    }

    protected int getEmptyWarning() {
        return R.string.warning_no_notice;
    }

    private boolean noRefresh = true;
    private String dateStr = "";
}
