/*
 * Holds one noticeMaxId string, given at construction and replaceable through its setter; the
 * class has no getter.
 */
package com.solrato.ywk.data.net.notice;

public class UpdateNoticeBean {

    private String noticeMaxId;

    public UpdateNoticeBean(String noticeMaxId){
        this.noticeMaxId = noticeMaxId;
    }

    public void setNoticeMaxId(String noticeMaxId) {
        this.noticeMaxId = noticeMaxId;
    }
}
