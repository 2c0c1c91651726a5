/*
 * Lets a user put an oil product of a station on or off shelf, either editing an existing gun
 * price (edit mode: the station and oil come in the intent and are locked) or adding one (add
 * mode: the station is found by typing its name and picking from a search list). Once a station is
 * chosen, its price rules and its not-online oils are fetched through OilPresenter, and the
 * results come back through the callback interfaces. The user then picks an oil, a settlement rule
 * and a laolv rule and types prices. The title bar's right button checks the form and sends an
 * update or an add request. The shared fields ossId, ossDetail, skuDetail, skuPriceRule and
 * skuList carry that state between the callbacks, the dialogs and the submit handler; a null
 * skuPriceRule or skuList means "not loaded yet", and the dialogs then request the data instead of
 * opening.
 */
package com.solrato.ywk.ui.oil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.ui.view.Searcher;
import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.ywk.R;
import com.solrato.ywk.data.net.oil.AddStationSkuBean;
import com.solrato.ywk.data.net.oil.NotOnLineSkuBean;
import com.solrato.ywk.data.net.oil.NotOnLineSkuResult;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.data.net.oil.SkuPriceRule;
import com.solrato.ywk.data.net.oil.SkuPriceRuleListBean;
import com.solrato.ywk.data.net.oil.StationSkuListBean;
import com.solrato.ywk.data.net.oil.UpdateStationSkuBean;
import com.solrato.ywk.ui.PageNoRefreshActivity;
import com.solrato.ywk.utils.Utils;
import com.solrato.ywk.widget.dialog.OilTypeDialog;
import com.solrato.ywk.widget.dialog.SettleRuleDialog;
import com.solrato.ywk.widget.view.TitleBar;

import java.util.List;

/**
 * OilPresenter delivers the station list, the rule list, the not-online oil list and the submit
 * result through the listener interfaces implemented here, so every network result lands back on
 * this activity's fields.
 */
