/*
 * Collects a new visit record into bean and submits it. The customer comes from the inherited
 * customer field, or from a CustomerListActivity pick returned through onActivityResult. The track
 * stage is chosen from a popup, the visit time from a date picker, and the content from a text
 * input. submit checks these fields in a fixed order and sends the bean through
 * VisitPresenter.addVisitRecord. On success a message dialog is shown, and its OK button finishes
 * the screen with RESULT_OK so the caller can reload.
 */
package com.solrato.ywk.customer.visit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.utils.DateUtil;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerActivity;
import com.solrato.ywk.customer.CustomerListActivity;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.visit.AddVisitNoteBean;
import com.solrato.ywk.ui.CustomDatePicker;
import com.solrato.ywk.ui.ListMappingPopup;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddVisitRecordActivity extends BaseCustomerActivity implements VisitPresenter.IVisitRecordView {
    private static final int REQUEST_SELECT_CUSTOMER = 100;
    private CustomDatePicker picker;
    /**
     * Gathers values from separate callbacks (customer pick, stage popup, date picker) until
     * submit reads them all at once.
     */
    private AddVisitNoteBean bean = new AddVisitNoteBean();
    @BindView(R.id.name)
    TextView name;
    @Override
    public int getContentViewId() {
        return R.layout.activity_visit_record;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("新增拜访记录");
        initTintBar(R.drawable.background);
        getToolbarRight().setTextColor(getResources().getColor(R.color.color_save));
        // When a customer is already given, the name is filled in. Clearing clickable stops taps
        // on the name from opening the customer picker.
        if (customer != null) {
            update(customer);
            name.setClickable(false);
        }
        // The current time, taken once here, is the last selectable time; the range starts at
        // 2015-01-01 00:00.
        String nowDay = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, long ms) {
                setText(R.id.date_picker, time);
                // The label shows the picker's string, while the bean stores the chosen
                // milliseconds as twelve digits, year through minute, for the request.
                bean.setVisitTime(DateUtil.format(ms, "yyyyMMddHHmm"));
            }
        }, "2015-01-01 00:00", nowDay);

        // The toolbar save action and the submit button both go through submit, so they apply the
        // same checks.
        setToolbarRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onAddVisitRecordSuccess(String message) {
        showInfo(message, new CommonDialog.OnOKListener() {
            @Override
            public void ok(Dialog dialog) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick({R.id.name, R.id.submit, R.id.track_phase, R.id.date_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                // The picked customer comes back in onActivityResult and is copied into the bean
                // by update.
                startActivityForResult(new Intent(this, CustomerListActivity.class), REQUEST_SELECT_CUSTOMER);
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.track_phase:
                // The popup lists the track stages from the static sources. The label is shown,
                // and the numeric id is what gets submitted.
                new ListMappingPopup(this, UserManager.getInstance().getStaticSources().getTrackStageList(), new ListMappingPopup.OnClickListener() {
                    @Override
                    public void onClickItem(int id, String name) {
                        setText(R.id.track_phase, name);
                        bean.setTrackStage(id);
                    }
                }).show();
                break;
            case R.id.date_picker:
                // The picker opens with the current time selected, recomputed on each tap.
                picker.showSpecificTime(true);
                String nowDay = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                picker.show(nowDay);
                break;
        }
    }

    private void submit() {
        // The content is read at submit time, so the check below sees whatever text is in the
        // field now.
        bean.setContent(getInput(R.id.mark));
        // The checks run in order: customer, stage, time, then content. The first failure shows
        // its message and returns, and only a fully valid bean triggers the waiting indicator and
        // the network call.
        if (TextUtils.isEmpty(bean.getCompanyName())) {
            showInfo("请选择用户名称");
            return;
        }
        // -100 marks a track stage that has not been chosen yet
        if (bean.getTrackStage() == -100) {
            showInfo("请选择跟进阶段");
            return;
        }
        if (TextUtils.isEmpty(bean.getVisitTime())) {
            showInfo("请选择时间");
            return;
        }
        if (TextUtils.isEmpty(bean.getContent())) {
            showInfo("请输入拜访沟通内容");
            return;
        }
        showWaiting();
        VisitPresenter.addVisitRecord(bean, this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen starts only the customer picker for a result, so any OK result is treated as
        // a chosen customer sent back as JSON in EXTRA_CUSTOMER.
        if (resultCode == RESULT_OK) {
            update(JsonUtil.fromJson(data.getStringExtra("EXTRA_CUSTOMER"), Customer.class));
        }
    }
    /**
     * Copies the company name and id into the bean and shows the name. It serves both the preset
     * customer and a picked one.
     */
    void update(Customer customer) {
        bean.setCompanyName(customer.getCompanyName());
        bean.setCompanyId(customer.getCompanyId());
        setText(R.id.name, customer.getCompanyName());
    }
}
