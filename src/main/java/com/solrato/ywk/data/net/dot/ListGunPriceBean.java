/*
 * Paged request for the price entries of the station with the given ossId; the paging fields come
 * from PageRequest.
 */
package com.solrato.ywk.data.net.dot;

import com.solrato.base.net.page.PageRequest;

public class ListGunPriceBean extends PageRequest {

    private String ossId;


    public ListGunPriceBean(String ossId) {
        this.ossId = ossId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }


}
