package com.solrato.ywk.data.net.visit;

import android.support.annotation.Keep;

import com.solrato.ywk.data.net.customer.Customer;

/**
 * 拜访记录: one visit note as listed by ListVisitNoteBean.
 */
@Keep
public class VisitBean {
    /**
     * 拜访人
     */
    private String staffName;
    private String visitTime;
    private String companyName;
    private String contacts;
    private String content;
    /**
     * The customer's sign status code, as in Customer.
     */
    private Integer signStatus;
    /**
     * 跟进阶段, an id from the static track stage list
     */
    private Integer trackStage;

    public String getStaffName() {
        return staffName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContent() {
        return content;
    }

    /**
     * The label of the sign status, e.g. "未签约"; "" when the status is missing.
     */
    public String getSignStatus() {
        return signStatus == null ? "" : Customer.getStatus(signStatus);
    }

    public Integer getTrackStage() {
        return trackStage;
    }
}
