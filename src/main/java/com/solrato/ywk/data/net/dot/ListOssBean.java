/*
 * Paged station search request holding search text and a status flag; as a Searcher.SearchFilter,
 * its search text can be replaced through that interface.
 */
package com.solrato.ywk.data.net.dot;

import com.solrato.base.net.page.PageRequest;
import com.solrato.base.ui.view.Searcher;
import com.solrato.ywk.data.net.customer.Customer;

public class ListOssBean extends PageRequest implements Searcher.SearchFilter {

    private String condition;
    private Integer flag = Customer.STATUS_All_UNSIGNED;

    public ListOssBean(Integer flag, String condition) {
        // Runs after the field initializer, so the passed flag, even null, replaces the
        // Customer.STATUS_All_UNSIGNED default.
        this.flag = flag;
        this.condition = condition;
    }

    @Override
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

}
