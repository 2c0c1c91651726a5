/*
 * Describes one fuel station: its location names and ids, owner, contacts, staff, address, status
 * code and a list of products (SkuList). Each nested SkuList carries prices as strings plus rule
 * objects (SetRule), and its getters either return the raw string or parse it and format it with
 * Utils.getTwoDecimal. The status code and each sku's priceFloat code are turned into display text
 * and Android color resource ids by switch statements. Inner classes are non-static, so every
 * SkuList belongs to an OilOssDetail instance, and every SetRule belongs to a SkuList.
 */
package com.solrato.ywk.data.net.oil;

import android.support.annotation.ColorRes;

import com.solrato.ywk.R;
import com.solrato.ywk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OilOssDetail {
    /**
     * The three station status codes that getStatusColor and getStatusStr recognize. Because
     * status is an int defaulting to 0, a missing status reads as STATUS_PAUSE.
     */
    public static final int STATUS_PAUSE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_OFFLINE = -1;
    private String ossId;
    private String ossName;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    private String ospId;
    private String ospName;
    private String ossType;
    private String ossTypeVal;
    private String opentime;
    private List<SkuList> skuList;
    private String contactsId;
    private String contactsName;
    private String contactsMobile;
    private String staffId;
    private String staffName;
    private String staffMobile;
    private String remark;
    private String location;
    private String address;
    /**
     * Compared against the STATUS_ constants; any other value falls to the default branch of each
     * switch.
     */
    private int status;

    public String getOssId() {
        return ossId == null ? "" : ossId;
    }

    public String getOpentime() {
        return opentime == null ? "" : opentime;
    }

    public String getOssName() {
        return ossName == null ? "" : ossName;
    }

    public String getProvinceId() {
        return provinceId == null ? "" : provinceId;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public String getCityId() {
        return cityId == null ? "" : cityId;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getDistrictId() {
        return districtId == null ? "" : districtId;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public String getOspId() {
        return ospId == null ? "" : ospId;
    }

    public String getOspName() {
        return ospName == null ? "" : ospName;
    }

    public String getOssType() {
        return ossType == null ? "" : ossType;
    }

    public String getOssTypeVal() {
        return ossTypeVal == null ? "" : ossTypeVal;
    }

    public List<SkuList> getSkuList() {
        // A null list yields a fresh empty list that is not kept, so adding to the result has no
        // effect until setSkuList stores a real list.
        return skuList == null ? new ArrayList<SkuList>() : skuList;
    }

    public void setSkuList(List<SkuList> skuList) {
        this.skuList = skuList;
    }

    public String getContactsId() {
        return contactsId == null ? "" : contactsId;
    }

    public String getContactsName() {
        return contactsName == null ? "" : contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile == null ? "" : contactsMobile;
    }

    public String getStaffId() {
        return staffId == null ? "" : staffId;
    }

    public String getStaffName() {
        return staffName == null ? "" : staffName;
    }

    public String getStaffMobile() {
        return staffMobile == null ? "" : staffMobile;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public int getStatus() {
        return status;
    }

    @ColorRes
    public int getStatusColor() {
        @ColorRes int res;
        switch (status) {
            case STATUS_PAUSE:
                res = R.color.color_oil_status_red;
                break;
            case STATUS_ONLINE:
                res = R.color.color_oil_status_green;
                break;
            case STATUS_OFFLINE:
                res = R.color.color_oil_status_grey;
                break;
            default:
                res = R.color.color_oil_status_grey;
                break;
        }
        return res;
    }

    public String getStatusStr() {
        // This starting text is kept for any status outside the three constants, because the
        // switch has no default branch.
        String res = "未知";
        switch (status) {
            case STATUS_PAUSE:
                res = "暂停服务";
                break;
            case STATUS_ONLINE:
                res = "已上线";
                break;
            case STATUS_OFFLINE:
                res = "已下线";
                break;
        }
        return res;
    }

    /**
     * Not static, so it can only be created together with an enclosing OilOssDetail. Prices are
     * kept as strings.
     */
    public class SkuList {
        private String sshId;
        private String name;
        private String sku;
        private String level;
        private String basePrice;

        private String activePrice;
        private String discountPrice;
        private String settlementPrice;

        private String breakevenPrice;
        private SetRule settlementRule;
        private SetRule discountRule;
        private SetRule breakevenRule;
        private int status;

        /**
         * An int, unlike the String sshId, so it reads 0 when absent.
         */
        private int effectSshId;
        private String effectPrice;
        private String effectStartTime;
        private String effectEndTime;


        /**
         * A code read by getPriceFloatStr and getPriceFloatColor: -1 for a fall, 0 for no change,
         * 1 for a rise.
         */
        private int priceFloat;

        private int exceptionType;

        public int getExceptionType() {
            return exceptionType;
        }

        public String getActivePrice() {
            // A non-null value is parsed with Double.parseDouble before formatting, so an empty or
            // non-numeric string throws NumberFormatException instead of returning a value.
            return activePrice == null ? "" : Utils.getTwoDecimal(Double.parseDouble(activePrice));
        }

        public String getEffectStartTime() {
            return effectStartTime == null ? "" : effectStartTime;
        }

        public String getLevel() {
            return level == null ? "" : level;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getEffectPrice() {
            // Has the same parse-then-format step as getActivePrice, and throws in the same way on
            // an empty or non-numeric effectPrice.
            return effectPrice == null ? "" : Utils.getTwoDecimal(Double.parseDouble(effectPrice));
        }

        public String getSshId() {
            return sshId == null ? "" : sshId;
        }


        public String getEffectEndTime() {
            return effectEndTime == null ? "" : effectEndTime;
        }

        public String getSku() {
            return sku == null ? "" : sku;
        }

        public int getPriceFloat() {
            return priceFloat;
        }

        public int getEffectSshId() {
            return effectSshId;
        }

        public String getBasePrice() {
            // Returned raw, without the two-decimal formatting applied to the active and effect
            // prices; the same holds for the discount, settlement and breakeven getters below.
            return basePrice == null ? "" : basePrice;
        }

        public String getPriceFloatStr() {
            // Some branch always replaces this value, because the switch has a default.
            String res = "";
            switch (priceFloat) {
                case -1:
                    // A fall shows a down arrow followed by the formatted effectPrice. If
                    // effectPrice is null, only the arrow is shown; for example, priceFloat -1
                    // with no effectPrice gives "↓". A rise at priceFloat 1 works the same way
                    // with an up arrow.
                    res = "↓" + (effectPrice == null ? "" : Utils.getTwoDecimal(Double.parseDouble(effectPrice)));
                    break;
                case 0:
                    res = "暂无调价计划";
                    break;
                case 1:
                    res = "↑" + (effectPrice == null ? "" : Utils.getTwoDecimal(Double.parseDouble(effectPrice)));
                    break;
                default:
                    res = "未知";
                    break;
            }
            return res;
        }

        @ColorRes
        public int getPriceFloatColor() {
            @ColorRes int res;
            switch (priceFloat) {
                case -1:
                    res = R.color.normal_title;
                    break;
                case 0:
                    res = R.color.small_text_text_color;
                    break;
                case 1:
                    res = R.color.red;
                    break;
                default:
                    res = R.color.small_text_text_color;
                    break;
            }
            return res;
        }


        public int getStatus() {
            return status;
        }

        public boolean isUpperShelf() {
            // True only when status is exactly 1; the default 0 and all other codes count as not
            // on shelf.
            return 1 == status;
        }

        public String getDiscountPrice() {
            return discountPrice == null ? "" : discountPrice;
        }

        public String getSettlementPrice() {
            return settlementPrice == null ? "" : settlementPrice;
        }

        public String getBreakevenPrice() {
            return breakevenPrice == null ? "" : breakevenPrice;
        }

        public SetRule getSettlementRule() {
            // These three rule getters return the field as it is, so unlike the string getters
            // they can return null, and callers must check before reading the rule.
            return settlementRule;
        }

        public SetRule getDiscountRule() {
            return discountRule;
        }

        public SetRule getBreakevenRule() {
            return breakevenRule;
        }

        /**
         * Not static, so it requires an enclosing SkuList. Both getters turn null into an empty
         * string.
         */
        public class SetRule {
            private String set_model;
            private String set_value;

            public String getSet_value() {
                return set_value == null ? "" : set_value;
            }

            public String getSet_model() {
                return set_model == null ? "" : set_model;
            }
        }
    }

}
