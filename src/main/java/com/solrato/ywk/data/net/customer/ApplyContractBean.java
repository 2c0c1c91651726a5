/*
 * Carries a contract application. getContract sets only the customer's company id, and callers
 * fill the remaining fields through setters. Only ownId, conType and signDate can be read back.
 * @Keep marks the class to be kept during code shrinking.
 */
package com.solrato.ywk.data.net.customer;

import android.support.annotation.Keep;

/**
 * 申请签约: the contract a customer applies for. Dates are in the DateUtil.formatDate form, and
 * ownId, conType and setType are codes from the static source lists.
 */
@Keep
public class ApplyContractBean {
    /**
     * Set only by getContract; no setter exists, so it cannot change afterwards.
     */
    private String companyId;
    /**
     * 我方公司
     */
    private Integer ownId;
    /**
     * Has a setter but no getter, like most fields here.
     */
    private String ownName;
    /**
     * 合同类型
     */
    private Integer conType;
    /**
     * 合同编号
     */
    private String conSn;
    /**
     * 签约日期
     */
    private String signDate;
    private String startDate;
    private String untilDate;
    /**
     * 结算周期
     */
    private Integer setType;
    /**
     * 账期
     */
    private String setTerm;
    /**
     * 账单日, comma separated
     */
    private String billDays;
    private String bankName;
    private String bankAccount;
    private String invoiceAddress;
    private String telNumber;
    /**
     * 企业税号
     */
    private String taxNum;

    /**
     * A new application for the given customer.
     */
    public static ApplyContractBean getContract(Customer customer) {
        // Every other field starts null, the Integer codes included, so an unchosen code stays
        // apart from 0.
        ApplyContractBean bean = new ApplyContractBean();
        // The customer must not be null, or this line throws.
        bean.companyId = customer.getCompanyId();
        return bean;
    }

    /**
     * Null until setOwnId is called.
     */
    public Integer getOwnId() {
        return ownId;
    }

    public void setOwnId(Integer ownId) {
        this.ownId = ownId;
    }

    public void setOwnName(String ownName) {
        this.ownName = ownName;
    }

    /**
     * Null until a contract type is set.
     */
    public Integer getConType() {
        return conType;
    }

    public void setConType(Integer conType) {
        this.conType = conType;
    }

    public void setConSn(String conSn) {
        this.conSn = conSn;
    }

    /**
     * Null until setSignDate is called.
     */
    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUntilDate(String untilDate) {
        this.untilDate = untilDate;
    }

    public void setSetType(Integer setType) {
        this.setType = setType;
    }

    public void setSetTerm(String setTerm) {
        this.setTerm = setTerm;
    }

    /**
     * Stored as given; the comma-separated form is not checked here.
     */
    public void setBillDays(String billDays) {
        this.billDays = billDays;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    /**
     * Stored as given with no format check, like the other text fields.
     */
    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }
}
