/*
 * Shows one site's details. A header holds its name, number, status, address and contact, plus a
 * horizontal list of its SKUs, and a paged list of gun prices sits below it. The site comes either
 * from an intent extra or is fetched by ossId. Each detail reply refills the header through
 * onGetDotDetailSuccess, and each SKU list reply refills the horizontal list through setHeadList.
 * The paged list runs on the parent's refresh and load-more through request(), and a successful
 * return from HandleAllPriceActivity reloads both the header data and the first page.
 */
package com.solrato.ywk.ui.dot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.utils.CollectionUtil;
import com.solrato.base.utils.DateUtil;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.Util;
import com.solrato.ywk.Constants;
import com.solrato.ywk.R;
import com.solrato.ywk.data.net.dot.GetOssSkuListBean;
import com.solrato.ywk.data.net.dot.GunPriceDetail;
import com.solrato.ywk.data.net.dot.ListGunPriceBean;
import com.solrato.ywk.data.net.dot.OssSkuListResult;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.data.net.oil.StationSkuListBean;
import com.solrato.ywk.ui.PageRefreshActivity;
import com.solrato.ywk.ui.oil.OilPresenter;

import java.text.ParseException;
import java.util.List;

public class DotDetailActivity extends PageRefreshActivity implements DotPresenter.GetOssSkuListView, OilPresenter
        .OilOssDetailView {
    /**
     * The site's detail. It is null until it arrives from the intent or a detail reply, and each
     * detail reply replaces it.
     */
    private OilOssDetail ossDetail;
    /**
     * Id from the intent. It is used whenever ossDetail is null, and for detail refetches.
     */
    private String ossId;
    private View vHead;
    private MyOilAdapter myOilAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_dot_detail;
    }

    public int getEmptyViewId() {
        return R.layout.layout_no_customer_list;
    }

    protected int getEmptyWarning() {
        return R.string.warning_no_customer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.dot_price_detail);
        initTintBar(R.drawable.background);
        // Both values must be read before super.initView, which calls initPageRequest (building
        // ListGunPriceBean from them) and then requests the first page.
        ossDetail = getIntentObject("EXTRA_DOT", OilOssDetail.class);
        ossId = getIntent().getStringExtra("EXTRA_DOTOSSID");
        super.initView(savedInstanceState);

        // The header can only be added after super.initView, because that is where the adapter is
        // created.
        vHead = View.inflate(this, R.layout.layout_dot_detail_header, null);
        adapter.addHeaderView(vHead);

        // With an extra, the header is filled at once; otherwise the detail is fetched by ossId
        // and arrives in onGetDetailSuccess.
        if (ossDetail != null)
            onGetDotDetailSuccess(ossDetail);
        else
            //查询详情
            OilPresenter.getOilOssDetail(new StationSkuListBean("", ossId, ""), this);
    }

    @Override
    public BaseAdapter createAdapter() {
        return new MyAdapter(R.layout.item_gun_price);
    }

    @Override
    public void request() {
        // The parent calls this for the first page and for each next page; the rows come back to
        // onGetData.
        DotPresenter.getListGunPrice(pageRequest, this);
    }

    @Override
    public void onGetData(List data) {
        super.onGetData(data);
        //如果没有搜索结果，显示提示框
        if (adapter.getEmptyView() != null) {
            TextView tvWarning = adapter.getEmptyView().findViewById(R.id.warning);
            if (CollectionUtil.isEmpty(data))
                tvWarning.setText(R.string.search_without_result);
            else
                tvWarning.setText(getEmptyWarning());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // REQUEST_GUN_PRICE is the request code used when opening HandleAllPriceActivity from a
            // header item.
            if (requestCode == Constants.REQUEST_GUN_PRICE) {
                // The data is reloaded only when a detail with an id is known.
                if (ossDetail != null && !TextUtils.isEmpty(ossDetail.getOssId())) {
                    // refreshRequest reloads the header data with a loading indicator;
                    // requestFirstPage then reloads the gun price list.
                    refreshRequest(true);
                    requestFirstPage();
                }
            }
        }
    }

    /**
     * 刷新网点详情，及单个气油详情
     *
     * @param reload 是否显示Loading
     */
    @Override
    public void refreshRequest(boolean reload) {
        if (reload) {
            showWaiting();
        }
        //查询单个网点列表
        DotPresenter.getOssSkuList(new GetOssSkuListBean(ossDetail == null ? ossId : ossDetail.getOssId()), this);

        // The detail is refetched only when the intent supplied an id; the id inside ossDetail is
        // not used here.
        if (!TextUtils.isEmpty(ossId)) {
            OilPresenter.getOilOssDetail(new StationSkuListBean("", ossId, ""), this);
        }

    }

    @Override
    public void initPageRequest() {
        // Overrides the parent so that paging carries the site id. It runs inside super.initView,
        // so ossDetail holds only the intent value at this point.
        pageRequest = new ListGunPriceBean(ossDetail == null ? ossId : ossDetail.getOssId());
    }

    /**
     * The call button dials the mobile number of the dot passed in here, because the listener
     * captures that object.
     */
    public void onGetDotDetailSuccess(OilOssDetail dot) {
        setText(vHead, R.id.company_name, dot.getOssName());
        setText(vHead, R.id.numb, "NO." + dot.getOssId());
        setText(vHead, R.id.status, dot.getStatusStr());
        setText(vHead, R.id.address, dot.getAddress());
        setText(vHead, R.id.contact_name, dot.getContactsName());
        setText(vHead, R.id.phone, dot.getContactsMobile());
        vHead.findViewById(R.id.make_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.makePhoneCall(dot.getContactsMobile());
            }
        });
        // Passing null makes setHeadList show ossDetail's own SKU list; at both call sites
        // ossDetail is the same object as dot.
        setHeadList(null);
    }

    /**
     * This private field hides the parent's recyclerView inside this class. It holds the header's
     * horizontal SKU list, which is set up the first time setHeadList runs.
     */
    private RecyclerView recyclerView;

    public void setHeadList(List<OilOssDetail.SkuList> datas) {
        // The view, layout manager, adapter and click listener are set up once; later calls only
        // swap the rows.
        if (recyclerView == null) {
            recyclerView = vHead.findViewById(R.id.recyclerView1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (myOilAdapter == null) {
            myOilAdapter = new MyOilAdapter(R.layout.item_dot_oil_list);
            recyclerView.setAdapter(myOilAdapter);
            myOilAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), HandleAllPriceActivity.class);
                    // The tapped SKU and the current detail are sent as JSON, and the result comes
                    // back to onActivityResult with REQUEST_GUN_PRICE.
                    intent.putExtra("EXTRA_GUN_PRICE", JsonUtil.toJson(adapter.getItem(position)));
                    intent.putExtra("EXTRA_OSSDETAIL", JsonUtil.toJson(ossDetail));
                    startActivityForResult(intent, Constants.REQUEST_GUN_PRICE);
                }
            });
        }

        if (datas == null) {
            // A SKU list reply without a list can come before the detail, while ossDetail is
            // still null; the detail fills the list when it arrives.
            if (ossDetail != null)
                myOilAdapter.replaceData(ossDetail.getSkuList());
        } else {
            // A list reply replaces the rows and is also stored on ossDetail, so later
            // setHeadList(null) calls show it too.
            myOilAdapter.replaceData(datas);
            if (ossDetail != null) {
                ossDetail.setSkuList(datas);
            }
        }
    }

    /**
     * A null text is shown as an empty string, so old text never stays behind.
     */
    public void setText(View root, @IdRes int resId, String text) {
        if (text == null) ((TextView) (root.findViewById(resId))).setText("");
        else {
            ((TextView) (root.findViewById(resId))).setText(text);
        }
    }

    @Override
    public void getOssSkuListSuccess(OssSkuListResult result) {
        dismiss();
        setHeadList(result.getSkuList());
    }

    @Override
    public void onGetDetailSuccess(OilOssDetail ossDetail) {
        // Stored first so that setHeadList(null), called inside onGetDotDetailSuccess, reads this
        // reply's SKU list.
        this.ossDetail = ossDetail;
        onGetDotDetailSuccess(this.ossDetail);
    }


    class MyAdapter extends BaseAdapter<GunPriceDetail> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder helper, GunPriceDetail item) {
            // The price shows as "￥<price>/ L" and the staff line as "name(source)".
            helper.setText(R.id.company_name, item.getSkuName())
                    .setText(R.id.status, item.getStatusString())
                    .setText(R.id.name, "￥" + String.valueOf(item.getPrice()) + "/ L")
                    .setText(R.id.name2, item.getStaffName() + "(" + item.getSourceVal() + ")")
                    .setText(R.id.time, item.getStartTime());
        }
    }

    class MyOilAdapter extends BaseAdapter<OilOssDetail.SkuList> {
        public MyOilAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder helper, OilOssDetail.SkuList item) {
            // Registering cl_dot_oil is what routes taps to the OnItemChildClickListener set in
            // setHeadList.
            helper.addOnClickListener(R.id.cl_dot_oil);
            helper.setText(R.id.company_name, item.getName())
                    .setText(R.id.status, "￥" + item.getActivePrice())
                    .setText(R.id.name, item.getPriceFloatStr())
                    .setTextColor(R.id.name, Util.getColor(item.getPriceFloatColor()));
            // A zero float hides the time. Otherwise the effect start time is parsed with the
            // YMDHMS format and shown in MDHM format; a value that cannot be parsed shows empty.
            if (item.getPriceFloat() == 0) {
                helper.setVisibility(R.id.phone, false);
            } else {
                helper.setVisibility(R.id.phone, true);
                try {
                    helper.setText(R.id.phone, DateUtil.MDHM.format(DateUtil.YMDHMS.parse(item.getEffectStartTime())));
                } catch (ParseException e) {
                    e.printStackTrace();
                    helper.setText(R.id.phone, "");
                }
            }
        }

    }
}
