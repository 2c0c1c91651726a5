/*
 * Customer record from the server, used as a list item that Searcher can filter and as a source of
 * display strings. Two sets of status constants exist side by side. The SIGN_STATUS_* codes (1, 0,
 * -1) are what getSignStatus(String) turns labels into. The STATUS_* codes (0 to 3, and 10) are
 * what getStatus, isSigned, isEnableApplySign, isEnableEditAllData and getStatusColor test the
 * signStatus field against. The nested AccountBean holds bank and invoice data that
 * AccountSummaryActivity shows and that getBalance falls back on. getFakeList and
 * getFakeSignedList each build 30 sample customers.
 */
package com.solrato.ywk.data.net.customer;

import android.text.TextUtils;

import com.solrato.base.ui.view.Searcher;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer
 */

public class Customer implements Searcher.ISearchItem {

    /**
     * Contract shown by ContractSummaryActivity; it may be null, and that screen then leaves its
     * fields unset.
     */
    private Contract contract;

    public static final String SIGN_STATUS_BLACKLIST_LABEL = "黑名单";
    public static final String SIGN_STATUS_VAILD_LABEL = "有效";
    public static final String SIGN_STATUS_INVAILD_LABEL = "无效";
    public static final String SIGN_STATUS_ALL_LABEL = "全部";

    public static final int SIGN_STATUS_VAILD = 1;
    public static final int SIGN_STATUS_INVAILD = 0;
    public static final int SIGN_STATUS_BLACKLIST = -1;

    /**
     * An Integer constant whose value is null; getSignStatus(String) returns it for labels it does
     * not know.
     */
    public static final Integer STATUS_All_UNSIGNED = null;// 网点列表全部
    public static final int STATUS_UNSINGED = 0;// 未认证
    public static final int STATUS_PENDING_SINGED = 1;// 认证待审核
    public static final int STATUS_REFUSED = 2;// 认证未通过
    public static final int STATUS_SIGNED = 3;// 已认证
    public static final int STATUS_ALL = 10;// 全部


    private String mobile;
    private String address;
    private String companyName;
    private String companyId;
    private String province;
    private String city;
    private String district;
    private String balance;
    private String recentVisitTime;
    /**
     * A value of 0 makes getNotVisitDays return an empty string.
     */
    private int notVisitDays;
    private Integer attrCode;
    private String contacts;
    /**
     * A boxed Integer that can be null. Comparisons with int constants unbox it, so getStatus,
     * getSignStatus, isEnableEditAllData, getStatusColor, isEnableApplySign and isSigned need it
     * to be non-null.
     */
    private Integer signStatus;
    private AccountBean account;
    private String remark;

    /**
     * Delegates to the static getStatus(int), so codes 3 and 10 and any other unlisted value read
     * "有效客户".
     */
    public String getStatus() {
        return getStatus(signStatus);
    }

    public boolean isEnableEditAllData() {
        // Editing all data is allowed only for codes other than 1, 2 and 3 (pending, refused,
        // signed), for example 0 (unsigned) or 10.
        return signStatus != 1 && signStatus != 2 && signStatus != 3;
    }


    /**
     * Only STATUS_REFUSED (2) is shown in red; every other status uses normal_title. It returns a
     * color resource ID, not a resolved color value.
     */
    public int getStatusColor() {
        if (STATUS_REFUSED == signStatus) {
            return R.color.red;
        }
        return R.color.normal_title;
    }


    /**
     * Switching on a String makes a null label throw NullPointerException. Labels other than the
     * three known ones, including 全部, return null.
     */
    public static Integer getSignStatus(String label) {
        switch (label) {
            case SIGN_STATUS_VAILD_LABEL:
                return SIGN_STATUS_VAILD;
            case SIGN_STATUS_INVAILD_LABEL:
                return SIGN_STATUS_INVAILD;
            case SIGN_STATUS_BLACKLIST_LABEL:
                return SIGN_STATUS_BLACKLIST;
        }
        return STATUS_All_UNSIGNED;
    }

    /**
     * 是否可以申请认证
     */
    public boolean isEnableApplySign() {
        // True only for code 2 (refused) or 0 (unsigned).
        return STATUS_REFUSED == signStatus || signStatus == STATUS_UNSINGED;
    }

    /**
     * 是否已认证
     */
    public boolean isSigned() {
        return STATUS_SIGNED == signStatus;
    }

