/*
 * Lets the user set a new price for one product (SKU) at a station, either immediately or from a
 * planned date and time. Typing two or more characters in the station-name field runs a paged
 * station search, and the results list replaces the form. Picking a result sets ossDetail and
 * ossId and may preselect the SKU. The product is chosen from a bottom dialog, and setData then
 * refills the price and timing widgets. Save checks the form in a fixed order, sends an
 * AddStationSkuPushBean through DotPresenter.editGunPrice, and onUpdateSuccess closes the screen
 * with RESULT_OK.
 */
package com.solrato.ywk.ui.dot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.solrato.base.utils.DateUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.data.net.dot.AddStationSkuPushBean;
import com.solrato.ywk.data.net.dot.ListOssBean;
import com.solrato.ywk.data.net.dot.OssDetail;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.ui.PageNoRefreshActivity;
import com.solrato.ywk.utils.EndDigitsTextWatcher;
import com.solrato.ywk.utils.Utils;
import com.solrato.ywk.widget.dialog.BottomDialog;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class HandlePriceActivity extends PageNoRefreshActivity implements Searcher.INetListener, DotPresenter.UpdateStationSkuView {

    public static final int REQUEST_SELECT_STATION = 2001;
    @BindView(R.id.et_stationame)
    ClearableEditText et_stationame;
    @BindView(R.id.et_new_price)
    EditText et_new_price;
    @BindView(R.id.iv_now)
    ImageView iv_now;
    @BindView(R.id.iv_plan)
    ImageView iv_plan;
    @BindView(R.id.ll_timepick)
    View ll_timepick;
    @BindView(R.id.ll_date)
    View ll_date;
    @BindView(R.id.iv_date)
    ImageView iv_date;
    @BindView(R.id.ll_time)
    View ll_time;
    @BindView(R.id.iv_time)
    ImageView iv_time;
    @BindView(R.id.ll_now)
    View ll_now;
    @BindView(R.id.ll_plan)
    View ll_plan;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_oiltype)
    TextView tv_oiltype;
    @BindView(R.id.tv_price_naw)
    TextView tv_price_naw;
    @BindView(R.id.ll_effect)
    View ll_effect;
    @BindView(R.id.view_effect_line)
    View view_effect_line;
    @BindView(R.id.rl_stationame)
    View rl_stationame;
    @BindView(R.id.iv_oiltype)
    ImageView iv_oiltype;
    @BindView(R.id.rl_oiltype)
    View rl_oiltype;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ll_content) LinearLayout ll_content;
    /**
     * True means the price applies at once: save sends effect type 0 with an empty time. False
     * sends type 1 with the picked date and time joined.
     */
    private boolean effectNow = false;
    /**
     * Last text passed to searchData. request() uses it as the search condition, so it must be set
     * before requestFirstPage runs.
     */
    private String searchStr = "";
    private Searcher autoSearch;
    private OilOssDetail ossDetail;
    private OilOssDetail.SkuList skuDetail;
    /**
     * Name of the chosen station. Save requires the field text to equal it exactly, so editing the
     * name after picking blocks saving until a station is picked again.
     */
    private String selectOssName = "";
    /**
     * SKU code sent on save. setData and the product dialog keep it in step with skuDetail and
     * clear it to empty when there is no SKU.
     */
    private String skuCode = "";
    /**
     * When false, the next searchData call is ignored once and the flag goes back to true. It is
     * cleared just before the station name is written from code, so that write does not start a
     * new search.
     */
    private boolean noRefresh = true;

    /**
     * Id of the chosen station. Empty means none is chosen, which blocks saving, the product
     * dialog and the time pickers.
     */
    private String ossId = "";
    private TimePickerDialog dateDialog;
    private TimePickerDialog timeDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_handlepricing_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.handle_price);
        // Both extras are optional. A SKU given here is shown by setData below, and a station
        // fills the name field and ossId.
        skuDetail = getIntentObject("EXTRA_GUN_PRICE", OilOssDetail.SkuList.class);
        ossDetail = getIntentObject("EXTRA_OSSDETAIL", OilOssDetail.class);
        super.initView(savedInstanceState);
        setToolbarRight(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check stops at the first failure and shows its own message: station chosen,
                // name unchanged, product chosen, price entered, then a time when in planned mode.
                if (!TextUtils.isEmpty(et_stationame.getInput()) && !TextUtils.isEmpty(selectOssName) && !TextUtils.isEmpty(ossId)) {
                    if (TextUtils.isEmpty(selectOssName) || selectOssName.equals(et_stationame.getInput())) {
                        if (!TextUtils.isEmpty(getInput(R.id.tv_oiltype))) {
                            if (!TextUtils.isEmpty(et_new_price.getText().toString())) {
                                if (effectNow || (!TextUtils.isEmpty(tv_date.getText()) && !TextUtils.isEmpty(tv_time.getText()))) {
                                    // The time string is the date text, one space and the time
                                    // text. In immediate mode the time is empty and the flag is 0;
                                    // otherwise the flag is 1.
                                    AddStationSkuPushBean addStationSkuPushBean = new AddStationSkuPushBean(ossId, skuCode, et_new_price.getText().toString(), effectNow ? "" : tv_date.getText() + " " + tv_time.getText(), effectNow ? 0 : 1);
                                    DotPresenter.editGunPrice(addStationSkuPushBean, HandlePriceActivity.this);
                                } else {
                                    showInfo("请选择生效时间！");
                                }
                            } else {
                                showInfo("请输入新的枪标价！");
                            }
                        } else {
                            showInfo("请选择油品类型！");
                        }
                    } else {
                        showInfo("请输入正确的网点名称！");
                    }
                } else {
                    showInfo("请选择网点名称！");
                }
            }
        });

        autoSearch = new Searcher();
        autoSearch.setNetSearch(et_stationame, this);
        et_new_price.addTextChangedListener(new EndDigitsTextWatcher(et_new_price, 2));
        if (ossDetail != null) {
            // Cleared before setText so the programmatic name change is not treated as a search.
            noRefresh = false;
            selectOssName = ossDetail.getOssName();
            et_stationame.setText(ossDetail.getOssName());
            ossId = ossDetail.getOssId();
        }
        setData();
        // Rows register clicks on ll_item in MyAdapter.convert, so a row tap arrives here. The
        // item becomes the current station.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ossDetail = (OilOssDetail) adapter.getItem(position);
                noRefresh = false;
                selectOssName = ossDetail.getOssName();
                et_stationame.setText(ossDetail.getOssName());
                // Re-picking the same station keeps the chosen SKU and the form as they are. A
                // different station resets the SKU: it is selected automatically when the station
                // has exactly one, and cleared otherwise, before setData refreshes the form.
                if (TextUtils.isEmpty(ossId) || !ossId.equals(ossDetail.getOssId())) {
                    ossId = ossDetail.getOssId();
                    if (ossDetail.getSkuList().size() == 1) {
                        skuDetail = ossDetail.getSkuList().get(0);
                    } else {
                        skuDetail = null;
                    }
                    setData();
                } else {
                    // Either way the list is hidden, the form comes back and the keyboard is
                    // closed. This branch returns early only to skip the setData call.
                    recyclerView.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    Utils.hideKB(HandlePriceActivity.this, et_stationame);
                    return;
                }
                recyclerView.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                Utils.hideKB(HandlePriceActivity.this, et_stationame);
            }
        });
    }

    /**
     * Fills the product, current price, new price and timing widgets from skuDetail. A SKU that
     * already has a pending effectPrice opens in planned mode, with that price and its start time.
     * All other cases fall through to immediate mode with default date and time.
     */
    private void setData() {
        if (skuDetail != null) {
            tv_oiltype.setText(skuDetail.getName());
            skuCode = skuDetail.getSku();
            // A placeholder is shown when the SKU has no active price; it is also shown when no
            // SKU is selected.
            tv_price_naw.setText(!TextUtils.isEmpty(skuDetail.getActivePrice()) ? skuDetail.getActivePrice() : "无");
            if (!TextUtils.isEmpty(skuDetail.getEffectPrice())) {
                et_new_price.setText(skuDetail.getEffectPrice());
                effectNow = false;
                ll_timepick.setVisibility(View.VISIBLE);
                iv_now.setSelected(false);
                iv_plan.setSelected(true);
                try {
                    // effectStartTime is parsed with the full date-time pattern, then split into
                    // the date and hour-minute fields. If parsing fails, the previous date and
                    // time text stays as it was.
                    tv_date.setText(DateUtil.YMD.format(DateUtil.YMDHMS.parse(skuDetail.getEffectStartTime())));
                    tv_time.setText(DateUtil.HM.format(DateUtil.YMDHMS.parse(skuDetail.getEffectStartTime())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Returning here keeps planned mode. Without it the code below would switch back
                // to immediate mode and overwrite the parsed date and time.
                return;
            } else {
                et_new_price.setText("");
            }
        } else {
            tv_oiltype.setText("");
            skuCode = "";
            tv_price_naw.setText("无");
            et_new_price.setText("");
        }
        ll_timepick.setVisibility(View.GONE);
        effectNow = true;
        iv_now.setSelected(true);
        iv_plan.setSelected(false);
        // The default date is whatever DateUtil.getDay2Current(1) returns, and the time is
        // midnight. These are only used if the user switches to planned mode.
        tv_date.setText(DateUtil.YMD.format(new Date(DateUtil.getDay2Current(1))));
        tv_time.setText("00:00");
    }

    protected int getEmptyWarning() {
        return R.string.warning_no_customer;
    }

    @Override
    public BaseAdapter createAdapter() {
        return new MyAdapter(R.layout.template_bottom_layout);
    }

    @Override
    public void request() {
        ((ListOssBean) pageRequest).setCondition(searchStr);
        DotPresenter.getOssList(pageRequest, this);
    }

    @Override
    public void onGetData(List list) {
        super.onGetData(list);
        // An empty page means no station matched. The form comes back and a toast is shown, so the
        // user is not left facing an empty list.
        if (list.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            toast(R.string.search_without_result_dot);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        }
    }

    public int getEmptyViewId() {
        return R.layout.layout_no_customer_list;
    }

    @Override
    public void initPageRequest() {
        // Starts with an empty condition. request() replaces the condition with searchStr before
        // every load.
        pageRequest = new ListOssBean(0, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The now and plan rows switch the same flag and widgets that setData sets. The date and time
     * rows open pickers only after enableClick passes.
     */
    @OnClick({R.id.ll_date, R.id.ll_time, R.id.rl_oiltype, R.id.ll_plan, R.id.ll_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_now:
                effectNow = true;
                ll_timepick.setVisibility(View.GONE);
                iv_now.setSelected(true);
                iv_plan.setSelected(false);
                break;
            case R.id.ll_plan:
                effectNow = false;
                ll_timepick.setVisibility(View.VISIBLE);
                iv_now.setSelected(false);
                iv_plan.setSelected(true);
                break;
            case R.id.rl_oiltype:
                showOilTypeDialog();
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
        }
    }

    /**
     * Needs a chosen station, because the dialog lists that station's SKUs. A station with no SKUs
     * gets a toast instead.
     */
    private void showOilTypeDialog() {
        if (!TextUtils.isEmpty(ossId) && ossDetail != null) {
            if (ossDetail == null || ossDetail.getSkuList().size() >= 1) {
                BottomDialog bottomDialog = new BottomDialog(this, ossDetail.getSkuList());
                bottomDialog.setOnItemClickLisnter(new BottomDialog.OnItemClickLisnter() {

                    @Override
                    public void onClick(OilOssDetail.SkuList skuBean) {
                        // setData runs after the pick, so a SKU with a pending price switches the
                        // form to planned mode. Otherwise the new-price field is cleared and the
                        // form goes back to immediate mode.
                        skuDetail = skuBean;
                        tv_oiltype.setText(skuBean.getName());
                        skuCode = skuBean.getSku();
                        setData();
                    }
                });
                bottomDialog.showWithScaleView(iv_oiltype);
            } else {
                toast("该网点暂无油品！");
            }
        } else {
            toast("选择网点名称！");
        }
    }

    /**
     * Checks the same prerequisites as save, in the same order: station, product, price. Each
     * failure shows its own message and returns false.
     */
    private boolean enableClick() {
        if (!TextUtils.isEmpty(ossId) && ossDetail != null) {
            if (!TextUtils.isEmpty(getInput(R.id.tv_oiltype))) {
                if (!TextUtils.isEmpty(et_new_price.getText().toString())) {
                    return true;
                } else {
                    showInfo("请输入新的枪标价！");
                    return false;
                }
            } else {
                showInfo("请选择油品类型！");
                return false;
            }
        } else {
            toast("选择网点名称！");
            return false;
        }
    }

    private void showDateDialog() {
        // The picker opens on the date already shown. If that text does not parse, it falls back
        // to the current moment.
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
                        // The picked instant is turned back into text with the same YMD pattern,
                        // so the next opening of the picker can parse it again.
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

    private void showTimeDialog() {
        // Only the hour and minute are parsed from the time text, and the picker below shows only
        // those two wheels. A parse failure starts the picker at the current time.
        Date date = null;
        try {
            String dateStr = tv_time.getText().toString();
            date = DateUtil.HM.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        timeDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {

                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked time is formatted with the HM pattern, the same one save
                        // sends after the date.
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
     * 异步搜索数据
     */
    @Override
    public void searchData(String input) {
        // This skips the one call caused by a name set from code, such as after picking a station,
        // so choosing a station does not search again for its own name.
        if(!noRefresh){
            noRefresh = true;
            return;
        }
        // Searching starts at two characters. For example, "a" only hides the list and keeps the
        // form visible, while "ab" loads the first page with condition "ab". searchStr is stored
        // in both cases.
        if (!TextUtils.isEmpty(input) && input.length() >= 2) {
            searchStr = input;
            requestFirstPage();
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            searchStr = input;
        }
    }

    @Override
    public void onUpdateSuccess() {
        toast("枪标价设置成功！");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Shows one station name per row. Registering ll_item as a child click target is what routes
     * row taps to the listener set in initView.
     */
    class MyAdapter extends BaseAdapter<OssDetail> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder holder, OssDetail item) {
            holder.addOnClickListener(R.id.ll_item);
            holder.setText(R.id.tv_item, item.getOssName());
        }
    }
}
