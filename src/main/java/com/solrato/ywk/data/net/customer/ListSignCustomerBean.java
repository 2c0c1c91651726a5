/*
 * Paged request for signed customers, filtered by a search condition and an optional status; a
 * Searcher updates the condition through setCondition.
 */
package com.solrato.ywk.data.net.customer;

import com.solrato.base.net.page.PageRequest;
import com.solrato.base.ui.view.Searcher;

public class ListSignCustomerBean extends PageRequest implements Searcher.SearchFilter {
    private String condition;
    /**
     * An Integer, so a null status can be passed, such as the null that Customer.getSignStatus
     * returns for the 全部 label.
     */
    private Integer status;

    public ListSignCustomerBean(String condition, Integer status) {
        this.condition = condition;
        this.status = status;
    }

    public String getCondition() {
        return condition;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public void setCondition(String condition) {
        this.condition = condition;
    }
}