    /**
     * Statuses cycle as i % 4, so the 30 items cover codes 0 to 3 in turn; for example, i = 6 gets
     * code 2 and is shown in red.
     */
    public static List<Customer> getFakeList() {
        List<Customer> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Customer customer = new Customer();

            customer.companyName = "companyName" + i;
            customer.contacts = "客户名" + i;
            customer.mobile = "mobile 1380000000" + i;
            customer.city = "上海";
            customer.district = "杨浦区";
            customer.province = "上海";
            customer.address = "测试地址 " + i;
            customer.signStatus = i % 4;
            customer.companyId = "" + i;
            customer.remark = i + " fake remark";
            list.add(customer);
        }
        return list;
    }

    /**
     * Every item has status 3, so isSigned is true, and each carries an AccountBean with its bank
     * name, tax number and bank account set.
     */
    public static List<Customer> getFakeSignedList() {
        List<Customer> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Customer customer = new Customer();
            customer.companyId = "" + i;
            customer.companyName = "companyName" + i;
            customer.contacts = "客户名" + i;
            customer.mobile = "mobile 1380000000" + i;
            customer.city = "上海";
            customer.district = "杨浦区";
            customer.province = "上海";
            customer.address = "测试地址测试地址测试地址测试地址测试地址 " + i;
            customer.signStatus = 3;
            customer.remark = i + " fake remark";
            customer.account = new AccountBean();
            customer.account.bankName = "中国上海银行 " + i;
            customer.account.taxNum = "101001100000000032040003411" + i;
            customer.account.bankAccount = "310001000000123 " + i;
            list.add(customer);
        }
        return list;
    }

    /**
     * Counts above 31 become whole 31-day months by integer division: 65 gives 65 / 31 = 2, that
     * is "超过2个月未拜访". Exactly 31 stays "31天未拜访", and 0 gives "".
     */
    public String getNotVisitDays() {
        if (notVisitDays == 0) {
            return "";
        } else if (notVisitDays > 31) {
            return "超过" + (notVisitDays / 31) + "个月未拜访";
        } else {
            return notVisitDays + "天未拜访";
        }
    }


    /**
     * Uses the balance field first. Only when it is null or empty does it use the account amount.
     * With neither, it shows "余额: 无" (none).
     */
    public String getBalance() {
        if (!TextUtils.isEmpty(balance)) {
            return "余额: " + balance;
        }
        if (account != null) {
            return "余额: " + account.getAmount();
        }
        return "余额: 无";
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    /**
     * Never returns null; a missing name becomes "".
     */
    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * 省市区的名字
     */
    public String getProviceCityDist() {
        // The placeholder appears only when all three parts are null; otherwise the three parts
        // are joined with no separators.
        if (province == null && city == null && district == null) {
            return "【省市区】";
        }
        return province + city + district;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Unboxes signStatus, so the return is the raw int code.
     */
    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecentVisitTime() {
        return recentVisitTime;
    }

    public void setRecentVisitTime(String recentVisitTime) {
        this.recentVisitTime = recentVisitTime;
    }

    public Integer getAttrCode() {
        return attrCode;
    }

    /**
     * Takes a primitive int, so this setter cannot set attrCode back to null.
     */
    public void setAttrCode(int attrCode) {
        this.attrCode = attrCode;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    /**
     * Matches against the whole JSON form of the customer, so a condition can hit any serialised
     * field, including field names and nested account and contract data; for example, "上海" matches
     * any customer whose province or city holds that text.
     */
    @Override
    public boolean isContains(String condition) {
        return JsonUtil.toJson(this).contains(condition);
    }

    /**
     * Bank, tax and invoice details of a customer; amount is what getBalance falls back on.
     */
    public static class AccountBean {
        private String amount;
        private String bankName;
        private String bankAccount;
        private String invoiceAddress;
        private String telNumber;
        private String taxNum;

        public String getAmount() {
            return amount;
        }

        public String getInvoiceAddress() {
            return invoiceAddress;
        }

        public String getTelNumber() {
            return telNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getTaxNum() {
            return taxNum;
        }

        public void setTaxNum(String taxNum) {
            this.taxNum = taxNum;
        }
    }

    /**
     * 根据code 获取网点认证状态值
     *
     * @param code
     * @return
     */
    public static String getStatus(int code) {
        // Only 0, 1 and 2 have their own labels. Codes 3 and 10, and any other code including -1,
        // fall to "有效客户" (valid customer).
        switch (code) {
            case STATUS_UNSINGED:
                return "未签约";
            case STATUS_PENDING_SINGED:
                return "签约待审核";
            case STATUS_REFUSED:
                return "审核未通过";
            default:
                return "有效客户";
        }
    }
}
