package com.solrato.ywk.data.net.staticsource;

import android.support.annotation.Keep;

import com.solrato.ywk.data.net.Mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * 静态资源: the code lists behind the pickers, each an id/value pair list. Stored after login and
 * read through UserManager.getStaticSources().
 */
@Keep
public class GetStaticSourcesResult {
    /**
     * 客户属性
     */
    private List<StaticSource> customerAttrList;
    /**
     * 跟进阶段
     */
    private List<StaticSource> trackStageList;
    /**
     * 结算周期
     */
    private List<StaticSource> settleTermList;
    /**
     * 合同类型
     */
    private List<StaticSource> conTypeList;
    /**
     * 我方公司
     */
    private List<StaticSource> ownList;

    public List<StaticSource> getCustomerAttrList() {
        return nonNull(customerAttrList);
    }

    public List<StaticSource> getTrackStageList() {
        return nonNull(trackStageList);
    }

    public List<StaticSource> getSettleTermList() {
        return nonNull(settleTermList);
    }

    public List<StaticSource> getConTypeList() {
        return nonNull(conTypeList);
    }

    public List<StaticSource> getOwnList() {
        return nonNull(ownList);
    }

    private static List<StaticSource> nonNull(List<StaticSource> list) {
        return list == null ? new ArrayList<StaticSource>() : list;
    }

    /**
     * One entry: the code sent to the server and the text shown for it.
     */
    @Keep
    public static class StaticSource implements Mapping {
        private int id;
        private String value;

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public int getID() {
            return id;
        }
    }
}
