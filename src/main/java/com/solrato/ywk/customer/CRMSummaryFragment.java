/*
 * CRM home fragment that shows menu groups by the logged-in user's role. setData finds the role
 * entry whose code matches the user's role code and logs the user out through the top
 * CRMActivity's showExpire when none matches. The role code decides which of four layout groups is
 * visible. For some codes the first menu entry also sets a title and a button that opens a web
 * page after a contacts permission check. setData runs on initView and again on every onVisible,
 * and the fixed buttons open the customer, visit, oil and dot list screens through onViewClicked.
 */
package com.solrato.ywk.customer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.Permission;
import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.customer.signed.SignCustomerListActivity;
import com.solrato.ywk.customer.unsigned.UnsignedCustomerListActivity;
import com.solrato.ywk.customer.visit.VisitHistoryActivity;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.login.LoginResult;
import com.solrato.ywk.ui.CRMActivity;
import com.solrato.ywk.ui.CRMFragment;
import com.solrato.ywk.ui.dot.DotListActivity;
import com.solrato.ywk.ui.oil.OilListActivity;
import com.solrato.ywk.ui.web.WebBean;
import com.solrato.ywk.ui.web.XWalkWebViewActivity;
import com.solrato.ywk.utils.JumpHelper;
import com.solrato.ywk.utils.PermissionUtil;

import io.reactivex.functions.Consumer;

public class CRMSummaryFragment extends CRMFragment {

