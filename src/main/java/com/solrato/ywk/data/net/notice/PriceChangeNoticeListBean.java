/*
 * A page request that adds type and readFlag filter strings, fixed at construction; each getter
 * turns null into an empty string.
 */
package com.solrato.ywk.data.net.notice;

import com.solrato.base.net.page.PageRequest;

/**
 * Both filters are strings here, while NoticeDetail keeps type and readFlag as ints.
 */
public class PriceChangeNoticeListBean extends PageRequest {

    private String type;
    private String readFlag;

    public PriceChangeNoticeListBean(String type,String readFlag){
        this.type = type;
        this.readFlag = readFlag;
    }

    public String getType() {
        return type==null?"":type;
    }

    public String getReadFlag() {
        return readFlag==null?"":readFlag;
    }
}