public class HandleOilPriceActivity extends PageNoRefreshActivity implements Searcher.INetListener, OilPresenter.UpdateStationSkuView, OilPresenter.SkuPriceRuleView, OilPresenter.NotOnLineSkuView, OilPresenter.DotListView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_upper_shelf)
    ImageView iv_upper_shelf;
    @BindView(R.id.iv_lower_shelf)
    ImageView iv_lower_shelf;
    @BindView(R.id.iv_oiltype)
    ImageView iv_oiltype;
    @BindView(R.id.et_stationame)
    ClearableEditText et_stationame;
    @BindView(R.id.et_new_price)
    EditText et_new_price;
    @BindView(R.id.et_settlement_price)
    EditText et_settlement_price;
    @BindView(R.id.et_laolv_price)
    EditText et_laolv_price;
    @BindView(R.id.tv_oiltype)
    TextView tv_oiltype;
    @BindView(R.id.tv_settlement)
    TextView tv_settlement;
    @BindView(R.id.tv_laolv)
    TextView tv_laolv;
    @BindView(R.id.tv_laolv_price_unit)
    TextView tv_laolv_price_unit;
    @BindView(R.id.iv_settlement)
    ImageView iv_settlement;
    @BindView(R.id.iv_laolv)
    ImageView iv_laolv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_upper_shelf)
    View ll_upper_shelf;
    @BindView(R.id.ll_lower_shelf)
    View ll_lower_shelf;
    @BindView(R.id.rl_oiltype)
    View rl_oiltype;
    @BindView(R.id.rl_settlement)
    View rl_settlement;
    @BindView(R.id.rl_laolv)
    View rl_laolv;
    @BindView(R.id.rl_stationame)
    View rl_stationame;
    @BindView(R.id.ll_settlement_price)
    View ll_settlement_price;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_content_shelves)
    LinearLayout ll_content_shelves;

    private Searcher autoSearch;
    private boolean effectNow = true; // 是否是上架 true 表示上架 false 下架
    /**
     * The last text passed to searchData, even when it was too short to query; initPageRequest
     * also uses it as the first search condition.
     */
    private String searchStr = "";
    /**
     * Name of the station last picked or loaded; the submit handler requires the typed name to
     * still equal it.
     */
    private String selectOssName = "";
    /**
     * Stays empty until an oil is picked or preselected; add requests send it as the oil code.
     */
    private String skuCode = "";
    /**
     * While false, searchData skips exactly one call and then sets this back to true.
     */
    private boolean noRefresh = true;//是否刷新数据
    /**
     * An empty value means no station is chosen; the dialogs, the price watcher and the submit
     * handler all refuse to go on while it is empty.
     */
    private String ossId = "";

    public static final int REQUEST_SELECT_STATION = 2001;

    private TimePickerDialog timeDialog;
    private TimePickerDialog dateDialog;
    private OilOssDetail ossDetail;//编辑价格的油枪带的油站详情
    private OilOssDetail.SkuList skuDetail;// 页面文本框赋值详情
    /**
     * Stays null until onGetSuccess(SkuPriceRule) stores a result, and is reset to null when
     * another station is picked, so the rule dialogs fetch again instead of opening.
     */
    private SkuPriceRule skuPriceRule;//网点价格规则
    private SkuPriceRule.PriceRule settleRule = null; //选中的结算规则
    private SkuPriceRule.PriceRule laolvRule = null;//选中的老吕价规则
    /**
     * A null list means not loaded yet, so the oil dialog fetches it; an empty list means the
     * station has no oil left to add.
     */
    private List<OilOssDetail.SkuList> skuList;
    /**
     * The default here is overwritten in initView, which reads false when the intent carries no
     * flag, so the screen opens in edit mode unless the caller asks for add mode.
     */
    private boolean isAddOil = true; //是否是添加油枪


    @Override
    public void initView(Bundle bundle) {
        setStatusBarWhite(this);
        skuDetail = getIntentObject("EXTRA_GUN_PRICE", OilOssDetail.SkuList.class);
        ossDetail = getIntentObject("EXTRA_OSSDETAIL", OilOssDetail.class);
        isAddOil = getIntent().getBooleanExtra("EXTRA_OILOSSDISADD", false);

        super.initView(bundle);
        titleBar.setRightClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and the first one that fails shows its message and
                // stops the submit.
                if (TextUtils.isEmpty(et_stationame.getInput())) {
                    showInfo("请选择网点名称！");
                    return;
                }
                if (TextUtils.isEmpty(selectOssName) || TextUtils.isEmpty(ossId)) {
                    showInfo("请选择网点名称！");
                    return;
                }
                // Catches a name edited after picking: pick a station, then delete a character,
                // and the typed name no longer equals selectOssName, so the submit is refused.
                if (!TextUtils.isEmpty(selectOssName) &&
                        !selectOssName.equals(et_stationame.getInput())) {
                    showInfo("请输入正确的网点名称！");
                    return;
                }
                if (TextUtils.isEmpty(getInput(R.id.tv_oiltype))) {
                    showInfo("请选择油品类型！");
                    return;
                }
                // Prices and rules are required only when going on shelf; an off-shelf submit
                // needs only the station and the oil.
                if (effectNow) {
                    if (TextUtils.isEmpty(et_new_price.getText().toString())) {
                        showInfo("请输入枪标价！");
                        return;
                    }
                    if (settleRule == null) {
                        showInfo("请选择结算价规则！");
                        return;
                    } else if ("41".equals(settleRule.getModel()) && TextUtils.isEmpty(et_settlement_price.getText().toString())) {
                        showInfo("请输入结算价！");
                        return;
                    }
                    if (laolvRule == null) {
                        showInfo("请选择老吕价规则！");
                        return;
                    }
                    if (TextUtils.isEmpty(et_laolv_price.getText().toString())) {
                        showInfo("请输入老吕价！");
                        return;
                    }
                }

                showWaiting();
                // Edit mode identifies the existing record by skuDetail's sshId; add mode
                // identifies it by ossDetail's ospId, ossId and skuCode.
                if (!isAddOil) {
                        //修改价格
                        if (effectNow) {
                            // The settlement value sent is the typed price for model "41" and the
                            // rule's own value otherwise; the status is "1" for on shelf, and
                            // skuDetail's base price is passed through unchanged.
                            UpdateStationSkuBean bean = new UpdateStationSkuBean(skuDetail.getSshId(),
                                    settleRule.getCosId(),
                                    et_new_price.getText().toString(),
                                    settleRule.getModel(),
                                    "41".equals(settleRule.getModel()) ? et_settlement_price.getText().toString() : settleRule.getValue(),
                                    et_laolv_price.getText().toString(),
                                    laolvRule.getModel(), effectNow ? "1" : "-1", skuDetail.getBasePrice());
                            OilPresenter.updateStationSku(bean, HandleOilPriceActivity.this);
                        } else {
                            //下架
                            UpdateStationSkuBean bean = new UpdateStationSkuBean(skuDetail.getSshId(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    effectNow ? "1" : "-1", skuDetail.getBasePrice());
                            // The off-shelf update blanks every rule and price field; effectNow is
                            // false on this branch, so the status sent is always "-1".
                            OilPresenter.updateStationSku(bean, HandleOilPriceActivity.this);
                        }
                } else {
                    // An add request carries the same settlement choice as an update, where model
                    // "41" takes the typed price, but it has no base price.
                    if (effectNow) {
                        //上架
                        AddStationSkuBean bean = new AddStationSkuBean(ossDetail.getOspId(),
                                ossId,
                                settleRule.getCosId(),
                                settleRule.getModel(),
                                "41".equals(settleRule.getModel()) ? et_settlement_price.getText().toString() : settleRule.getValue(),
                                skuCode,
                                et_new_price.getText().toString(),
                                et_laolv_price.getText().toString(),
                                laolvRule.getModel(),
                                effectNow ? "1" : "-1");
                        OilPresenter.addStationSku(bean, HandleOilPriceActivity.this);
                    } else {
                        //下架
                        AddStationSkuBean bean = new AddStationSkuBean(ossDetail.getOspId(),
                                ossId,
                                "",
                                "",
                                "",
                                skuCode,
                                "",
                                "",
                                "",
                                effectNow ? "1" : "-1");
                        // Adding an oil straight to off shelf sends only the station ids, the oil
                        // code and status "-1".
                        OilPresenter.addStationSku(bean, HandleOilPriceActivity.this);
                    }
                }
            }
        });
        // The searcher watches the station field and reports typed text to searchData through the
        // INetListener interface.
        autoSearch = new Searcher();
        autoSearch.setNetSearch(et_stationame, this);
        //设置小数点后两位
        et_new_price.setFilters(new InputFilter[]{new PriceTextInputFilter()});
        // The watcher clears any price typed before a station and an oil are chosen; the filter
        // limits what the field accepts while typing.
        et_new_price.addTextChangedListener(new PriceTextWatcher(et_new_price, 2));
        et_settlement_price.setFilters(new InputFilter[]{new PriceTextInputFilter()});
        et_settlement_price.addTextChangedListener(new PriceTextWatcher(et_settlement_price, 2));
        et_laolv_price.setFilters(new InputFilter[]{new PriceTextInputFilter()});
        et_laolv_price.addTextChangedListener(new PriceTextWatcher(et_laolv_price, 2));
        // In edit mode this fills the form from the intent extras; otherwise it resets the form to
        // an empty on-shelf state.
        setData();

        // The item child click comes from the ll_item view that MyAdapter registers for each
        // search result.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ossDetail = (OilOssDetail) adapter.getItem(position);
                // Makes searchData skip its next call, so the picked name written into the field
                // is not searched again.
                noRefresh = false;
                selectOssName = ossDetail.getOssName();
                et_stationame.setText(ossDetail.getOssName());
                // Picking the station that is already chosen only closes the list and keeps the
                // form as it is.
                if (!TextUtils.isEmpty(ossId) && ossId.equals(ossDetail.getOssId())) {
                    recyclerView.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    Utils.hideKB(HandleOilPriceActivity.this, et_stationame);
                } else {
                    //做一下网点改变后的逻辑判断
                    ossId = ossDetail.getOssId();
                    skuDetail = null;
                    // The previous station's rules and oils are dropped, so the dialogs wait for
                    // this station's.
                    skuPriceRule = null;
                    skuList = null;
                    showWaiting();
                    // Both requests run at once; each success handler calls dismiss, so the
                    // waiting dialog closes on the first reply.
                    OilPresenter.getSkuPriceRuleList(new SkuPriceRuleListBean(ossDetail.getOssId(), ossDetail.getOspId()), HandleOilPriceActivity.this);
                    OilPresenter.getNotOnLineSku(new NotOnLineSkuBean(ossDetail.getOssId(), ossDetail.getProvinceId(), ossDetail.getCityId(), ossDetail.getDistrictId()), HandleOilPriceActivity.this);
                    // With a new station this resets the oil type, prices, rules and shelf state,
                    // because none of them carry over between stations.
                    setData();
                    recyclerView.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    Utils.hideKB(HandleOilPriceActivity.this, et_stationame);
                }
            }
        });
    }

    private void setData() {
        // Edit mode with a station from the intent; add mode, or edit mode without a station,
        // takes the reset branch below.
        if (!isAddOil && ossDetail != null) {
            // Skips the searchData call that writing the name into the field may cause, and the
            // field is then disabled so the station cannot change.
            noRefresh = false;
            selectOssName = ossDetail.getOssName();
            et_stationame.setText(ossDetail.getOssName());
            ossId = ossDetail.getOssId();
            et_stationame.setEnabled(false);
            et_stationame.setClearIconVisible(false);
            et_stationame.setClearTextIconVisible(false);
            // The rules are fetched here, and setRuleUI fills the settlement and laolv fields when
            // they arrive, because skuDetail is already set.
            OilPresenter.getSkuPriceRuleList(new SkuPriceRuleListBean(ossDetail.getOssId(), ossDetail.getOspId()), this);
            if (skuDetail != null) {
                // The oil type and ossId are set before the price text so that PriceTextWatcher
                // accepts the active price instead of clearing it.
                tv_oiltype.setText(skuDetail.getName());
                skuCode = skuDetail.getSku();
                // A non-zero numeric active price locks the gun price field; an empty, non-numeric
                // or zero value leaves it editable.
                if (!TextUtils.isEmpty(skuDetail.getActivePrice()) && Utils.isDouble(skuDetail.getActivePrice()) && Double.parseDouble(skuDetail.getActivePrice()) != 0.0) {
                    et_new_price.setEnabled(false);
                } else {
                    et_new_price.setEnabled(true);
                }
                if (!TextUtils.isEmpty(skuDetail.getActivePrice())) {
                    et_new_price.setText(skuDetail.getActivePrice());
                }

                // The shelf radio pair and the price block follow the stored shelf state, so an
                // off-shelf oil opens with its price block hidden.
                if (skuDetail.isUpperShelf()) { //已上架
                    effectNow = true;
                    iv_upper_shelf.setSelected(true);
                    iv_lower_shelf.setSelected(false);
                    ll_content_shelves.setVisibility(View.VISIBLE);
                } else {
                    effectNow = false;
                    iv_upper_shelf.setSelected(false);
                    iv_lower_shelf.setSelected(true);
                    ll_content_shelves.setVisibility(View.GONE);
                }
            } else {
                et_new_price.setText("");
                et_laolv_price.setText("");
                et_settlement_price.setText("");
            }
        } else {
//            页面初始化
            et_stationame.setEnabled(true);
            // The reset clears both rule choices, hides the settlement price row and sets the
            // laolv unit back to 元/L, matching a form where nothing is picked.
            effectNow = true;
            tv_oiltype.setText("");
            et_new_price.setText("");
            skuCode = "";
            iv_upper_shelf.setSelected(true);
            iv_lower_shelf.setSelected(false);
            laolvRule = null;
            tv_laolv.setText("");
            et_laolv_price.setText("");
            tv_laolv_price_unit.setText("元/L");
            settleRule = null;
            tv_settlement.setText("");
            ll_settlement_price.setVisibility(View.GONE);
            ll_content_shelves.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseAdapter createAdapter() {
        return new MyAdapter(R.layout.template_bottom_layout);
    }

    @Override
    public void request() {
        // Fetches one page of stations matching the condition that searchData last set on
        // pageRequest.
        OilPresenter.getOilList(pageRequest, HandleOilPriceActivity.this);
    }

    @Override
    public void onGetDataTotal(int total) {

    }

    @Override
    public void onGetData(List data) {
        super.onGetData(data);
        // An empty result hides the list and shows the form again with a toast, so the user is
        // never left on a blank list.
        if (data.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            toast(R.string.search_without_result_dot);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        }
    }

    protected int getEmptyWarning() { //空布局文案
        return R.string.warning_no_customer;
    }

    @Override
    public void initPageRequest() {
        // The middle argument is the search text; searchData later replaces it through
        // setCondition before each first-page request.
        pageRequest = new StationSkuListBean("", searchStr, "");
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_handleoilpricing_layout;
    }

    public int getEmptyViewId() {
        return R.layout.layout_no_customer_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The shelf buttons only switch effectNow and the price block's visibility; the field values
     * stay and are simply not sent when off shelf.
     */
    @OnClick({R.id.ll_upper_shelf, R.id.rl_laolv, R.id.rl_oiltype, R.id.ll_lower_shelf, R.id.rl_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upper_shelf:
                effectNow = true;
                ll_content_shelves.setVisibility(View.VISIBLE);
                iv_upper_shelf.setSelected(true);
                iv_lower_shelf.setSelected(false);
                break;
            case R.id.ll_lower_shelf:
                effectNow = false;
                ll_content_shelves.setVisibility(View.GONE);
                iv_upper_shelf.setSelected(false);
                iv_lower_shelf.setSelected(true);

                break;
            case R.id.rl_oiltype:
                // In edit mode the oil is fixed by the intent, so tapping the oil row does
                // nothing.
                if (isAddOil) { //若是查询枪价页面进来，则不能修改油品
                    showOilTypeDialog();
                }
                break;
            case R.id.rl_settlement:
                showSettlementDialog();
                break;
            case R.id.rl_laolv:
                showLaolvDialog();
                break;
        }
    }

    private void showOilTypeDialog() {

        if (TextUtils.isEmpty(ossId) || ossDetail == null) {
            toast("选择网点名称！");
        } else {
            // With no list loaded yet, the tap only starts the fetch;
            // onGetSuccess(NotOnLineSkuResult) stores the list but does not open the dialog, so
            // the user taps again.
            if (skuList != null) {
                if (skuList.size() < 1) {
                    toast("暂无可新增的油品！");
                    return;
                }
                OilTypeDialog dialog = new OilTypeDialog(this, skuList);
                dialog.setOnItemClickLisnter(new OilTypeDialog.OnItemClickLisnter() {
                    @Override
                    public void onClick(OilOssDetail.SkuList skus) {
                        // Picking an oil clears the three price fields and then tries to preselect
                        // a rule through setRuleUI for the new oil.
                        skuDetail = skus;
                        tv_oiltype.setText(skuDetail.getName());
                        skuCode = skuDetail.getSku();
                        et_new_price.setText("");
                        et_laolv_price.setText("");
                        et_settlement_price.setText("");
                        setRuleUI();
                    }
                });
                dialog.showWithScaleView(iv_oiltype);
            } else {
                OilPresenter.getNotOnLineSku(new NotOnLineSkuBean(ossDetail.getOssId(), ossDetail.getProvinceId(), ossDetail.getCityId(), ossDetail.getDistrictId()), HandleOilPriceActivity.this);
            }

        }
    }

    private void showSettlementDialog() {
        if (TextUtils.isEmpty(ossId) || ossDetail == null) {
            toast("选择网点名称！");
        } else {
            if (skuPriceRule != null) {
                // A station with no settlement rules gets a toast instead of an empty dialog.
                if (skuPriceRule.getSettleRule().size() < 1) {
                    toast("该网点暂无结算价规则！");
                    return;
                }
                SettleRuleDialog dialog = new SettleRuleDialog(this, skuPriceRule.getSettleRule());
                dialog.setOnItemClickLisnter(new SettleRuleDialog.OnItemClickLisnter() {
                    @Override
                    public void onClick(SkuPriceRule.PriceRule priceRule) {
                        settleRule = priceRule;
                        tv_settlement.setText(settleRule.getValue());
                        // The settlement price row is shown only for model "41", the one model
                        // whose price is typed rather than taken from the rule.
                        if ("41".equals(priceRule.getModel())) {
                            ll_settlement_price.setVisibility(View.VISIBLE);
                        } else {
                            ll_settlement_price.setVisibility(View.GONE);
                        }
                    }
                });
                dialog.showWithScaleView(iv_settlement);
            } else {
                OilPresenter.getSkuPriceRuleList(new SkuPriceRuleListBean(ossDetail.getOssId(), ossDetail.getOspId()), this);
            }

        }
    }

    private void showLaolvDialog() {
        // The same order as the settlement dialog: a station is required, and the rules are
        // fetched first if they are not loaded yet.
        if (TextUtils.isEmpty(ossId) || ossDetail == null) {
            toast("选择网点名称！");
        } else {
            if (skuPriceRule != null) {
                if (skuPriceRule.getDiscountRule().size() < 1) {
                    toast("该网点暂无老吕价规则！");
                    return;
                }
            } else {
                OilPresenter.getSkuPriceRuleList(new SkuPriceRuleListBean(ossDetail.getOssId(), ossDetail.getOspId()), this);
                return;
            }
            SettleRuleDialog dialog = new SettleRuleDialog(this, skuPriceRule.getDiscountRule());
            dialog.setOnItemClickLisnter(new SettleRuleDialog.OnItemClickLisnter() {
                @Override
                public void onClick(SkuPriceRule.PriceRule priceRule) {
                    laolvRule = priceRule;
                    tv_laolv.setText(laolvRule.getValue());
                    // Model "22" shows the laolv price as a percentage; every other model shows it
                    // in 元/L.
                    if ("22".equals(priceRule.getModel())) {
                        tv_laolv_price_unit.setText("%");
                    } else {
                        tv_laolv_price_unit.setText("元/L");
                    }
                }
            });
            dialog.showWithScaleView(iv_laolv);
        }
    }

    /**
     * 给老吕，结算规则，价格赋值
     */
    private void setRuleUI() {
        // Called from the rule result and from picking an oil, so it must work when either
        // skuDetail or skuPriceRule is still null; it then does nothing.
        if (!isAddOil) {
            if (skuDetail != null) {
                if (skuPriceRule != null && skuPriceRule.getDiscountRule() != null) {
                    if (skuDetail.getSettlementRule() != null && skuPriceRule.getSettleRule().size() >= 1) {
                        // The loop does not stop at the first match, so the last rule whose model
                        // equals the stored set_model wins; with no match, settleRule keeps its
                        // earlier value.
                        for (SkuPriceRule.PriceRule priceRule : skuPriceRule.getSettleRule()) {
                            if (!TextUtils.isEmpty(skuDetail.getSettlementRule().getSet_model()) && skuDetail.getSettlementRule().getSet_model().equals(priceRule.getModel())) {
                                settleRule = priceRule;
                                tv_settlement.setText(priceRule.getValue());
                                if ("41".equals(priceRule.getModel())) {
                                    ll_settlement_price.setVisibility(View.VISIBLE);
                                    et_settlement_price.setText(skuDetail.getSettlementPrice());
                                } else {
                                    ll_settlement_price.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                    // Matches the stored discount model against the station's laolv rules in the
                    // same way and restores both the unit and the stored set_value as the laolv
                    // price.
                    for (SkuPriceRule.PriceRule priceRule : skuPriceRule.getDiscountRule()) {
                        if (skuDetail.getDiscountRule() != null && !TextUtils.isEmpty(skuDetail.getDiscountRule().getSet_model()) && skuDetail.getDiscountRule().getSet_model().equals(priceRule.getModel())) {
                            laolvRule = priceRule;
                            tv_laolv.setText(priceRule.getValue());
                            if ("22".equals(priceRule.getModel())) {
                                tv_laolv_price_unit.setText("%");
                            } else {
                                tv_laolv_price_unit.setText("元/L");
                            }
                            et_laolv_price.setText(skuDetail.getDiscountRule().getSet_value());
                        }
                    }

                }
            }

        } else {
            // In add mode a settlement rule is chosen for the user only when the station has
            // exactly one, once its rules have come. The laolv rule is never chosen here.
            if (skuDetail != null && skuDetail.getSettlementRule() != null && skuPriceRule != null && skuPriceRule.getSettleRule().size() >= 1) {
                if (skuPriceRule.getSettleRule().size() == 1) {
                    settleRule = skuPriceRule.getSettleRule().get(0);
                    tv_settlement.setText(settleRule.getValue());
                    if ("41".equals(settleRule.getModel())) {
                        ll_settlement_price.setVisibility(View.VISIBLE);
                        // The settlement price for a model "41" rule is taken from the chosen
                        // oil's stored settlement price.
                        et_settlement_price.setText(skuDetail.getSettlementPrice());
                    } else {
                        ll_settlement_price.setVisibility(View.GONE);
                    }
                }

            }

        }
    }

    private boolean enableClick() {
        if (TextUtils.isEmpty(ossId) || ossDetail == null) {
            toast("选择网点名称！");
            return false;
        } else {
            if (TextUtils.isEmpty(getInput(R.id.tv_oiltype))) {
                showInfo("请选择油品类型！");
                return false;
            }
            if (TextUtils.isEmpty(et_new_price.getText().toString())) {
                showInfo("请输入新的枪标价！");
                return false;
            }
        }
        return true;
    }


    @Override
    public void searchData(String s) {
        // A false flag means the text was just written by code rather than typed; the call is
        // swallowed once and the flag goes back to true.
        if (!noRefresh) {
            noRefresh = true;
        } else {
            // Fewer than two characters never query: "a" just hides the list, while "ab" updates
            // the condition and reloads from the first page.
            if (TextUtils.isEmpty(s) || s.length() < 2) {
                recyclerView.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                searchStr = s;
                return;
            }
            searchStr = s;
            ((StationSkuListBean) pageRequest).setCondition(searchStr);
            requestFirstPage();
        }
    }


    @Override
    public void onUpdateSuccess(String message) {
        dismiss();
        toast(message);
        // RESULT_OK with an empty intent tells the caller that the update or add went through
        // before this screen closes.
        setResult(RESULT_OK, new Intent());
        finish();

    }


    @Override
    public void onGetSuccess(SkuPriceRule skuPriceRule) {
        dismiss();
        // The rules are stored first so that setRuleUI can match them against the current oil.
        this.skuPriceRule = skuPriceRule;
        setRuleUI();
    }

    /**
     * 网点下的未上线油品列表
     */
    @Override
    public void onGetSuccess(NotOnLineSkuResult result) {
        dismiss();
        // In edit mode the oil is fixed, so this result is ignored.
        if (isAddOil) {
            // A station with exactly one addable oil gets it preselected; with none or several,
            // the user must pick from the dialog. setRuleUI is not run here, so a preselected oil
            // gets its rule filled only if the rule result comes after it.
            if (result.getList().size() == 1) {
                skuDetail = result.getList().get(0);
                tv_oiltype.setText(skuDetail.getName());
                skuCode = skuDetail.getSku();
            } else {
                skuDetail = null;
            }
            // The list is stored even when it is empty, so the oil dialog then reports that there
            // is nothing to add instead of fetching again.
            skuList = result.getList();
        }

    }

    class MyAdapter extends BaseAdapter<OilOssDetail> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder helper, OilOssDetail item) {
            // Registers ll_item as a child click view, which sends taps to the
            // OnItemChildClickListener set in initView.
            helper.addOnClickListener(R.id.ll_item);
            helper.setText(R.id.tv_item, item.getOssName());
        }
    }

    class PriceTextWatcher implements TextWatcher {
        private EditText editText;
        private int after_digits = 2;


        public PriceTextWatcher(EditText editText, int after_digits) {
            this.editText = editText;
            this.after_digits = after_digits;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text is skipped, which also stops the setText("") calls below from running
            // these checks again.
            if (!TextUtils.isEmpty(s.toString())) {
                // Clearing the field throws away any digits typed before a station is chosen, and
                // the check below does the same before an oil is chosen.
                if (TextUtils.isEmpty(ossId) || ossDetail == null) {
                    toast("选择网点名称！");
                    editText.setText("");
                } else {
                    if (TextUtils.isEmpty(getInput(R.id.tv_oiltype))) {
                        showInfo("请选择油品类型！");
                        editText.setText("");
                        return;
                    }
                }

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    class PriceTextInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


            // Returning null keeps the typed input and returning "" drops it. A "." typed into an
            // empty field becomes "0.".
            if (".".equals(source) && dest.toString().length() == 0) {
                return "0.";
            }

            // With a dot already present, input is refused once two digits follow the dot,
            // wherever the cursor is: for "1.25" the part from the dot is ".25", three characters
            // long, so nothing more is accepted; "1.2" still takes one more digit.
            if (dest.toString().contains(".")) {

                int index = dest.toString().indexOf(".");

                if (dest.toString().substring(index).length() == 3) {
                    return "";
                }

            } else if (
                    (dest.toString().startsWith("-") && dest.toString().length() > 2)
                            || (!dest.toString().startsWith("-") && dest.toString().length() > 1)
                    ) {
                // Without a dot the integer part is capped at two digits, or three characters with
                // a leading minus: "12" accepts "." to become "12.", but "3" is dropped.
                if (".".equals(source)) {
                    return null;
                }
                return "";

            }
            return null;
        }
    }

}
