package com.solrato.ywk.todo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.unsigned.UnsignedCustomerListActivity;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.login.LoginResult;
import com.solrato.ywk.data.net.todo.GetTodoCountResult;
import com.solrato.ywk.ui.CRMFragment;
import com.solrato.ywk.ui.dot.DotListActivity;
import com.solrato.ywk.ui.notice.NoticeListActivity;

public class MyTicketFragment extends CRMFragment implements TodoPresenter.ITodoView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.not_approval_count)
    TextView notApprovalCount;
    @BindView(R.id.pending_approval_count)
    TextView pendingApprovalCount;    //待签售宝
    @BindView(R.id.lv_no_todo_list)
    LinearLayout lvNoTodoList;            //无待办
    @BindView(R.id.not_approval)
    RelativeLayout not_approval;
    @BindView(R.id.pending_approval)
    RelativeLayout pending_approval;    //待签售宝
    @BindView(R.id.rl_oil_price_err)
    RelativeLayout rl_oil_price_err;//油站待处理
    @BindView(R.id.tv_oil_price_err_count)
    TextView tv_oil_price_err_count;
    @BindView(R.id.rl_notice_err)
    RelativeLayout rl_notice_err;//公告待处理
    @BindView(R.id.tv_notice_err_count)
    TextView tv_notice_err_count;
    /**
     * Time of the last throttled request, in milliseconds; it starts at 0, so the first onVisible
     * always passes the 60-second check.
     */
    long lastTime;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ticket;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible comes from CRMFragment; only a visible fragment reloads on resume.
        if (isVisible) {
            onVisible();
        }
    }

    @OnClick({R.id.not_approval, R.id.pending_approval, R.id.rl_oil_price_err, R.id.rl_notice_err})
    public void onViewClicked(View view) {
        // Built up front for the two customer-list cases; the other two cases build their own
        // intents and leave this one unused.
        Intent intent = new Intent(getContext(), UnsignedCustomerListActivity.class);
        switch (view.getId()) {
            case R.id.not_approval:                //非审批单
                intent.putExtra("EXTRA_STATUS", 2);
                startActivity(intent);
                break;
            case R.id.pending_approval:            //待审批
                intent.putExtra("EXTRA_STATUS", 0);
                startActivity(intent);
                break;
            case R.id.rl_oil_price_err:
                Intent intent1 = new Intent(getContext(), DotListActivity.class);
                intent1.putExtra("EXTRA_STATUS", 1);
                startActivity(intent1);
                break;
            case R.id.rl_notice_err:
                Intent intent2 = new Intent(getContext(), NoticeListActivity.class);
                intent2.putExtra("EXTRA_STATUS", 1);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onTodo(GetTodoCountResult result) {
        dismiss();
        // Counts are wrapped in parentheses, e.g. a refuseCount of 3 shows "(3)".
        notApprovalCount.setText("(" + result.getRefuseCount() + ")");
        pendingApprovalCount.setText("(" + result.getWaitSignCount() + ")");

        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource id.
        tv_oil_price_err_count.setText(result.getAbnormalDot() + "");
        // A count of 0 hides the badge entirely rather than showing 0; the same rule applies to
        // the notice badge below.
        tv_oil_price_err_count.setVisibility(result.getAbnormalDot() == 0 ? View.GONE : View.VISIBLE);
        tv_notice_err_count.setText(result.getNoticeDot() + "");
        tv_notice_err_count.setVisibility(result.getNoticeDot() == 0 ? View.GONE : View.VISIBLE);
        // Because this runs after onVisible, isNoTodoList can show the empty-state view again even
        // for a role whose branch hid it.
        lvNoTodoList.setVisibility(result.isNoTodoList() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onVisible() {
        LoginResult data = UserManager.getInstance().getData();
        //找出与当前角色编码对应的角色
        LoginResult.RolesBean role = null;
        // The loop does not break, so if several roles share the code, the last match wins.
        for (LoginResult.RolesBean rolesBean : data.getRoles()) {
            if (data != null && data.getRoleCode().equals(rolesBean.getCode())) {
                role = rolesBean;
            }
        }

        // With no matching role, no views change and no request is sent.
        if (role == null) return;

        // Sends a request here at most once per 60 s. Example: with lastTime 0 and now 100000,
        // this block runs; a second call 30 s later skips it.
        if (System.currentTimeMillis() - lastTime > 60 * 1000) {
            lastTime = System.currentTimeMillis();
            showWaiting();
            TodoPresenter.request(this);
        }

        // Returning here also skips the role layout, the later request and the refresh listener
        // setup.
        if (lvNoTodoList == null) {
            return;
        }

        //按角色显示对应的待办项
        switch (data.getRoleCode()) {
            case "A100005":
                lvNoTodoList.setVisibility(View.GONE);
                rl_oil_price_err.setVisibility(View.GONE);
                rl_notice_err.setVisibility(View.GONE);
                not_approval.setVisibility(View.VISIBLE);
                pending_approval.setVisibility(View.VISIBLE);
                break;
            case "A100004":
            case "A100002":
            case "A100003":
            case "A100008":
                if (lvNoTodoList == null) {
                    return;
                }
                lvNoTodoList.setVisibility(View.VISIBLE);
                not_approval.setVisibility(View.GONE);
                pending_approval.setVisibility(View.GONE);
                rl_oil_price_err.setVisibility(View.GONE);
                rl_notice_err.setVisibility(View.GONE);
                break;
            case "A100006":
            case "A100007":
                if (lvNoTodoList == null) {
                    return;
                }
                lvNoTodoList.setVisibility(View.GONE);
                rl_oil_price_err.setVisibility(View.VISIBLE);
                rl_notice_err.setVisibility(View.VISIBLE);
                not_approval.setVisibility(View.GONE);
                pending_approval.setVisibility(View.GONE);
                break;
        }

        showWaiting();
        TodoPresenter.request(this);
        setSwipeRefreshLayout(swipeLayout);
        // Each pull-to-refresh requests counts with no throttle and no waiting dialog.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TodoPresenter.request(MyTicketFragment.this);
            }
        });
    }
}
