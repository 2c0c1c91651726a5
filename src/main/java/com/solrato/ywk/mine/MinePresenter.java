/*
 * Asks the server for version info with an UpdateVersionBean and hands the result to the view's
 * onUpgrade, passing backgroundWifiDownload through untouched.
 */
package com.solrato.ywk.mine;

import com.solrato.base.ui.IBaseView;
import com.solrato.base.updatelib.UpdateVersionResult;
import com.solrato.ywk.data.net.upgrade.UpdateVersionBean;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

/**
 * 我的
 */
public class MinePresenter {

    public interface IUpgradeView extends IBaseView {
        void onUpgrade(UpdateVersionResult updateVersionResult, boolean backgroundWifiDownload);
    }

    /**
     * 版本更新
     */
    public static void checkUpgrade(final IUpgradeView view, final boolean backgroundWifiDownload) {
        // The request path comes from the bean's class name. NetHandler shows errors on the view
        // and runs onSuccess on the main thread.
        NetClient.getInstance().request(new UpdateVersionBean(), new NetHandler<UpdateVersionResult>(view) {
            @Override
            public void onSuccess(UpdateVersionResult result) {
                view.onUpgrade(result, backgroundWifiDownload);
            }
        });
    }
}
