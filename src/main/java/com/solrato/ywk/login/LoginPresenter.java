/*
 * Static entry points for the login screen's network calls, reporting back through ILoginView.
 * Both methods call showWaiting first and give each NetHandler the view. login chains three
 * requests, for the login, the static sources and the regions. It calls onLoginSuccess only from
 * the innermost handler, after the region result is stored.
 */
package com.solrato.ywk.login;

import com.solrato.base.db.dao.DataManager;
import com.solrato.base.ui.IBaseView;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.login.GetMsgCodeBean;
import com.solrato.ywk.data.net.login.LoginBean;
import com.solrato.ywk.data.net.login.LoginResult;
import com.solrato.ywk.data.net.region.GetRegionsBean;
import com.solrato.ywk.data.net.region.RegionResult;
import com.solrato.ywk.data.net.staticsource.GetStaticSourcesBean;
import com.solrato.ywk.data.net.staticsource.GetStaticSourcesResult;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

public class LoginPresenter {

    public static void sendVerifyCode(final ILoginView view, String phoneNum) {
        view.showWaiting();
        GetMsgCodeBean bean = new GetMsgCodeBean(phoneNum);
        // Only the success callback is overridden; it tells the view, and LoginActivity then
        // starts the SMS countdown.
        NetClient.getInstance().request(bean, new NetHandler<String>(view) {
            @Override
            public void onSuccess(String result) {
                view.onGetVerifyCodeSuccess();
            }
        });
    }

    public static void login(String phoneNum, String pwd, final ILoginView view) {
        view.showWaiting();
        LoginBean bean = new LoginBean(phoneNum, pwd);
        NetClient.getInstance().request(bean, new NetHandler<LoginResult>(view) {

            @Override
            public void onProcess(LoginResult result) {
                DataManager.getInstance().deleteAll();
                NetClient.getInstance().setToken(result.getAccessToken());
                NetClient.getInstance().setRole(result.getRoleCode());
                UserManager.getInstance().save(result);
            }


            @Override
            public void onSuccess(LoginResult result) {
                // The static-source result is stored and the region request sent from onProcess,
                // while this handler's onSuccess below stays empty.
                NetClient.getInstance().request(new GetStaticSourcesBean(), new NetHandler<GetStaticSourcesResult>(view) {

                    @Override
                    public void onProcess(GetStaticSourcesResult result) {
                        DataManager.putObject("KEY_STATIC_SOURCE", result);
                        NetClient.getInstance().request(new GetRegionsBean(), new NetHandler<RegionResult>(view) {
                            @Override
                            public void onSuccess(RegionResult result) {
                                // onLoginSuccess is reached only here, after both the static
                                // sources and the regions have been stored.
                                DataManager.putObject("KEY_ADDRESS", result);
                                view.onLoginSuccess();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(GetStaticSourcesResult result) {
                    }
                });
            }
        });
    }

    /**
     * Callbacks the presenter calls on the login screen, alongside IBaseView methods such as
     * showWaiting.
     */
    public interface ILoginView extends IBaseView {
        void onGetVerifyCodeSuccess();

        void onLoginSuccess();
    }
}
