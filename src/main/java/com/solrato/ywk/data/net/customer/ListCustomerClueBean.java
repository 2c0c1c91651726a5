/*
 * Paged request for potential customers, whose condition a Searcher can update through
 * setCondition. signStatus may be null, the value of Customer.STATUS_All_UNSIGNED, which
 * Customer.getSignStatus returns for an unknown label.
 */
package com.solrato.ywk.data.net.customer;

import com.solrato.base.net.page.PageRequest;
import com.solrato.base.ui.view.Searcher;

/**
 * ListCustomerClueBean 获取潜在客户列表
 */

public class ListCustomerClueBean extends PageRequest implements Searcher.SearchFilter {


    /**
     * The constructor always assigns type over this initial value, so each instance's status is
     * whatever the caller passed.
     */
    private Integer signStatus = Customer.STATUS_All_UNSIGNED;
    private String condition;

    public ListCustomerClueBean(Integer type, String condition) {
        signStatus = type;
        this.condition = condition;
    }
    @Override
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setSignStatus(Integer type) {
        signStatus = type;
    }
}
