/*
 * Static helpers that send one request each through the NetClient singleton. Each passes a
 * successful result to a view callback declared here or in IBaseView. They cover editing a dot,
 * loading pages of dots, loading dots with a total, loading gun prices and a dot's SKU list, and
 * updating a gun price. Only success is handled here; the same view is also given to NetHandler's
 * constructor.
 */
package com.solrato.ywk.ui.dot;

import com.solrato.base.net.page.IPageRequest;
import com.solrato.base.ui.IBaseView;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.dot.AddStationSkuPushBean;
import com.solrato.ywk.data.net.dot.GetOssSkuListBean;
import com.solrato.ywk.data.net.dot.GunPriceListResult;
import com.solrato.ywk.data.net.dot.OssDetailResult;
import com.solrato.ywk.data.net.dot.OssSkuListResult;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

/**
 * 网点
 */
public class DotPresenter {
    /**
     * Callback for editDot; receives the server's message string.
     */
    public interface IAddDotView extends IBaseView {
        void onAddSuccess(String message);
    }

    public interface UpdateStationSkuView extends IBaseView {
        void onUpdateSuccess();
    }

    public static void editDot(String message, Customer customer, IAddDotView iAddDotView) {
        // Sign status is cleared on the caller's own Customer before it is sent, so the caller
        // sees the change too.
        customer.setSignStatus(null);
        // message goes as the first request argument, with the customer as the body.
        NetClient.getInstance().request(message, customer, new NetHandler<String>(iAddDotView) {
            @Override
            public void onSuccess(String msg) {
                iAddDotView.onAddSuccess(msg);
            }
        });
    }

    public interface DotListView extends IBaseView.PageView {

        void onGetDataTotal(int data);
    }

    public static void getOssList(IPageRequest iPageRequest, IBaseView.PageView pageView) {
        NetClient.getInstance().request(iPageRequest, new NetHandler<OssDetailResult>(pageView) {
            @Override
            public void onSuccess(OssDetailResult msg) {
                pageView.onGetData(msg.getData());
            }
        });
    }

    /**
     * The total is delivered before the page data, so the view has its count when it handles the
     * list.
     */
    public static void getOssErrList(IPageRequest iPageRequest, DotListView pageView) {
        NetClient.getInstance().request(iPageRequest, new NetHandler<OssDetailResult>(pageView) {
            @Override
            public void onSuccess(OssDetailResult msg) {
                pageView.onGetDataTotal(msg.getTotal());
                pageView.onGetData(msg.getData());
            }
        });
    }

    public static void getListGunPrice(IPageRequest iPageRequest, IBaseView.PageView pageView) {
        NetClient.getInstance().request(iPageRequest, new NetHandler<GunPriceListResult>(pageView) {
            @Override
            public void onSuccess(GunPriceListResult msg) {
                pageView.onGetData(msg.getData());
            }
        });
    }


    /**
     * The response string is not passed on; the view learns only that the update succeeded.
     */
    public static void editGunPrice(AddStationSkuPushBean addStationSkuPushBean, UpdateStationSkuView updateStationSkuView) {
        NetClient.getInstance().request(addStationSkuPushBean, new NetHandler<String>(updateStationSkuView) {
            @Override
            public void onSuccess(String msg) {
                updateStationSkuView.onUpdateSuccess();
            }
        });
    }


    public interface GetOssSkuListView extends IBaseView {
        void getOssSkuListSuccess(OssSkuListResult result);
    }

    /**
     * The whole result is forwarded, not just a data list.
     */
    public static void getOssSkuList(GetOssSkuListBean bean, GetOssSkuListView view) {
        NetClient.getInstance().request(bean, new NetHandler<OssSkuListResult>(view) {
            @Override
            public void onSuccess(OssSkuListResult msg) {
                view.getOssSkuListSuccess(msg);
            }
        });
    }


}
