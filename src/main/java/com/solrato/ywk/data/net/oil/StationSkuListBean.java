/*
 * A page request that holds the station list filters: status, search condition, sku status and an
 * optional flag. As a Searcher.SearchFilter it lets a searcher push new condition text into the
 * same request object.
 */
package com.solrato.ywk.data.net.oil;

import com.solrato.base.net.page.PageRequest;
import com.solrato.base.ui.view.Searcher;

public class StationSkuListBean extends PageRequest implements Searcher.SearchFilter {

    /**
     * The empty-string initializer is overwritten by both constructors, so passing null leaves
     * status null.
     */
    private String status = "";
    private String condition;
    private String skuStatus;

    private String flag;

    /**
     * The flag field is set only by the four-argument constructor or by setFlag.
     */
    public StationSkuListBean(String status, String condition, String skuStatus) {
        this.status = status;
        this.condition = condition;
        this.skuStatus = skuStatus;
    }

    public StationSkuListBean(String status, String condition, String skuStatus, String flag) {
        this.status = status;
        this.condition = condition;
        this.skuStatus = skuStatus;
        this.flag = flag;
    }


    @Override
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSkuStatus(String skuStatus) {
        this.skuStatus = skuStatus;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        // Returns "" when no flag was given, which is the case after the three-argument
        // constructor.
        return flag == null ? "" : flag;
    }
}
