/*
 * Static network calls for the notice screen, both sent through the shared NetClient with a
 * NetHandler built around the calling view. getNoticeList posts the page request and passes the
 * result's data list to view.onGetData. updateNotice posts an UpdateNoticeBean for one notice id
 * and ignores the response.
 */
package com.solrato.ywk.ui.notice;

import com.solrato.base.net.page.IPageRequest;
import com.solrato.base.ui.IBaseView;
import com.solrato.ywk.data.net.notice.NoticeDetailResult;
import com.solrato.ywk.data.net.notice.UpdateNoticeBean;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

public class NoticePresenter {
    public static void getNoticeList(IPageRequest request, IBaseView.PageView view) {

        NetClient.getInstance().request(request, new NetHandler<NoticeDetailResult>(view) {
            @Override
            public void onSuccess(NoticeDetailResult result) {
                // The view receives only the data list, not the whole NoticeDetailResult.
                view.onGetData(result.getData());
            }
        });
    }

    public static void updateNotice(String nid, IBaseView.PageView view) {

        // The success body is empty, so the caller gets no signal when the update finishes.
        NetClient.getInstance().request(new UpdateNoticeBean(nid), new NetHandler<String>(view) {
            @Override
            public void onSuccess(String data) {

            }
        });
    }
}
