/*
 * Profile tab: shows the saved user's name, the label of the role in use and the app version, and
 * handles three buttons through onViewClicked. Switching roles rewrites the saved login data and
 * the role header NetClient sends, so later requests act under the new role. Logging out wipes
 * local data, the saved user and the token before returning to the login screen. The upgrade check
 * goes through MinePresenter, which reports back to this fragment as its IUpgradeView.
 */
package com.solrato.ywk.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrato.base.db.dao.DataManager;
import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.utils.Util;
import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.login.LoginResult;
import com.solrato.ywk.login.LoginActivity;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.ui.CRMFragment;
import com.solrato.ywk.ui.ListPopup;

/**
 * 我的
 */
public class MineFragment extends CRMFragment implements MinePresenter.IUpgradeView {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 设置刷新控件
        swipeRefresh.setEnabled(false);
        // 设置用户信息
        LoginResult data = UserManager.getInstance().getData();
        // Expects a logged-in user; if getData() returned null this line would throw.
        name.setText(data.getTrueName());
        // The label takes the name of the role whose code equals getRoleCode(), the role in use
        // that a switch saves. If none matches, it keeps its layout text. With duplicate codes, the
        // last match wins.
        for (LoginResult.RolesBean bean : data.getRoles()) {
            if (data.getRoleCode().equals(bean.getCode()))
                role.setText(bean.getName());
        }

        // 设置当前版本
        version.setText("v" + Util.getVersionName());
    }

    @OnClick({R.id.switch_role, R.id.logout, R.id.check_upgrade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_role:
                // 切换角色
                new ListPopup(getMyActivity(), new ListPopup.OnClickListener() {
                    @Override
                    public void onClickItem(final String roleName) {
                        // Re-reads the saved data on each pick. Every role whose name equals the
                        // picked one is applied in turn, so with duplicate names the last one
                        // wins. The toast shows even if no name matched.
                        final LoginResult data = UserManager.getInstance().getData();
                        for (LoginResult.RolesBean bean : data.getRoles()) {
                            if (roleName.equals(bean.getName())) {
                                // 缓存角色
                                data.setRoleCode(bean.getCode());
                                UserManager.getInstance().save(data);
                                NetClient.getInstance().setRole(bean.getCode());
                                role.setText(bean.getName());
                            }
                        }
                        toast("已切换成" + roleName);
                    }
                }, UserManager.getInstance().getRole()).show();
                break;
            case R.id.logout:
                // 退出登陆
                showConfirmation(R.string.waring_exit, new CommonDialog.OnClickListener() {
                    @Override
                    public void ok(Dialog dialog) {
                        // Runs only after the user confirms. Stored data, the saved user and the
                        // token are cleared before MyApp switches to LoginActivity, so the login
                        // screen starts with no Authorization header.
                        DataManager.getInstance().deleteAll();
                        UserManager.getInstance().save(null);
                        NetClient.getInstance().setToken(null);
                        MyApp.getInstance().logout(LoginActivity.class);
                    }
                });
                break;
            case R.id.check_upgrade:
                // 软件更新
                showWaiting();
                MinePresenter.checkUpgrade(this, false);
                break;

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }
}
