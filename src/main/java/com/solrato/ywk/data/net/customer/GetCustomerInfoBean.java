/*
 * Request body that names one customer by companyId so its details can be fetched; the ID has no
 * getter.
 */
package com.solrato.ywk.data.net.customer;

/**
 * GetCustomerInfoBean
 * 查询客户详情
 */

public class GetCustomerInfoBean {
    private String companyId;

    public GetCustomerInfoBean(String id) {
        companyId = id;
    }
}
