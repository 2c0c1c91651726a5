/*
 * Static helpers that send refuel preference requests through the NetClient singleton. Each
 * NetHandler receives the view and forwards a successful result to it: the list to a page view, or
 * the server message to an ISubmitFav.
 */
package com.solrato.ywk.customer.fuel;

import com.solrato.base.net.page.IPageRequest;
import com.solrato.base.ui.IBaseView;
import com.solrato.ywk.data.net.refuel.AddRefuelHabitBean;
import com.solrato.ywk.data.net.refuel.RefuelHabitResult;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

public class FuelPresenter {
    public static void getFuelFavoriteList(IPageRequest pageRequest, IBaseView.PageView view) {
        NetClient.getInstance().request(pageRequest, new NetHandler<RefuelHabitResult>(view) {
            @Override
            public void onSuccess(RefuelHabitResult data) {
                // Only the inner data list of the result goes to onGetData.
                view.onGetData(data.getData());
            }
        });
    }

    public static void addFuelFavorite(AddRefuelHabitBean bean, ISubmitFav view) {
        NetClient.getInstance().request(bean, new NetHandler<String>(view) {
            @Override
            public void onSuccess(String info) {
                // The response body is a plain string, which is handed on as the success message.
                view.onAddFavSuccess(info);
            }
        });
    }

    /**
     * Implemented by FuelFavoriteActivity to receive the result of an add.
     */
    interface ISubmitFav extends IBaseView {
        void onAddFavSuccess(String info);
    }
}
