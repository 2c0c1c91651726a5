/*
 * Lets the user pick a station, choose one of its oil types and set a new gun-label price, plus
 * laolv and settlement prices where the type's rules ask for them, effective now or at a chosen
 * date and time. Text typed in the station box reaches searchData, which loads matching stations
 * through request and onGetData into the list. Clicking a station stores it, fetches its oil types
 * into onGetSuccess, and resets the form through setData. Picking a type runs setUi, which decides
 * from the type's rule models which extra prices are entered, prefilled or computed from the gun
 * price. The title bar's right button validates the form, asks for confirmation when a price
 * exceeds the base price, and sends AddStationSkuPushBean through DotPresenter.editGunPrice;
 * onUpdateSuccess then finishes with RESULT_OK.
 */
package com.solrato.ywk.ui.dot;

import android.app.Dialog;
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
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.ui.view.Searcher;
import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.utils.DateUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.data.net.dot.AddStationSkuPushBean;
import com.solrato.ywk.data.net.dot.GetOssSkuListBean;
import com.solrato.ywk.data.net.oil.GetOssSkuListResult;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.data.net.oil.StationSkuListBean;
import com.solrato.ywk.ui.PageNoRefreshActivity;
import com.solrato.ywk.ui.oil.OilPresenter;
import com.solrato.ywk.utils.Utils;
import com.solrato.ywk.widget.dialog.OilTypeDialog;
import com.solrato.ywk.widget.view.TitleBar;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HandleAllPriceActivity extends PageNoRefreshActivity implements Searcher.INetListener, DotPresenter.UpdateStationSkuView, OilPresenter.DotListView, OilPresenter.GetOssSkuList {
    public static final int REQUEST_SELECT_STATION = 2001;
    @BindView(R.id.ll_now)
    View ll_now;
    @BindView(R.id.iv_now)
    ImageView iv_now;
    @BindView(R.id.ll_plan)
    View ll_plan;
    @BindView(R.id.iv_plan)
    ImageView iv_plan;
    @BindView(R.id.ll_timepick)
    View ll_timepick;
    @BindView(R.id.ll_date)
    View ll_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_date)
    ImageView iv_date;
    @BindView(R.id.ll_time)
    View ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_time)
    ImageView iv_time;
    @BindView(R.id.ll_effect)
    View ll_effect;
    /**
     * Besides the radio state, this picks what is sent: when true the time string is empty and the
     * flag is 0; when false it is date, a space, then time, with flag 1.
     */
    private boolean effectNow = false;//是否是立即生效
    /**
     * 日期选择器
     */
    private TimePickerDialog dateDialog;
    /**
     * 时间选择器
     */
    private TimePickerDialog timeDialog;

    /**
     * Last search condition; initPageRequest builds the page request from it, and searchData
     * updates both it and the request.
     */
    private String searchStr = "";

    private Searcher autoSearch;

    /**
     * Station currently chosen: in edit mode it comes from the intent, otherwise it is replaced by
     * the clicked list item. While it is null, price typing, the oil type dialog and the date and
     * time pickers are refused with a toast.
     */
    private OilOssDetail ossDetail;

    /**
     * Name of the chosen station; submit requires the search box text to equal it, so editing the
     * box after choosing blocks submission until a station is chosen again.
     */
    private String selectOssName = "";

    /**
     * Sku of the chosen oil type, sent in the bean; setData clears it in add mode.
     */
    private String skuCode = "";

    /**
     * One-shot guard for searchData: code sets it to false just before writing a station name into
     * the box, so the next searchData call only resets it to true and does not search.
     */
    private boolean noRefresh = true;

    /**
     * Chosen oil type. When it is null, setUi makes both extra prices required inputs and submit
     * skips the base-price comparison.
     */
    private OilOssDetail.SkuList skuDetail;

    /**
     * Id of the chosen station; an item click compares against it to decide whether the oil type
     * list must be reloaded.
     */
    private String ossId = "";
    /**
     * Oil types of the chosen station, loaded on demand: null means not loaded yet, so
     * showOilTypeDialog starts the request; an empty list means no type can be added.
     */
    private List<OilOssDetail.SkuList> skuList;

    /**
     * The initial true is overwritten in initView, where a missing extra gives false. True means
     * station and oil type are chosen on this screen; false with a station from the intent means
     * editing that sku with the station box locked.
     */
    private boolean isAddOil = true;
    /**
     * Rule models under which the laolv price is typed in directly; any other model shows the
     * linkage row whose new value setUi computes from the gun price.
     */
    private String[] linkageLaolv = {"41"};
    /**
     * Rule models under which the settlement price is not linked. Of these only 41 leaves the
     * field editable; 11 and 12 fill it with the current settlement price and disable it.
     */
    private String[] linkagesettlement = {"11", "12", "41"};

    /**
     * Both flags are set by setUi and read on submit, where a required field must be non-empty
     * and, when a base price exists, must parse and is compared with that price.
     */
    private boolean shouldInputLaolv;//是否需要输入老吕价
    private boolean shouldInputSettlement;//是否需要输入结算价

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_stationame)
    ClearableEditText et_stationame;
    @BindView(R.id.et_new_price)
    EditText et_new_price;
    @BindView(R.id.tv_oiltype)
    TextView tv_oiltype;
    @BindView(R.id.iv_oiltype)
    ImageView iv_oiltype;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_stationame)
    View rl_stationame;
    @BindView(R.id.rl_oiltype)
    View rl_oiltype;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_new_laolv)
    TextView tv_new_laolv;
    @BindView(R.id.tv_laolv_linkage_rule)
    TextView tv_laolv_linkage_rule;
    @BindView(R.id.tv_old_laolv)
    TextView tv_old_laolv;
    @BindView(R.id.rl_laolv_linkage)
    View rl_laolv_linkage;
    @BindView(R.id.tv_settlement_title)
    TextView tv_settlement_title;
    @BindView(R.id.et_laolv_price)
    EditText et_laolv_price;
    @BindView(R.id.ll_laolv_price)
    View ll_laolv_price;
    @BindView(R.id.tv_laolv_price_naw)
    TextView tv_laolv_price_naw;
    @BindView(R.id.ll_laolv_price_naw)
    View ll_laolv_price_naw;
    @BindView(R.id.tv_laolv_price_title)
    TextView tv_laolv_price_title;
    @BindView(R.id.ll_settlement_price)
    View ll_settlement_price;
    @BindView(R.id.et_settlement_price)
    EditText et_settlement_price;
    @BindView(R.id.ll_settlement_price_naw)
    View ll_settlement_price_naw;
    @BindView(R.id.tv_settlement_price_naw)
    TextView tv_settlement_price_naw;
    @BindView(R.id.ll_linkage)
    View ll_linkage;
    @BindView(R.id.rl_settlement_linkage)
    View rl_settlement_linkage;
    @BindView(R.id.tv_settlement_old)
    TextView tv_settlement_old;
    @BindView(R.id.tv_settlement_new)
    TextView tv_settlement_new;
    @BindView(R.id.tv_settlement_linkage_rule)
    TextView tv_settlement_linkage_rule;
    @BindView(R.id.ll_naw_price)
    View ll_naw_price;

    /**
     * Reads the sku, station and mode extras, calls super.initView, then wires the submit button,
     * the station search, the three price inputs and list clicks, and fills the form through
     * setData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite(this);

        skuDetail = getIntentObject("EXTRA_GUN_PRICE", OilOssDetail.SkuList.class);
        ossDetail = getIntentObject("EXTRA_OSSDETAIL", OilOssDetail.class);
        // A missing extra gives false, so the screen opens in edit mode unless the caller passes
        // true.
        isAddOil = getIntent().getBooleanExtra("EXTRA_OILOSSDISADD", false);

        super.initView(savedInstanceState);
        // Submit handler. Checks run in order and the first one that fails shows its message and
        // stops; a station counts as chosen only when the box text, selectOssName and ossId are
        // all non-empty, else the final else asks for a station.
        titleBar.setRightClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_stationame.getInput()) && !TextUtils.isEmpty(selectOssName) && !TextUtils.isEmpty(ossId)) {
                    if (!TextUtils.isEmpty(selectOssName) && !selectOssName.equals(et_stationame.getInput())) {//选择的网点名称与输入的名称不一致
                        showInfo("请输入正确的网点名称！");
                        return;
                    }
                    if (TextUtils.isEmpty(getInput(R.id.tv_oiltype))) {
                        showInfo("请选择油品类型！");
                        return;
                    }
                    if (TextUtils.isEmpty(et_new_price.getText().toString())) {
                        showInfo("请输入新的枪标价！");
                        return;
                    }
                    if (shouldInputLaolv && TextUtils.isEmpty(et_laolv_price.getText().toString())) {
                        showInfo("请输入新的老吕价！");
                        return;
                    }
                    if (shouldInputSettlement && TextUtils.isEmpty(et_settlement_price.getText().toString())) {
                        showInfo("请输入新的结算价！");
                        return;
                    }
                    // Only a scheduled change needs a date and time; setData fills defaults for
                    // both, so they are normally present.
                    if (!effectNow) {//非立即生效
                        if (TextUtils.isEmpty(tv_date.getText()) || TextUtils.isEmpty(tv_time.getText())) {
                            showInfo("请选择生效时间！");
                            return;
                        }
                    }

                    // Collects the names of prices above the base price, each followed by a comma.
                    // For example, with base 7.00, gun 7.50 and laolv 7.20 it becomes "枪标价,老吕价,",
                    // shown in the dialog without the last comma; an empty result submits at once.
                    String setValue = "";
                    // The comparison runs only when the sku has a base price that Utils.isDouble
                    // accepts; in that case each entered price must also pass Utils.isDouble,
                    // otherwise prices are only checked for being non-empty.
                    if (skuDetail != null && !TextUtils.isEmpty(skuDetail.getBasePrice())) {
                        String basePrice = skuDetail.getBasePrice();
                        if (Utils.isDouble(basePrice)) {//是小数
                            if (!Utils.isDouble(et_new_price.getText().toString())) {
                                showInfo("请输入正确的枪标价！");
                                return;
                            } else {
                                double price = Double.parseDouble(et_new_price.getText().toString());
                                if (price > Double.parseDouble(basePrice)) {
                                    setValue = setValue + "" + "枪标价,";
                                }
                            }

                            // The laolv and settlement prices are compared with the same base
                            // price as the gun price.
                            if (shouldInputLaolv) {
                                if (!Utils.isDouble(et_laolv_price.getText().toString())) {
                                    showInfo("请输入正确的老吕价！");
                                    return;
                                } else {
                                    double price = Double.parseDouble(et_laolv_price.getText().toString());
                                    if (price > Double.parseDouble(basePrice)) {
                                        setValue = setValue + "老吕价,";
                                    }
                                }
                            }

                            if (shouldInputSettlement) {
                                if (!(shouldInputSettlement && Utils.isDouble(et_settlement_price.getText().toString()))) {
                                    showInfo("请输入正确的结算价！");
                                    return;
                                } else {
                                    double price = Double.parseDouble(et_settlement_price.getText().toString());
                                    if (price > Double.parseDouble(basePrice)) {
                                        setValue = setValue + "结算价,";
                                    }
                                }
                            }
                        }
                    }

                    // Fields that setUi hid are still read and sent here, which is why setUi
                    // empties them when it hides them.
                    if (TextUtils.isEmpty(setValue)) {
                        AddStationSkuPushBean bean = new
                                AddStationSkuPushBean(ossId, skuCode, et_new_price.getText().toString(), !effectNow ? tv_date.getText() + " " + tv_time.getText() : "",
                                !effectNow ? 1 : 0, et_laolv_price.getText().toString(), et_settlement_price.getText().toString());
                        DotPresenter.editGunPrice(bean, HandleAllPriceActivity.this);
                    } else {
                        // Confirmation path: ok builds the bean from the fields as they are when
                        // it is pressed, so it matches the direct path above.
                        new CommonDialog(HandleAllPriceActivity.this, "您填写的" + setValue.substring(0, setValue.length() - 1) +
                                "高于发改委价，请核实，若确认无误请继续点击“确认”",
                                new CommonDialog.OnClickListener() {
                                    @Override
                                    public void ok(Dialog dialog) {
                                        dismiss();
                                        AddStationSkuPushBean bean = new
                                                AddStationSkuPushBean(ossId, skuCode, et_new_price.getText().toString(), !effectNow ? tv_date.getText() + " " + tv_time.getText() : "",
                                                !effectNow ? 1 : 0, et_laolv_price.getText().toString(), et_settlement_price.getText().toString());
                                        DotPresenter.editGunPrice(bean, HandleAllPriceActivity.this);
                                    }

                                    @Override
                                    public void cancel(Dialog dialog) {
                                        dismiss();
                                    }
                                }, "确定", "取消").show();
                    }
                } else {
                    showInfo("请选择网点名称！");
                }
            }
        });

        // Text typed in the station box reaches searchData through this Searcher, with this
        // activity as its listener.
        autoSearch = new Searcher();
        autoSearch.setNetSearch(et_stationame, this);

        // All three price fields share the same input filter; only the gun-price watcher has type
        // 1, so only gun-price edits recompute the linked prices through setUi.
        et_new_price.setFilters(new InputFilter[]{new PriceTextInputFilter()});
        et_new_price.addTextChangedListener(new PriceTextWatcher(et_new_price, 2, 1));
        et_laolv_price.setFilters(new InputFilter[]{new PriceTextInputFilter()});
        et_laolv_price.addTextChangedListener(new PriceTextWatcher(et_laolv_price, 2, 0));
        et_settlement_price.setFilters(new InputFilter[]{new PriceTextInputFilter()});
        et_settlement_price.addTextChangedListener(new PriceTextWatcher(et_settlement_price, 2, 0));

        // Fills the form for edit mode or clears it for add mode; the watchers are already
        // attached, so text set here passes through them.
        setData();

        // Rows register ll_item as a clickable child in MyAdapter, so a click there selects that
        // row's station.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ossDetail = (OilOssDetail) adapter.getItem(position);
                // The setText below would otherwise start a search on the chosen name; searchData
                // consumes this flag instead.
                noRefresh = false;//禁止搜索
                selectOssName = ossDetail.getOssName();
                et_stationame.setText(ossDetail.getOssName());

                // Clicking the station already chosen only closes the list. A different station
                // clears the sku and its list, fetches the new list (answered in onGetSuccess) and
                // resets the form with setData.
                if (TextUtils.isEmpty(ossId) || !ossId.equals(ossDetail.getOssId())) {//网点改变
                    ossId = ossDetail.getOssId();
                    skuDetail = null;
                    skuList = null;
                    showWaiting();
                    OilPresenter.getOssSkuList(new GetOssSkuListBean(ossDetail.getOssId()), HandleAllPriceActivity.this);
                    setData();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    Utils.hideKB(HandleAllPriceActivity.this, et_stationame);
                    return;
                }

                recyclerView.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                Utils.hideKB(HandleAllPriceActivity.this, et_stationame);
            }
        });
    }

    /**
     * Edit mode (isAddOil false with a station) locks the station box and shows the sku's name and
     * current price. A pending effect price is shown with its scheduled time and the method
     * returns early; without one, or in add mode, the fields are cleared and the tail selects
     * immediate effect with default date and time.
     */
    private void setData() {
        if (!isAddOil && ossDetail != null) {//修改具体的信息
            noRefresh = false;//禁止搜索
            selectOssName = ossDetail.getOssName();
            et_stationame.setText(ossDetail.getOssName());
            ossId = ossDetail.getOssId();

            et_stationame.setEnabled(false);
            et_stationame.setClearIconVisible(false);
            et_stationame.setClearTextIconVisible(false);

            // Edit mode needs the sku extra, since skuDetail is read here without a null check.
            tv_oiltype.setText(skuDetail.getName());
            skuCode = skuDetail.getSku();
            ll_naw_price.setVisibility(View.VISIBLE);
            tv_price_naw.setText(!TextUtils.isEmpty(skuDetail.getActivePrice()) ? skuDetail.getActivePrice() : "无");

            if (!TextUtils.isEmpty(skuDetail.getEffectPrice())) {
                // setUi is not called on this path directly: this text fires the gun-price
                // watcher, which calls setUi when the text passes Utils.isDouble.
                et_new_price.setText(skuDetail.getEffectPrice());
                effectNow = false;
                ll_timepick.setVisibility(View.VISIBLE);
                iv_now.setSelected(false);
                iv_plan.setSelected(true);
                // The effect start time is parsed as YMDHMS and written back as separate YMD and
                // HM strings; if parsing fails both fields keep what they held.
                try {
                    tv_date.setText(DateUtil.YMD.format(DateUtil.YMDHMS.parse(skuDetail.getEffectStartTime())));
                    tv_time.setText(DateUtil.HM.format(DateUtil.YMDHMS.parse(skuDetail.getEffectStartTime())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return;
            } else {
                et_new_price.setText("");
                setUi("");
            }
        } else {//添加新的油品信息或者显示列表选择框
            et_stationame.setEnabled(true);
            tv_oiltype.setText("");
            skuCode = "";
            // Add mode, or no station yet: the oil type, sku code, current price and gun price
            // start empty.
            tv_price_naw.setText("无");
            et_new_price.setText("");
        }

        ll_timepick.setVisibility(View.GONE);
        effectNow = true;//是否是立即生效
        iv_now.setSelected(true);
        iv_plan.setSelected(false);
        // Default schedule: the date from DateUtil.getDay2Current(1) in YMD format and the time
        // 00:00, used only if the user switches to scheduled effect.
        tv_date.setText(DateUtil.YMD.format(new Date(DateUtil.getDay2Current(1))));
        tv_time.setText("00:00");
    }

    /**
     * Shows or hides the laolv and settlement inputs, current values and linkage rows from
     * skuDetail's two rules and sets the two required flags. newPrice is the gun-price text; when
     * it is non-empty the linked prices are computed from it, otherwise they show "--".
     */
    private void setUi(String newPrice) {
        // Without an oil type both extra prices are required inputs and their current values show
        // "--".
        if (skuDetail == null) {
            ll_linkage.setVisibility(View.GONE);
            ll_naw_price.setVisibility(View.GONE);
            ll_laolv_price_naw.setVisibility(View.GONE);
            ll_settlement_price_naw.setVisibility(View.GONE);

            tv_laolv_price_title.setVisibility(View.VISIBLE);
            ll_laolv_price.setVisibility(View.VISIBLE);
            tv_laolv_price_naw.setText("--");
            et_settlement_price.setText("");
            tv_settlement_title.setVisibility(View.VISIBLE);
            ll_settlement_price.setVisibility(View.VISIBLE);
            tv_settlement_price_naw.setText("--");

            shouldInputLaolv = true;
            shouldInputSettlement = true;
            return;
        }

        // Both prices direct: the linkage section is hidden and both inputs are shown with current
        // values and required. The settlement block further down still runs and may disable the
        // settlement field.
        if (Arrays.asList(linkageLaolv).contains(skuDetail.getDiscountRule().getSet_model()) &&
                Arrays.asList(linkagesettlement).contains(skuDetail.getSettlementRule().getSet_model())) {//老吕价、结算价都是直接设置
            ll_linkage.setVisibility(View.GONE);

            tv_laolv_price_title.setVisibility(View.VISIBLE);
            //老吕价的数据赋值
            ll_laolv_price.setVisibility(View.VISIBLE);
            ll_laolv_price_naw.setVisibility(View.VISIBLE);
            tv_laolv_price_naw.setText(TextUtils.isEmpty(skuDetail.getDiscountPrice()) ? "--" : skuDetail.getDiscountPrice());
            tv_settlement_title.setVisibility(View.VISIBLE);
            //结算价的数据赋值
            ll_settlement_price.setVisibility(View.VISIBLE);
            ll_settlement_price_naw.setVisibility(View.VISIBLE);
            tv_settlement_price_naw.setText(TextUtils.isEmpty(skuDetail.getSettlementPrice()) ? "--" : skuDetail.getSettlementPrice());

            shouldInputLaolv = true;
            shouldInputSettlement = true;
        } else {
            // At least one price is linked, so the linkage section is shown and each flag starts
            // false until its direct case turns it on.
            ll_linkage.setVisibility(View.VISIBLE);
            shouldInputLaolv = false;
            shouldInputSettlement = false;

            if (Arrays.asList(linkageLaolv).contains(skuDetail.getDiscountRule().getSet_model())) {//直接设置
                rl_laolv_linkage.setVisibility(View.GONE);
                tv_laolv_price_title.setVisibility(View.VISIBLE);

                ll_laolv_price.setVisibility(View.VISIBLE);
                ll_laolv_price_naw.setVisibility(View.VISIBLE);
                tv_laolv_price_naw.setText(TextUtils.isEmpty(skuDetail.getDiscountPrice()) ? "--" : skuDetail.getDiscountPrice());
                shouldInputLaolv = true;

            } else {//联动设置
                rl_laolv_linkage.setVisibility(View.VISIBLE);

                tv_laolv_price_title.setVisibility(View.GONE);
                ll_laolv_price.setVisibility(View.GONE);
                // The hidden field is still sent, so no earlier type's price stays in it.
                et_laolv_price.setText("");
                tv_laolv_price_naw.setText("--");
                ll_laolv_price_naw.setVisibility(View.GONE);

                // Linked laolv price. Model 21 adds set_value to the gun price: set_value -0.3
                // with gun price 7.50 shows rule "-0.3" and new 7.2 before Utils.getTwoDecimal
                // formats it. Model 22 adds a percentage: set_value 2 with 7.00 gives 7.00 + 7.00
                // × 0.02 = 7.14 and rule "+2%".
                tv_old_laolv.setText("旧：" + skuDetail.getDiscountPrice() + "元/升");
                tv_new_laolv.setText("新：--元/升");
                if ("21".equals(skuDetail.getDiscountRule().getSet_model())) {//固定值
                    // A non-negative set_value gets an explicit "+" in the rule text; a negative
                    // one already carries its "-".
                    tv_laolv_linkage_rule.setText(Double.parseDouble(skuDetail.getDiscountRule().getSet_value()) >= 0 ? "+" + skuDetail.getDiscountRule().getSet_value() : skuDetail.getDiscountRule().getSet_value());
                    if (!TextUtils.isEmpty(newPrice)) {
                        tv_new_laolv.setText("新：" + Utils.getTwoDecimal(Utils.add(Double.parseDouble(newPrice),
                                Double.parseDouble(skuDetail.getDiscountRule().getSet_value()))) + "元/升");
                    }
                } else if ("22".equals(skuDetail.getDiscountRule().getSet_model())) {//浮动百分比
                    tv_laolv_linkage_rule.setText(Double.parseDouble(skuDetail.getDiscountRule().getSet_value()) >= 0 ? "+" + skuDetail.getDiscountRule().getSet_value() + "%" : skuDetail.getDiscountRule().getSet_value() + "%");
                    if (!TextUtils.isEmpty(newPrice)) {
                        tv_new_laolv.setText("新：" + Utils.getTwoDecimal(Utils.add(Double.parseDouble(newPrice), Utils.mul(Double.parseDouble(newPrice),
                                Double.parseDouble(skuDetail.getDiscountRule().getSet_value()) / 100))) + "元/升");
                    }
                }
            }
        }

        // The settlement section is decided separately from the laolv section and runs for every
        // sku that reaches this point.
        if (Arrays.asList(linkagesettlement).contains(skuDetail.getSettlementRule().getSet_model())) {//结算价非联动设置
            rl_settlement_linkage.setVisibility(View.GONE);
            tv_settlement_title.setVisibility(View.VISIBLE);
            //结算价的数据赋值
            ll_settlement_price.setVisibility(View.VISIBLE);
            ll_settlement_price_naw.setVisibility(View.VISIBLE);
            tv_settlement_price_naw.setText(!TextUtils.isEmpty(skuDetail.getSettlementPrice()) ? skuDetail.getSettlementPrice() : "--");
            if ("41".equals(skuDetail.getSettlementRule().getSet_model())) {//结算价可输入
                // A disabled field holds the price that an 11 or 12 type prefilled; it is not
                // this type's.
                if (!et_settlement_price.isEnabled()) et_settlement_price.setText("");
                et_settlement_price.setEnabled(true);
                shouldInputSettlement = true;
            } else {
                et_settlement_price.setEnabled(false);
                et_settlement_price.setText(skuDetail.getSettlementPrice());
            }
        } else {
            // Linked settlement price, computed from the gun price with the same fixed (21) and
            // percentage (22) rules as the laolv price.
            rl_settlement_linkage.setVisibility(View.VISIBLE);

            tv_settlement_title.setVisibility(View.GONE);
            ll_settlement_price.setVisibility(View.GONE);
            // The hidden field is still sent, so no earlier type's price stays in it.
            et_settlement_price.setText("");
            tv_settlement_price_naw.setText("--");
            ll_settlement_price_naw.setVisibility(View.GONE);

            tv_settlement_old.setText("旧：" + skuDetail.getSettlementPrice() + "元/升");
            tv_settlement_new.setText("新：--元/升");
            if ("21".equals(skuDetail.getSettlementRule().getSet_model())) {//固定值
                tv_settlement_linkage_rule.setText(Double.parseDouble(skuDetail.getSettlementRule().getSet_value()) >= 0 ? "+" + skuDetail.getSettlementRule().getSet_value() : skuDetail.getSettlementRule().getSet_value());
                if (!TextUtils.isEmpty(newPrice)) {
                    tv_settlement_new.setText("新：" + Utils.getTwoDecimal(Utils.add(Double.parseDouble(newPrice),
                            Double.parseDouble(skuDetail.getSettlementRule().getSet_value()))) + "元/升");
                }
            } else if ("22".equals(skuDetail.getSettlementRule().getSet_model())) {//浮动百分比
                tv_settlement_linkage_rule.setText(Double.parseDouble(skuDetail.getSettlementRule().getSet_value()) >= 0 ? "+" + skuDetail.getSettlementRule().getSet_value() + "%" : skuDetail.getSettlementRule().getSet_value() + "%");
                if (!TextUtils.isEmpty(newPrice)) {
                    tv_settlement_new.setText("新：" + Utils.getTwoDecimal(Utils.add(Double.parseDouble(newPrice), Utils.mul(Double.parseDouble(newPrice),
                            Double.parseDouble(skuDetail.getSettlementRule().getSet_value()) / 100))) + "元/升");
                }
            }
        }
    }

    /**
     * The list shows stations from the search; each row has one name and a clickable ll_item.
     */
    @Override
    public BaseAdapter createAdapter() {
        return new MyAdapter(R.layout.template_bottom_layout);
    }

    @BindView(R.id.tv_price_naw)
    TextView tv_price_naw;

    /**
     * Loads stations matching the condition held in pageRequest; results arrive in onGetData.
     */
    @Override
    public void request() {
        OilPresenter.getOilList(pageRequest, this);
    }

    @Override
    public void onGetDataTotal(int total) {

    }

    /**
     * No match hides the list, shows the form and tells the user; any match puts the list in front
     * of the form.
     */
    @Override
    public void onGetData(List list) {
        super.onGetData(list);

        if (list.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            toast(R.string.search_without_result_dot);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        }
    }

    /**
     * Only the middle argument, the search condition, is filled; searchData later changes it
     * through setCondition.
     */
    @Override
    public void initPageRequest() {
        pageRequest = new StationSkuListBean("", searchStr, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MyAdapter extends BaseAdapter<OilOssDetail> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder helper, OilOssDetail item) {
            helper.addOnClickListener(R.id.ll_item);
            helper.setText(R.id.tv_item, item.getOssName());
        }
    }

    /**
     * Rejects typing into a price field before a station and oil type are chosen by clearing it
     * again. With type 1 it also redraws the linked prices after each valid gun-price edit.
     */
    class PriceTextWatcher implements TextWatcher {
        private EditText editText;
        private int after_digits = 2;
        private int type = 0;//设置输入类型对应的控件 0：老吕价、结算价 1：枪标价

        public PriceTextWatcher(EditText editText, int after_digits, int type) {
            this.editText = editText;
            this.after_digits = after_digits;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the text calls this method again with empty text, which skips the checks,
            // so the clearing does not repeat.
            if (!TextUtils.isEmpty(s.toString())) {
                if (TextUtils.isEmpty(ossId) || ossDetail == null) {//未选择网点
                    toast("选择网点名称！");
                    editText.setText("");
                    return;
                }

                if (TextUtils.isEmpty(getInput(R.id.tv_oiltype))) {
                    showInfo("请选择油品类型！");
                    editText.setText("");
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text that Utils.isDouble does not accept, including an empty field, leaves the
            // linked prices as they were.
            if (type == 1 && Utils.isDouble(s.toString())) {
                setUi(s.toString());
            }
        }
    }

    /**
     * Returning null keeps the typed text, "" drops it, and any other value replaces it. The rules
     * are: a leading "." becomes "0.", a leading "-" is dropped, at most two decimals, and at most
     * two integer digits before a "." is typed.
     */
    class PriceTextInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (".".equals(source) && dest.toString().length() == 0) {
                return "0.";
            }

            if ("-".equals(source) && dest.toString().length() == 0) {
                return "";
            }

            // Once two decimals exist, for example "7.25" giving ".25" of length 3, every further
            // character is dropped wherever the cursor is.
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                String str = dest.toString().substring(index);
                if (str.length() == 3) {//限制2位小数点
                    return "";
                }
            } else {
                // Without a dot, a text longer than two characters with "-", or longer than one
                // without, accepts only ".". For example, after "12" typing "3" is dropped, while
                // "." gives "12.".
                if (dest.toString().startsWith("-")) {
                    if (dest.toString().length() > 2) {
                        if (".".contentEquals(source)) {
                            return null;
                        } else {
                            return "";
                        }
                    }
                } else {
                    if (dest.toString().length() > 1) {
                        if (".".contentEquals(source)) {
                            return null;
                        } else {
                            return "";
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * The oil type can be changed only in add mode; in edit mode the sku comes from the intent.
     * The date and time pickers open only after enableClick passes.
     */
    @OnClick({R.id.ll_date, R.id.ll_time, R.id.ll_now, R.id.ll_plan, R.id.rl_oiltype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_oiltype:
                if (isAddOil) {
                    showOilTypeDialog();
                }

                break;
            case R.id.ll_now:
                effectNow = true;//是否是立即生效
                ll_timepick.setVisibility(View.GONE);
                iv_now.setSelected(true);
                iv_plan.setSelected(false);
                break;
            case R.id.ll_plan:
                effectNow = false;//是否是立即生效
                ll_timepick.setVisibility(View.VISIBLE);
                iv_now.setSelected(false);
                iv_plan.setSelected(true);
                break;
            case R.id.ll_date:
                if (enableClick()) {
                    showDateDialog();
                }

                break;
            case R.id.ll_time:
                if (enableClick()) {
                    showTimeDialog();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens the oil type picker for the chosen station. If the list has not been loaded, this call
     * only starts the request: the response stores the list and auto-selects a single type but
     * does not open the dialog.
     */
    private void showOilTypeDialog() {
        if (TextUtils.isEmpty(ossId) || ossDetail == null) {//未选择网点
            toast("选择网点名称！");
            return;
        }

        if (skuList == null) {
            showWaiting();
            OilPresenter.getOssSkuList(new GetOssSkuListBean(ossDetail.getOssId()), this);
            return;
        }
        if (skuList.size() < 1) {
            toast("暂无可新增的油品！");
            return;
        }
        OilTypeDialog dialog = new OilTypeDialog(this, skuList);
        dialog.setOnItemClickLisnter(new OilTypeDialog.OnItemClickLisnter() {
            @Override
            public void onClick(OilOssDetail.SkuList data) {
                // Choosing a type clears the gun price and redraws the extra price fields for that
                // type's rules, with no linked values yet.
                skuDetail = data;
                tv_oiltype.setText(data.getName());
                skuCode = data.getSku();
                ll_naw_price.setVisibility(View.VISIBLE);
                tv_price_naw.setText(TextUtils.isEmpty(skuDetail.getActivePrice()) ? "无" : skuDetail.getActivePrice());
                et_new_price.setText("");
                setUi("");
            }
        });
        dialog.showWithScaleView(iv_oiltype);
    }

    /**
     * Same first three checks as submit; each failure shows its message and returns false.
     */
    private boolean enableClick() {
        if (TextUtils.isEmpty(ossId) || ossDetail == null) {//未选择网点
            toast("选择网点名称！");
            return false;
        }

        if (TextUtils.isEmpty(getInput(R.id.tv_oiltype))) {
            showInfo("请选择油品类型！");
            return false;
        }

        if (TextUtils.isEmpty(et_new_price.getText().toString())) {
            showInfo("请输入新的枪标价！");
            return false;
        }

        return true;
    }

    /**
     * Opens the picker at the date currently shown, or at the current time if that text does not
     * parse as YMD; the chosen date is written back in YMD format.
     */
    private void showDateDialog() {
        Date date = null;
        try {
            String dateStr = tv_date.getText().toString();
            date = DateUtil.YMD.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        dateDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tv_date.setText(DateUtil.YMD.format(new Date(millseconds)));
                    }
                })
                .setCancelStringId(MyApp.getInstance().getResources().getString(R.string.dialog_cancle))
                .setSureStringId(MyApp.getInstance().getResources().getString(R.string.dialog_submit))
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setCurrentMillseconds(date == null ? System.currentTimeMillis() : date.getTime())
                .setThemeColor(getResources().getColor(R.color.color_theme))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.gray_6))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.color_theme))
                .setWheelItemTextSize(14)
                .build();

        dateDialog.setScaleView(iv_date);
        dateDialog.show(getSupportFragmentManager(), "year_month");
    }

    /**
     * Opens the hour and minute picker at the time currently shown, or at the current time if it
     * does not parse as HM; the result is written back in HM format.
     */
    private void showTimeDialog() {
        Date date = null;
        try {
            date = DateUtil.HM.parse(tv_time.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        timeDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tv_time.setText(DateUtil.HM.format(new Date(millseconds)));
                    }
                })
                .setCancelStringId(MyApp.getInstance().getResources().getString(R.string.dialog_cancle))
                .setSureStringId(MyApp.getInstance().getResources().getString(R.string.dialog_submit))
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setCurrentMillseconds(date == null ? System.currentTimeMillis() : date.getTime())
                .setThemeColor(getResources().getColor(R.color.color_theme))
                .setType(Type.HOURS_MINS)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.gray_6))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.color_theme))
                .setWheelItemTextSize(14)
                .build();

        timeDialog.setScaleView(iv_time);
        timeDialog.show(getSupportFragmentManager(), "hour_minute");
    }

    /**
     * Skips exactly one call after code has filled the box. A condition shorter than two
     * characters, such as "a", only closes the list and records it; "ab" or longer updates the
     * request and loads the first page.
     */
    @Override
    public void searchData(String condition) {
        if (!noRefresh) {
            noRefresh = true;
            return;
        }
        if (TextUtils.isEmpty(condition) || condition.length() < 2) {
            recyclerView.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            searchStr = condition;
            return;
        }

        searchStr = condition;
        ((StationSkuListBean) pageRequest).setCondition(searchStr);
        requestFirstPage();
    }

    /**
     * Reports success, returns RESULT_OK to the caller and closes the screen.
     */
    @Override
    public void onUpdateSuccess() {
        toast("枪标价设置成功！");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_handleallpricing_layout;
    }

    public int getEmptyViewId() {
        return R.layout.layout_no_customer_list;
    }

    protected int getEmptyWarning() {
        return R.string.warning_no_customer;
    }

    /**
     * Closes the waiting state. Only add mode keeps the list: exactly one type is selected
     * automatically and drawn by setUi, otherwise skuDetail is cleared so the user must pick from
     * the dialog.
     */
    @Override
    public void onGetSuccess(GetOssSkuListResult result) {
        dismiss();
        if (isAddOil) {
            skuList = result.getSkuList();
            if (skuList != null && skuList.size() == 1) {//只有一种油品时直接选中
                skuDetail = skuList.get(0);
                tv_oiltype.setText(skuDetail.getName());
                skuCode = skuDetail.getSku();
                ll_naw_price.setVisibility(View.VISIBLE);
                tv_price_naw.setText(TextUtils.isEmpty(skuDetail.getActivePrice()) ? "无" : skuDetail.getActivePrice());
                setUi("");
            } else {
                skuDetail = null;
            }
        }
    }
}
