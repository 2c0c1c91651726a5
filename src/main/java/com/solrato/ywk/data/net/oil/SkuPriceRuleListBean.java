/*
 * Holds the ids of a station and its owner, used to ask for sku price rules, with optional status
 * and approval-status filters.
 */
package com.solrato.ywk.data.net.oil;

public class SkuPriceRuleListBean {
    private String ossId;
    private String ospId;
    private String status;
    private String approvalStatus;


    /**
     * Only the two ids are set here. status and approvalStatus stay null until their setters are
     * called.
     */
    public SkuPriceRuleListBean(String ossId, String ospId) {
        this.ossId = ossId;
        this.ospId = ospId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }

    public void setOspId(String ospId) {
        this.ospId = ospId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }
}
