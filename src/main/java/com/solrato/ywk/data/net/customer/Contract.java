/*
 * Describes a customer's contract as returned by the server, with status, contract-type and
 * settlement-type codes and accessors that return display text. getStatus maps the numeric status
 * to a Chinese label. getSigningDate substitutes a placeholder for an empty date. getOwnCompany
 * resolves ownId to a company name through UserManager's static sources and MappingUtil. The type
 * and settlement codes are strings, and some values repeat across the two groups ("11", "21",
 * "22", "31"), so a code means something only together with the field it came from.
 */
package com.solrato.ywk.data.net.customer;

import android.text.TextUtils;

import com.solrato.ywk.data.MappingUtil;
import com.solrato.ywk.data.UserManager;

/**
 * Contract
 * 签约单
 */

public class Contract {
    /**
     * 草稿
     */
    public static final int STATUS_DRAFT = 1;

    /**
     * 审批中
     */
    public static final int STATUS_APPROVE = 2;

    /**
     * 生效
     */
    public static final int STATUS_VAILD = 3;

    /**
     * 作废
     */
    public static final int STATUS_CANCELED = -1;

    /**
     * 过期
     */
    public static final int STATUS_EXPIRE = 0;

    /**
     * 完成
     */
    public static final int STATUS_DONE = 5;


    /**
     * 经销商预付
     */
    public static final String TYPE_PREPAID = "11";

    /**
     * 经销商预付补
     */
    public static final String TYPE_PREPAID_SUPPLE = "12";

    /**
     * 经销商见油放账期
     */
    public static final String TYPE_CREDIT = "21";

    /**
     * 经销商见油放账期（补）
     */
    public static final String TYPE_CREDIT_SUPPLE = "22";

    /**
     * 第三方
     */
    public static final String TYPE_THREE_PARTY = "31";

    /**
     * 第三方（补）
     */
    public static final String TYPE_THREE_PARTY_SUPPLE = "32";


    /**
     * 每日结算
     */
    public static final String SETTYPE_DAILY = "11";

    /**
     * 每周一次结算
     */
    public static final String SETTYPE_WEEKLY = "21";

    /**
     * 两周一次结算
     */
    public static final String SETTYPE_TWO_WEEK = "22";

    /**
     * 每月一次结算
     */
    public static final String SETTYPE_MONTH = "31";


    private String conName;

    private String startDate;

    private String untilDate;

    /**
     * ID looked up in the static sources' own list by getOwnCompany; it defaults to 0 when not
     * set.
     */
    private int ownId;

    private String conSn;

    private String signingDate;

    private String setType;

    /**
     * ContractSummaryActivity shows this name, not setType, on the set_type row.
     */
    private String setName;

    public String getSetName() {
        return setName;
    }

    private String setTerm;

    private String conAmount;

    /**
     * Numeric status code with no raw getter; getStatus turns it into a label.
     */
    private int status;

    private String discount;

    /**
     * ContractSummaryActivity displays conName, not this code, on the con_type row.
     */
    private String conType;

    public String getConName() {
        return conName;
    }

    public String getConSn() {
        return conSn;
    }

    public void setConSn(String conSn) {
        this.conSn = conSn;
    }

    /**
     * 签约时间
     *
     * @return
     */
    public String getSigningDate() {
        // A null or empty date yields the placeholder "签约日期无" (no signing date), so this getter
        // never returns null or an empty string.
        if (TextUtils.isEmpty(signingDate))
            return "签约日期无";
        return signingDate;
    }

    public void setSigningDate(String signingDate) {
        this.signingDate = signingDate;
    }

    /**
     * 开始时间
     *
     * @return
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 我方公司
     *
     * @return
     */
    public String getOwnCompany() {
        // The int ownId is boxed, which selects the Integer overload of MappingUtil.find. The call
        // needs UserManager's static sources to be non-null, or getOwnList throws. An ownId with
        // no matching entry gives "", so ownId 0 with no entry of ID 0 shows an empty company.
        return MappingUtil.find(UserManager.getInstance().getStaticSources().getOwnList(), ownId);
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 到期时间
     *
     * @return
     */
    public String getUntilDate() {
        return untilDate;
    }

    public void setUntilDate(String untilDate) {
        this.untilDate = untilDate;
    }

    /**
     * 签约金额
     *
     * @return
     */
    public String getConAmount() {
        return conAmount;
    }

    public void setConAmount(String conAmount) {
        this.conAmount = conAmount;
    }

    public String getStatus() {
        // STATUS_EXPIRE (0) maps to "终止" (terminated). Any code outside the six constants falls to
        // the same "作废" label as STATUS_CANCELED (-1), so status 4 reads as cancelled.
        switch (status) {
            case STATUS_VAILD:
                return "有效";
            case STATUS_DRAFT:
                return "草稿";
            case STATUS_APPROVE:
                return "审批";
            case STATUS_CANCELED:
                return "作废";
            case STATUS_EXPIRE:
                return "终止";
            case STATUS_DONE:
                return "完成";
            default:
                return "作废";
        }
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public String getSetTerm() {
        return setTerm;
    }

    public void setSetTerm(String setTerm) {
        this.setTerm = setTerm;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