    @BindView(R.id.unsigned_list)
    TextView unsignedList;
    @BindView(R.id.signed_list)
    TextView signedList;
    @BindView(R.id.visit_history)
    TextView visitHistory;
    @BindView(R.id.tv_oil_manage)
    TextView tv_oil_manage;
    @BindView(R.id.tv_dot_manage)
    TextView tv_dot_manage;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearLayout_2)
    LinearLayout linearLayout_2;
    @BindView(R.id.linearLayout_3)
    LinearLayout linearLayout_3;
    @BindView(R.id.linearLayout_4)
    LinearLayout linearLayout_4;
    @BindView(R.id.tv_oil_title)
    TextView tv_oil_title;
    @BindView(R.id.visit_h5)
    TextView visit_h5;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_crm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("CRM");
        // setData runs again in onVisible, so a changed role or menu shows up each time the
        // fragment becomes visible.
        setData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        setData();
    }

    public void setData() {
        //根据不同的角色 展示
        LoginResult loginResult = UserManager.getInstance().getData();
        LoginResult.RolesBean rolesBean = null;
        if (loginResult != null) {
            // The loop does not break, so if several roles share the current role code, the last
            // match wins.
            for (LoginResult.RolesBean role : loginResult.getRoles()) {
                if (loginResult.getRoleCode().equals(role.getCode())) {
                    rolesBean = role;
                }
            }
        }
        // Null when there is no stored login or no role matches. The logout goes through the top
        // activity, which must be a CRMActivity or the cast throws.
        if (rolesBean == null) {
            ((CRMActivity) MyApp.getInstance().getTopActivity()).showExpire("个人信息有误，当前账号被登出！");
            return;
        }
        // Returns before any layout is changed while the views are unbound, such as when onVisible
        // fires before the view exists.
        if (linearLayout == null) {
            return;
        }
        // A100005 shows the first two groups, the same layout as the final else branch for
        // unlisted codes.
        if (loginResult.getRoleCode().equals("A100005")) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout_2.setVisibility(View.VISIBLE);
            linearLayout_3.setVisibility(View.GONE);
            linearLayout_4.setVisibility(View.GONE);
        } else if (loginResult.getRoleCode().equals("A100006")) {
            linearLayout.setVisibility(View.GONE);
            linearLayout_2.setVisibility(View.GONE);
            linearLayout_3.setVisibility(View.GONE);
            linearLayout_4.setVisibility(View.VISIBLE);
        } else if (loginResult.getRoleCode().equals("A100007")) {
            linearLayout.setVisibility(View.GONE);
            linearLayout_2.setVisibility(View.GONE);
            linearLayout_3.setVisibility(View.GONE);
            linearLayout_4.setVisibility(View.VISIBLE);
        } else if (loginResult.getRoleCode().equals("A100004") || loginResult.getRoleCode().equals("A100002") ||
                loginResult.getRoleCode().equals("A100003") || loginResult.getRoleCode().equals("A100008")) {
            // These roles need a first menu entry with a sub-entry. It supplies the panel title, and
            // its first sub-entry drives the visit_h5 button. Without them the user is logged out.
            if (rolesBean != null && rolesBean.getMenuV1() != null && rolesBean.getMenuV1().size() >= 1 &&
                    rolesBean.getMenuV1() != null && rolesBean.getMenuV1().get(0) != null &&
                    rolesBean.getMenuV1().get(0).getMenuV2() != null && rolesBean.getMenuV1().get(0).getMenuV2().size() >= 1) {
                // Only the third group is shown; its title and the visit_h5 button come from the
                // first menu entry and its first sub-entry.
                linearLayout.setVisibility(View.GONE);
                linearLayout_2.setVisibility(View.GONE);
                linearLayout_3.setVisibility(View.VISIBLE);
                linearLayout_4.setVisibility(View.GONE);
                tv_oil_title.setText(rolesBean.getMenuV1().get(0).getName());
                final LoginResult.RolesBean.MenuV1Bean.MenuV2Bean menuV2Bean = rolesBean.getMenuV1().get(0).getMenuV2().get(0);
                visit_h5.setText(menuV2Bean.getName());
                // The icon is chosen by sub-entry code, and M100050 and M100056 share one icon;
                // any other code keeps the icon from the layout.
                switch (menuV2Bean.getCode()) {
                    case "M100050":
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_dispatching_confirm);
                        visit_h5.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        break;
                    case "M100051":
                        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_dispatching_cars);
                        visit_h5.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                        break;
                    case "M100052":
                        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_dispatching_plan);
                        visit_h5.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                        break;
                    case "M100056":
                        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_dispatching_confirm);
                        visit_h5.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
                        break;
                }

                // A new listener replaces the old one on each setData call, so a tap always uses
                // the sub-entry read most recently.
                visit_h5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing or empty URL is treated as bad role setup and logs the user
                        // out at tap time, not when the panel is built.
                        if (menuV2Bean == null || TextUtils.isEmpty(menuV2Bean.getUrl())) {
                            ((CRMActivity) MyApp.getInstance().getTopActivity()).showExpire("后台角色配置有误，当前账号被登出！");
                            return;
                        }
                        // Asks for READ_CONTACTS first. If granted, it opens XWalkWebViewActivity
                        // with a WebBean holding the sub-entry URL under "web_url". If denied, it
                        // only shows a toast.
                        PermissionUtil.getPermission(getMyActivity(), new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    showWaiting();
                                    WebBean webBean = new WebBean();
                                    webBean.setTitle("crm");
                                    webBean.setUrl(menuV2Bean.getUrl());
                                    Intent intent = new Intent();
                                    intent.putExtra("web_url", webBean);
                                    intent.setClass(getMyActivity(), XWalkWebViewActivity.class);
                                    JumpHelper.jump(getMyActivity(), intent, false);
                                } else {
                                    toast("此功能需要开启权限才能正常使用");
                                }
                            }
                        }, "android.permission.READ_CONTACTS");
                    }
                });
            } else {
                ((CRMActivity) MyApp.getInstance().getTopActivity()).showExpire("个人信息有误，当前账号被登出！");
                return;
            }

        } else {
            // Any role code not listed above gets the first two groups, the same as A100005.
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout_2.setVisibility(View.VISIBLE);
            linearLayout_3.setVisibility(View.GONE);
            linearLayout_4.setVisibility(View.GONE);
        }
    }

    /**
     * Each id opens its list screen; the visit_h5 button is handled by the listener set in
     * setData, not here.
     */
    @OnClick({R.id.unsigned_list, R.id.signed_list, R.id.visit_history, R.id.tv_oil_manage, R.id.tv_dot_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unsigned_list:
                startActivity(UnsignedCustomerListActivity.class);
                break;
            case R.id.signed_list:
                startActivity(SignCustomerListActivity.class);
                break;
            case R.id.visit_history:
                startActivity(VisitHistoryActivity.class);
                break;
            case R.id.tv_oil_manage:
                startActivity(OilListActivity.class);
                break;
            case R.id.tv_dot_manage:
                startActivity(DotListActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
