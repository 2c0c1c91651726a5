/*
 * Paged customer-list request with a search condition. signStatus starts at STATUS_ALL (10), and
 * this class has no setter for it, so every instance keeps 10.
 */
package com.solrato.ywk.data.net.customer;

import com.solrato.base.net.page.PageRequest;

public class ListCustomerBean extends PageRequest {
    private String condition;
    private int signStatus = Customer.STATUS_ALL;// 10 网点列表全部 0 未签约  1 签约待审核  2 审核未通过 3 有效客户

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
