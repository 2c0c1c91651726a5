/*
 * Static helpers that each send one request through the NetClient singleton and pass the parsed
 * result to a view callback interface. Each NetHandler is built with that view. Two handlers
 * override onFail to call ui.dismiss after the default failure handling. The view contracts are
 * the nested interfaces at the end, all extending IBaseView.
 */
package com.solrato.ywk.ui.oil;

import com.solrato.base.net.page.IPageRequest;
import com.solrato.base.ui.IBaseView;
import com.solrato.ywk.data.net.dot.GetOssSkuListBean;
import com.solrato.ywk.data.net.oil.AddStationSkuBean;
import com.solrato.ywk.data.net.oil.GetOssSkuListResult;
import com.solrato.ywk.data.net.oil.NotOnLineSkuBean;
import com.solrato.ywk.data.net.oil.NotOnLineSkuResult;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.data.net.oil.SkuPriceRule;
import com.solrato.ywk.data.net.oil.SkuPriceRuleListBean;
import com.solrato.ywk.data.net.oil.StationSkuListBean;
import com.solrato.ywk.data.net.oil.StationSkuListResult;
import com.solrato.ywk.data.net.oil.UpdateStationSkuBean;
import com.solrato.ywk.net.NetClient;
import com.solrato.ywk.net.NetHandler;

public class OilPresenter {
    public static void getOilList(IPageRequest request, final OilPresenter.DotListView ui) {
        NetClient.getInstance().request(request, new NetHandler<StationSkuListResult>(ui) {
            @Override
            public void onSuccess(StationSkuListResult data) {
                // The total is reported only when the request's flag is "1", and the cast requires
                // a StationSkuListBean. The page data is passed on in every case.
                if ("1".equals(((StationSkuListBean) request).getFlag())) {
                    ui.onGetDataTotal(data.getTotal());
                }
                ui.onGetData(data.getData());
            }
        });
    }

    //新增网点加油
    public static void addStationSku(AddStationSkuBean request, final OilPresenter.UpdateStationSkuView ui) {
        NetClient.getInstance().request(request, new NetHandler<String>(ui) {
            @Override
            public void onSuccess(String data) {
                // The response body is ignored; the view receives a fixed success message.
                ui.onUpdateSuccess("油品新增成功！");
            }
        });
    }

    //修改网点加油
    public static void updateStationSku(UpdateStationSkuBean request, final OilPresenter.UpdateStationSkuView ui) {
        NetClient.getInstance().request(request, new NetHandler<String>(ui) {
            @Override
            public void onSuccess(String data) {
                ui.onUpdateSuccess("油品编辑成功！");
            }
        });
    }

    //查询所有的不限价格
    public static void getOssSkuList(SkuPriceRuleListBean request, final OilPresenter.SkuPriceRuleView ui) {
        // Shares its request and callback types with getSkuPriceRuleList, but has no failure
        // override, so the view is not dismissed on error.
        NetClient.getInstance().request(request, new NetHandler<SkuPriceRule>(ui) {
            @Override
            public void onSuccess(SkuPriceRule data) {
                ui.onGetSuccess(data);
            }
        });
    }

    public static void getNotOnLineSku(NotOnLineSkuBean request, final OilPresenter.NotOnLineSkuView ui) {
        NetClient.getInstance().request(request, new NetHandler<NotOnLineSkuResult>(ui) {
            @Override
            public void onSuccess(NotOnLineSkuResult data) {
                ui.onGetSuccess(data);
            }

            @Override
            public void onFail(int code, String errorMessage, String header) {
                // The default failure handling runs first, then the view is dismissed.
                super.onFail(code, errorMessage, header);
                ui.dismiss();
            }
        });
    }

    /**
     * An overload of getOssSkuList, chosen by the GetOssSkuListBean argument type.
     */
    public static void getOssSkuList(GetOssSkuListBean request, final OilPresenter.GetOssSkuList ui) {
        NetClient.getInstance().request(request, new NetHandler<GetOssSkuListResult>(ui) {
            @Override
            public void onSuccess(GetOssSkuListResult data) {
                ui.onGetSuccess(data);
            }
        });
    }

    public static void getSkuPriceRuleList(SkuPriceRuleListBean request, final OilPresenter.SkuPriceRuleView ui) {
        NetClient.getInstance().request(request, new NetHandler<SkuPriceRule>(ui) {
            @Override
            public void onSuccess(SkuPriceRule data) {
                ui.onGetSuccess(data);
            }

            @Override
            public void onFail(int code, String errorMessage, String header) {
                super.onFail(code, errorMessage, header);
                ui.dismiss();
            }
        });
    }

    //搜索 获取油品详情
    public static void getOilOssDetail(StationSkuListBean request, final OilPresenter.OilOssDetailView ui) {
        NetClient.getInstance().request(request, new NetHandler<StationSkuListResult>(ui) {
            @Override
            public void onSuccess(StationSkuListResult data) {
                // Only the first result is used; for a null or empty result the view gets no
                // callback at all.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    ui.onGetDetailSuccess(data.getData().get(0));
                }
            }
        });
    }

    /**
     * Adds a total-count callback to the page view that getOilList uses.
     */
    public interface DotListView extends IBaseView.PageView {
        void onGetDataTotal(int count);
    }

    public interface OilOssDetailView extends IBaseView {
        void onGetDetailSuccess(OilOssDetail result);
    }

    //修改网点加油
    public interface UpdateStationSkuView extends IBaseView {
        void onUpdateSuccess(String msg);
    }

    //所有的不限油品
    public interface SkuPriceRuleView extends IBaseView {
        void onGetSuccess(SkuPriceRule result);
    }

    public interface NotOnLineSkuView extends IBaseView {
        void onGetSuccess(NotOnLineSkuResult result);
    }

    //添加油号 选择油号列表
    public interface GetOssSkuList extends IBaseView {
        void onGetSuccess(GetOssSkuListResult result);
    }
}
