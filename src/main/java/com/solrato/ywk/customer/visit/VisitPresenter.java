/*
 * Sends visit-record requests through the shared NetClient and passes successful replies back to a
 * view. addVisitRecord posts an AddVisitNoteBean and hands the raw string reply to an
 * IVisitRecordView. getVisitList sends a page request and passes the data of the VisitNoteResult
 * to a PageView. Each handler is built with the view, so NetHandler gets the view as well as the
 * success callback here.
 */
package com.solrato.ywk.customer.visit;

import com.solrato.base.net.page.IPageRequest;
import com.solrato.base.ui.IBaseView;
import com.solrato.ywk.data.net.visit.AddVisitNoteBean;
import com.solrato.ywk.data.net.visit.VisitNoteResult;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

public class VisitPresenter {

    /**
     * View callback for adding a visit record; it receives the success string unchanged.
     */
    public interface IVisitRecordView extends IBaseView {
        void onAddVisitRecordSuccess(String result);
    }

    public static void addVisitRecord(AddVisitNoteBean bean, IVisitRecordView view) {
        NetClient.getInstance().request(bean, new NetHandler<String>(view) {
            @Override
            public void onSuccess(String result) {
                view.onAddVisitRecordSuccess(result);
            }
        });
    }

    public static void getVisitList(IPageRequest request, final IBaseView.PageView view) {
        NetClient.getInstance().request(request, new NetHandler<VisitNoteResult>(view) {
            @Override
            public void onSuccess(VisitNoteResult result) {
                // Only the data part of the result reaches the view, through onGetData.
                view.onGetData(result.getData());
            }
        });
    }
}
